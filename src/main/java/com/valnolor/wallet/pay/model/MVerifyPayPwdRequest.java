/*
 * Sends the token, operType and pay password to MVERIFYPAYPWD. The setters fill the fields, and
 * doRequest reads them once, turning the password through ActionTracker.encryptPassword with the
 * salt before it is put in the map.
 */
package com.valnolor.wallet.pay.model;

import java.util.HashMap;

import unnamed.ActionTracker;
import unnamed.ApiPath;
import unnamed.BaseRequest;

/**
 * Checks the pay password of a multi-element validation at MVERIFYPAYPWD; only its digest with
 * the salt is sent.
 */
public class MVerifyPayPwdRequest extends BaseRequest {
	private String token;
	private String operType;
	private String salt;
	private String payPassword;

	public MVerifyPayPwdRequest(MVerifyPayPwdResponse responseMode) {
		this.responseMode = responseMode;
		this.requestInfo = ApiPath.MVERIFYPAYPWD;
	}

	/**
	 * The salt must be set before this call, because the plain password is never put in the map.
	 * The fields are read only here, so a setter called later affects only the next doRequest.
	 */
	public void doRequest() {
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("token", token);
		parameters.put("operType", operType);
		parameters.put("payPassword", ActionTracker.encryptPassword(payPassword, salt));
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

	public void setPayPassword(String payPassword) {
		this.payPassword = payPassword;
	}
}
