/*
 * Request filled through setters: the caller sets token, operType, salt and payPwd, then calls
 * doRequest. That sends them to VERIFYPAYPWD, and the answer goes to the OrderStatusResponse given
 * to the constructor.
 */
package unnamed;

import java.util.HashMap;

/**
 * Checks the pay password at VERIFYPAYPWD before a card is added to pay with; only its digest
 * with the salt is sent.
 */
public class VerifyPayPwdRequest extends BaseRequest {
	private String token;
	private String operType;
	private String salt;
	private String payPwd;

	public VerifyPayPwdRequest(OrderStatusResponse responseMode) {
		this.responseMode = responseMode;
		this.requestInfo = ApiPath.VERIFYPAYPWD;
	}

	public void doRequest() {
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("token", token);
		parameters.put("operType", operType);
		// The digest is computed at send time, so setSalt and setPayPwd must both be called before
		// doRequest; the plain password never goes into the map.
		parameters.put("payPassword", ActionTracker.encryptPassword(payPwd, salt));
		request(parameters, null);
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setOperType(String operType) {
		this.operType = operType;
	}

	public void setSalt(String salt) {
		this.salt = salt;
	}

	public void setPayPwd(String payPwd) {
		this.payPwd = payPwd;
	}
}
