/*
 * Response model for the logout request; it passes the listener to the base response and exposes
 * its body through getSubclassBody.
 */
package unnamed;

import com.valnolor.raltator.comm.BaseResponseModeW;

import java.io.Serializable;

public class LogoutResponse extends BaseResponseModeW {

    private static final long serialVersionUID = 6455884628699525471L;

    public LogoutResponseBody body;

    public LogoutResponse(ResponseListener responseListener) {
        super(responseListener);
    }

    @Override
    public ResponseBody getSubclassBody() {
        // Returns the parsed body, null until filled in.
        return body;
    }

    public static class LogoutResponseBody extends ResponseBody implements Serializable {

        private static final long serialVersionUID = -3940428691996663165L;
    }
}
