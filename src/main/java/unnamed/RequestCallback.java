/*
 * Bridges RequestManager results to a NetworkCallback. sendRequest records the operation type and
 * tag, then hands itself to the request manager. onResult unpacks the result map and forwards it
 * together with those recorded values.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

public class RequestCallback implements Callback {
    private Context context;
    private NetworkCallback listener;
    /**
     * These fields hold only the latest sendRequest's values, so each result is labelled with
     * whatever was set last.
     */
    private String callbackTag;
    private String operationType;

    public RequestCallback(Context context, NetworkCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    public void sendRequest(String url, String operationType, HashMap<String, String> body, Class<?> className, String callbackTag) {
        this.operationType = operationType;
        this.callbackTag = callbackTag;
        RequestManager.getInstance(context).request(url, body, className, this);
    }

    /**
     * 将请求结果中的data和code转交给监听者
     * @param data
     */
    @Override
    public void onResult(Object data) {
        if (listener != null) {
            HashMap<String, Object> map = (HashMap<String, Object>) data;
            // Expects a HashMap with "data" and a "code" that parses as an int. A missing code
            // becomes the text "null", and parseInt throws NumberFormatException on it. With a
            // null listener the result is dropped.
            listener.networkFinished(operationType, map.get("data"), Integer.parseInt(String.valueOf(map.get("code"))), callbackTag);
        }
    }
}
