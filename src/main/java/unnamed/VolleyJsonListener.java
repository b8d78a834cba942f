/*
 * Turns each Volley string response into a result map for the callback. Code 0 means the JSON
 * parsed into cls and sits under "data". Code 2 means parsing threw. Code 1 means a network error.
 * Each response reaches the callback once, if one is set.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class VolleyJsonListener implements Response.ErrorListener,
		Response.Listener<String> {

	private NetworkCallback2 callBack;
	private Class<?> cls;

	public VolleyJsonListener(NetworkCallback2 callBack, Class<?> cls) {

		this.callBack = callBack;
		this.cls = cls;

	}

	@Override
	public void onResponse(String response) {
		Gson gson = new Gson();
		Map<String, Object> result = new HashMap<String, Object>();
		try {
			Object s = gson.fromJson(response, cls);
			result.put("data", s);
			result.put("code", 0);
			
		} catch (Exception e) {
			result.put("code", 2);
		}finally{
			if(callBack!=null){
				callBack.netWorkFinish(result);
			}
		}
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// Appending "" makes a null message log as the text "null".
		Log.e("onErrorResponse", error.getMessage() + "");
		Map<String, Object> result = new HashMap<String, Object>();
		result.put("code", 1);
		if(callBack!=null){
			callBack.netWorkFinish(result);
		}
		
	}

}
