/*
 * Holds one shared Volley queue and sends POST requests whose JSON responses are parsed into a
 * given class and passed to a callback.
 */
package unnamed;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;

public class RequestSender {

    private static RequestSender instance;
    private RequestQueue queue;

    private RequestSender(Context context) {
        // Uses the application context so the queue does not keep an activity alive; only the
        // first caller's context is ever used.
        queue = Volley.newRequestQueue(context.getApplicationContext());
    }

    /**
     * Synchronized so concurrent first calls cannot create two queues.
     */
    public static synchronized RequestSender instance(Context context) {
        if (null == instance)
            instance = new RequestSender(context);

        return instance;
    }

    public void postRequest(
            String url,
            HashMap<String, String> params,
            Class<?> clazz,
            NetworkCallback2 callback) {
        // VolleyJsonListener receives the callback and target class to handle the response; post
        // builds the request that is then queued.
        PostRequestBuilder builder = new PostRequestBuilder(
                url,
                params,
                new VolleyJsonListener(callback, clazz));
        queue.add(builder.post());
    }
}
