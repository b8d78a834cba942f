/*
 * Holds one shared Volley request queue and turns each call into a POST request queued on it.
 */
package unnamed;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;

public class RequestManager {

    private static RequestManager instance;

    private RequestQueue requestQueue;

    private RequestManager(Context context) {
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    /**
     * Created lazily under the class lock. Only the first caller's context is used, and only its
     * application context, so the queue is not tied to any activity.
     */
    public static synchronized RequestManager getInstance(Context context) {
        if (null == instance) {
            instance = new RequestManager(context);
        }
        return instance;
    }

    public void request(String url, HashMap<String, String> params, Class<?> cls, Callback responseController) {
        // The callback and the response class are wrapped in a JsonResponseHandler, which acts as
        // the request's listener.
        ApiRequestBuilder builder = new ApiRequestBuilder(url, params, new JsonResponseHandler(responseController, cls));
        requestQueue.add(builder.toRequest());
    }

}
