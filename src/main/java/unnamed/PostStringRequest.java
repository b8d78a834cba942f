/*
 * Volley string request tied to a PostRequestBuilder. The builder supplies the form parameters,
 * and the session saved in UserPrefs goes out as the Cookie header. Each response's headers are
 * passed back to the builder before the body is decoded. The decoded body is logged only when the
 * is_test boolean resource is true.
 */
package unnamed;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.valnolor.wallet.R;
import com.valnolor.wallet.comm.App;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's string request: posts the builder's parameters with the stored session as a Cookie
 * header and hands the response headers to the builder for saving.
 */
class PostStringRequest extends StringRequest {
    /**
     * Source of the parameters and the receiver of the response headers; the request keeps no
     * state of its own.
     */
    final PostRequestBuilder owner;

    PostStringRequest(PostRequestBuilder owner, int method, String url,
                      Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.owner = owner;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // Returns the builder's own map rather than a copy, so Volley sees whatever the map holds
        // when it builds the body.
        return owner.params;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<String, String>();
        String value = UserPrefs.getInstance(App.instance()).getSession();
        // A missing or empty session sends no Cookie header at all.
        if (value != null && !"".equals(value)) {
            headers.put("Cookie", value);
        }
        return headers;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            // Runs on Volley's network thread, before decoding, so the headers reach the builder
            // even when decoding then fails.
            owner.saveCookie(response.headers);
            // The charset is taken from the Content-Type header; a name Java does not know throws
            // UnsupportedEncodingException, which is handled below.
            String result = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            if (App.instance().getResources().getBoolean(R.bool.is_test)) {
                Log.d("NetWork", result);
            }
            // The cache entry built from the response headers lets Volley's cache follow them.
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            Log.d("EncodingException", e.toString());
            // The failure reaches the error listener as a ParseError instead of a result.
            return Response.error(new ParseError(e));
        }
    }
}
