/*
 * Holds a URL, form parameters and a listener, and turns them into a Volley POST string request
 * that uses the same listener for success and error. It also stores the session cookie from a
 * response's Set-Cookie header into UserPrefs.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.valnolor.wallet.R;
import com.valnolor.wallet.comm.App;

import java.util.HashMap;
import java.util.Map;

public class PostRequestBuilder {
    private String url;
    private VolleyJsonListener listener;
    /**
     * Package-private, unlike the other fields, so classes in this package can read the
     * parameters.
     */
    HashMap<String, String> params;

    public PostRequestBuilder(String url, HashMap<String, String> params, VolleyJsonListener listener) {
        this.url = url;
        this.params = params;
        this.listener = listener;
    }

    public StringRequest post() {
        return new PostStringRequest(this, Request.Method.POST, url, listener, listener);
    }

    /**
     * 保存cookie
     */
    protected void saveCookie(Map<String, String> responseHeaders) {
        // Responses from the device-token save endpoint (the SDK base URL plus that path) never
        // overwrite the stored session.
        if (!url.equals(App.instance().getString(R.string.sdk_url) + ApiPath.SAVEDEVICETOKEN.getUrl())) {
            UserPrefs prefs = UserPrefs.getInstance(App.instance());
            String cookieStr = responseHeaders.get("Set-Cookie");
            // An absent or empty header leaves the saved session unchanged.
            if (cookieStr != null && !"".equals(cookieStr)) {
                prefs.setSession(cookieStr);
                prefs.commit();
            }
        }
    }
}
