/*
 * Volley string request that adds the stored session cookie to each outgoing request, and passes
 * each response's headers to its owning builder before it decodes the body. Form parameters come
 * from the owner's params map, so the builder must fill that map before the request is sent. The
 * decoded body is logged only when the is_test boolean resource is true.
 */
package unnamed;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.valnolor.wallet.comm.App;
import com.valnolor.raltator.R;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

class CookieStringRequest extends StringRequest {
    final ApiRequestBuilder owner;

    CookieStringRequest(ApiRequestBuilder owner, int method, String url,
                        Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.owner = owner;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return owner.params;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A new map is built on each call. The Cookie header is added only when a non-empty
        // session value is stored, so a missing or empty preference sends no Cookie header at all.
        Map<String, String> headers = new HashMap<String, String>();
        // cookie string
        String value = UserPrefs.getInstance(App.instance()).getSessionAlt();
        if (value != null && !"".equals(value)) {
            headers.put("Cookie", value);
        }
        return headers;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            Map<String, String> map = response.headers;
            // The headers go to the owner before decoding, so cookies are saved even when the
            // charset is unsupported and a ParseError is returned.
            owner.saveCookies(map);
            String result = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            if (App.instance().getResources().getBoolean(R.bool.is_test)) {
                Log.d("NetWork", result);
            }
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            Log.d("EncodingException", e.toString());
            return Response.error(new ParseError(e));
        }
    }
}
