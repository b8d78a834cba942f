/*
 * Checks the current pay password at VALIDATEPAYPWD, encrypting it with a salt before sending it
 * with a token.
 */
package com.valnolor.wallet.password.model;

import java.util.HashMap;

import unnamed.ActionTracker;
import unnamed.ApiPath;
import unnamed.BaseRequest;

public class ModifyValidatePayPasswordRequest extends BaseRequest {

	public ModifyValidatePayPasswordRequest(ModifyValidatePayPassworRespone responseMode) {
		this.responseMode = responseMode;
		this.requestInfo = ApiPath.VALIDATEPAYPWD;
	}

	/**
	 * Works only from its arguments: the token and payPassword fields below are not read here, so
	 * setting them has no effect on what is sent.
	 */
	public void request(String codeToken,String pwd,String salt) {
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("token", codeToken);
		// The salt must be the one matching this token for the server-side check to compare like
		// with like.
		parameters.put("payPassword", ActionTracker.encryptPassword(pwd, salt));
		request(parameters, null);
	}
	
	/**
	 * Set and read only through the accessors below; request takes its own token argument.
	 */
	private String token;// user identity
	private String payPassword;

	public void setToken(String token) {
		this.token = token;
	}

	public void setPayPassword(String password) {
		this.payPassword = password;
	}

	public String getToken() {
		return token;
	}
	
	public String getPayPassword() {
		return payPassword;
	}
}
