/*
 * Logout request bound to ApiAction.LOGOUT; the constructor stores the response model that
 * receives the result.
 */
package unnamed;

import com.valnolor.raltator.comm.BaseRequestModeW;

import java.util.HashMap;

public class LogoutRequest extends BaseRequestModeW {

    public LogoutRequest(LogoutResponse responseMode) {
        super();
        this.responseMode = responseMode;
        this.requestInfo = ApiAction.LOGOUT;
    }

    public void logout(String loginMode) {
        HashMap<String, String> requestMap = new HashMap<String, String>();
        // Sends an empty parameter map; only the login mode varies between calls.
        request(requestMap, loginMode);
    }
}
