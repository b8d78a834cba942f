/*
 * Sends token, authType, authId and verifyCode to RELIEVEVERIFYCODE through request, with
 * RelieveVerifyCodeResponse as the receiver; the map is built when doRequest runs, so the setters
 * come first, and unset values go in as null.
 */
package com.valnolor.wallet.entrust.model;

import java.util.HashMap;

import unnamed.ApiPath;
import unnamed.BaseRequest;

/**
 * Checks the relieve SMS code at RELIEVEVERIFYCODE.
 */
public class RelieveVerifyCodeRequest extends BaseRequest {
	private String token;
	private String authType;
	private String authId;
	private String verifyCode;

	public RelieveVerifyCodeRequest(RelieveVerifyCodeResponse responseMode) {
		this.responseMode = responseMode;
		this.requestInfo = ApiPath.RELIEVEVERIFYCODE;
	}

	public void doRequest() {
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("token", token);
		parameters.put("authType", authType);
		parameters.put("authId", authId);
		// The key is verifyCode here, whereas the binding calls use validateCode.
		parameters.put("verifyCode", verifyCode);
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

	public void setVerifyCode(String verifyCode) {
		this.verifyCode = verifyCode;
	}
}
