/*
 * Sends the token, operType and SMS verifyCode to MVERIFYCODE. Callers fill all three through the
 * setters and then call doRequest. The reply is handled by the MVerifyCodeResponse given to the
 * constructor.
 */
package com.valnolor.wallet.pay.model;

import java.util.HashMap;

import unnamed.ApiPath;
import unnamed.BaseRequest;

/**
 * Checks the SMS code of a multi-element validation at MVERIFYCODE.
 */
public class MVerifyCodeRequest extends BaseRequest {
	private String token;
	private String operType;
	private String verifyCode;

	public MVerifyCodeRequest(MVerifyCodeResponse responseMode) {
		this.responseMode = responseMode;
		this.requestInfo = ApiPath.MVERIFYCODE;
	}

	/**
	 * The three keys match the fields one to one, and an unset field is put in as a null value
	 * rather than left out.
	 */
	public void doRequest() {
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("token", token);
		parameters.put("operType", operType);
		parameters.put("verifyCode", verifyCode);
		request(parameters, null);
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setOperType(String operType) {
		this.operType = operType;
	}

	public void setVerifyCode(String verifyCode) {
		this.verifyCode = verifyCode;
	}
}
