/*
 * Holds the token, authority type and id, salt and pay password for RELIEVE; doRequest builds the
 * map from the fields at call time and passes it to request with the RelieveResponse handler bound
 * in the constructor, so every setter must come first.
 */
package com.valnolor.wallet.entrust.model;

import java.util.HashMap;

import unnamed.ActionTracker;
import unnamed.ApiPath;
import unnamed.BaseRequest;

/**
 * Relieves the withholding authority at RELIEVE; only the pay password encrypted with the salt is
 * sent.
 */
public class RelieveRequest extends BaseRequest {
	private String token;
	private String authType;
	private String authId;
	private String salt;
	private String payPwd;

	public RelieveRequest(RelieveResponse responseMode) {
		this.responseMode = responseMode;
		this.requestInfo = ApiPath.RELIEVE;
	}

	public void doRequest() {
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("token", token);
		parameters.put("authType", authType);
		parameters.put("authId", authId);
		// payPassword carries ActionTracker.encryptPassword(payPwd, salt), so salt must be set
		// before this line runs as well as payPwd.
		parameters.put("payPassword", ActionTracker.encryptPassword(payPwd, salt));
		request(parameters, null);
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setAuthType(String authType) {
		this.authType = authType;
	}

	public void setAuthId(String authId) {
		this.authId = authId;
	}

	public void setSalt(String salt) {
		this.salt = salt;
	}

	public void setPayPwd(String payPwd) {
		this.payPwd = payPwd;
	}
}
