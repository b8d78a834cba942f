/*
 * Posts the token and the user's verifyCode to VERIFY_CODE, without the operType that
 * MVerifyCodeRequest sends. The reply is passed to the VerifyCodeResponse given to the
 * constructor.
 */
package com.valnolor.wallet.pwd.model;

import java.util.HashMap;

import unnamed.ApiPath;
import unnamed.BaseRequest;

/**
 * Checks the SMS code at VERIFY_CODE.
 */
public class VerifyCodeRequest extends BaseRequest {
	private String token;
	private String verifyCode;

	public VerifyCodeRequest(VerifyCodeResponse responseMode) {
		this.responseMode = responseMode;
		this.requestInfo = ApiPath.VERIFY_CODE;
	}

	public void doRequest() {
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("token", token);
		parameters.put("verifyCode", verifyCode);
		request(parameters, null);
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setVerifyCode(String verifyCode) {
		this.verifyCode = verifyCode;
	}
}
