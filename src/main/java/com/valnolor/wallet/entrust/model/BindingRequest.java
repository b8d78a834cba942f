/*
 * Holds the token and the SMS code for BINDING and sends them as a two-entry map through request
 * with a null second argument; a field not set before doRequest goes in as null.
 */
package com.valnolor.wallet.entrust.model;

import java.util.HashMap;

import unnamed.ApiPath;
import unnamed.BaseRequest;

/**
 * Sends the SMS code to BINDING, which signs the card for withholding and answers its cardId.
 */
public class BindingRequest extends BaseRequest {
	private String token;
	private String validateCode;

	public BindingRequest(BindingResponse responseMode) {
		this.responseMode = responseMode;
		this.requestInfo = ApiPath.BINDING;
	}

	public void doRequest() {
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("token", token);
		// The code travels under the key validateCode, not the verifyCode used by
		// VerifyCodeRequest.
		parameters.put("validateCode", validateCode);
		request(parameters, null);
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setValidateCode(String validateCode) {
		this.validateCode = validateCode;
	}
}
