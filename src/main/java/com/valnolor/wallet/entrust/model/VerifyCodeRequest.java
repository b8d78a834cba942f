/*
 * Sends token, authType and verifyCode to ENTRUSTVERIFYCODE through request, with the
 * VerifyCodeResponse handler as the receiver; unlike RelieveVerifyCodeRequest, no authority id is
 * sent, and any field left unset is sent as null.
 */
package com.valnolor.wallet.entrust.model;

import java.util.HashMap;

import unnamed.ApiPath;
import unnamed.BaseRequest;

/**
 * Checks the withholding SMS code at ENTRUSTVERIFYCODE.
 */
public class VerifyCodeRequest extends BaseRequest {
	private String token;
	private String authType;
	private String verifyCode;

	public VerifyCodeRequest(VerifyCodeResponse responseMode) {
		this.responseMode = responseMode;
		this.requestInfo = ApiPath.ENTRUSTVERIFYCODE;
	}

	public void doRequest() {
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("token", token);
		parameters.put("authType", authType);
		parameters.put("verifyCode", verifyCode);
		request(parameters, null);
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setAuthType(String authType) {
		this.authType = authType;
	}

	public void setVerifyCode(String verifyCode) {
		this.verifyCode = verifyCode;
	}
}
