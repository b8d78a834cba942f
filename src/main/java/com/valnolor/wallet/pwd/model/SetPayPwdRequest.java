/*
 * Collects the token, password, salt and authType through setters, and doRequest then builds the
 * SET_PAY_PWD map once. The reply goes to the SetPayPwdResponse bound in the constructor.
 */
package com.valnolor.wallet.pwd.model;

import java.util.HashMap;

import unnamed.ActionTracker;
import unnamed.ApiPath;
import unnamed.BaseRequest;

/**
 * Sets the pay password at SET_PAY_PWD. Only the password encrypted with the salt goes into the
 * map, next to the chosen withholding authType.
 */
public class SetPayPwdRequest extends BaseRequest {
	private String token;
	private String password;
	private String salt;
	private String authType;

	public SetPayPwdRequest(SetPayPwdResponse responseMode) {
		this.responseMode = responseMode;
		this.requestInfo = ApiPath.SET_PAY_PWD;
	}

	public void doRequest() {
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("token", token);
		// The salt has to be set before doRequest, because encryptPassword takes it together with
		// the plain password, and only the result is sent under the payPassword key.
		parameters.put("payPassword", ActionTracker.encryptPassword(password, salt));
		parameters.put("authType", authType);
		request(parameters, null);
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setSalt(String salt) {
		this.salt = salt;
	}

	public void setAuthType(String authType) {
		this.authType = authType;
	}
}
