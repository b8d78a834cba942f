/*
 * Builds a Volley POST string request from a URL, a parameter map and a JSON response handler. It
 * also stores the session cookie that a response sets into user preferences.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.valnolor.wallet.R;
import com.valnolor.wallet.comm.App;

import java.util.HashMap;
import java.util.Map;

public class ApiRequestBuilder {
    private String url;
    private JsonResponseHandler callback;

    HashMap<String, String> params;

    public ApiRequestBuilder(String url, HashMap<String, String> params, JsonResponseHandler callback) {
        this.url = url;
        this.params = params;
        this.callback = callback;
    }

    public StringRequest toRequest() {
        // The same handler is passed as both the success listener and the error listener, and the
        // builder itself is passed along with them.
        return new CookieStringRequest(this, Request.Method.POST, url, callback, callback);
    }

    protected void saveCookies(Map<String, String> map) {
        // Responses to the device-token save call are skipped, so they never replace the stored
        // session cookie value.
        if (url.equals(App.instance().getString(R.string.url) + ApiAction.SAVEDEVICETOKEN.getPath())) {
            return;
        }
        UserPrefs userPrefs = UserPrefs.getInstance(App.instance());
        String cs = map.get("Set-Cookie");
        // A missing or empty Set-Cookie header leaves the saved session untouched.
        if (cs != null && !"".equals(cs)) {
            userPrefs.setSessionAlt(cs);
            userPrefs.commit();
        }
    }
}
