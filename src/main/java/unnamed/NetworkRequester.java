/*
 * Wraps RequestSender for one NetworkCallback3. postRequest saves the operation type and tag,
 * sends the body and passes this object as the callback, so netWorkFinish can unpack the reply map
 * and report it with the saved values.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

/**
 * 网络请求回调类
 */
public class NetworkRequester implements NetworkCallback2 {
    /**
     * Turns a raw response into a networkFinished call carrying the operation type and tag saved
     * by postRequest.
     */
    private Context context;
    private NetworkCallback3 listener;
    private String operationType;
    private String callbackTag;

    public NetworkRequester(Context context, NetworkCallback3 listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Type and tag are stored per instance, so one instance reports only the values of its latest
     * call.
     */
    public void postRequest(String url, String operationType, HashMap<String, String> body, Class<?> clazz, String callbackTag) {
        // Saved before the send call, because netWorkFinish reads these fields when the reply
        // arrives.
        this.operationType = operationType;
        this.callbackTag = callbackTag;
        RequestSender.instance(context).postRequest(url, body, clazz, this);
    }

    public void postRequest(String url, String operationType, HashMap<String, String> body, Class<?> clazz) {
        // The short form sends a null tag, which reaches the listener unchanged.
        postRequest(url, operationType, body, clazz, null);
    }

    @Override
    public void netWorkFinish(Object response) {
        // Without a listener the response is dropped. The response must be a map with data and
        // code, and a missing or non-numeric code throws NumberFormatException.
        if (listener != null) {
            HashMap<?, ?> result = (HashMap<?, ?>) response;
            // A reply map with code 0 and some data gives networkFinished(type, data, 0, tag), and
            // a code stored as the string 200 parses to 200 the same way.
            listener.networkFinished(operationType, result.get("data"), Integer.parseInt(String.valueOf(result.get("code"))), this.callbackTag);
        }
    }
}
