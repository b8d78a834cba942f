/*
 * Volley callback that turns a request outcome into a map handed to Callback.onResult. A parsed
 * response gives code 0 with the Gson-parsed object under "data". Code 2 means parsing threw an
 * exception, and code 1 with no data means Volley reported an error.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class JsonResponseHandler implements Response.ErrorListener, Response.Listener {

    private Callback callback;
    private Class<?> responseClass;

    public JsonResponseHandler(Callback callback, Class<?> responseClass) {
        this.callback = callback;
        this.responseClass = responseClass;
    }

    public void parseResponse(String response) {
        Map<String, Object> res = new HashMap<String, Object>();
        try {
            Gson gson = new Gson();
            Object obj = gson.fromJson(response, responseClass);
            res.put("data", obj);
            res.put("code", 0);

        } catch (Exception e) {
            res.put("code", 2);
        } finally {
            // This runs from finally, so the callback fires once whether parsing succeeded or
            // failed. A null callback just drops the result.
            if (callback != null) callback.onResult(res);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("onErrorResponse", error.getMessage() + "");
        Map<String, Object> res = new HashMap<String, Object>();
        res.put("code", 1);
        if (callback != null) callback.onResult(res);
    }

    @Override
    public void onResponse(Object response) {
        parseResponse((String) response);
    }

}
