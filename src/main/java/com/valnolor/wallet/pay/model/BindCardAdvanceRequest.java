/*
 * Sends the token and validateCode to ADVANCE through request, with BindCardAdvanceResponse
 * receiving the reply; both setters must run before doRequest, otherwise the missing value is sent
 * as null.
 */
package com.valnolor.wallet.pay.model;

import java.util.HashMap;

import unnamed.ApiPath;
import unnamed.BaseRequest;

/**
 * Confirms the order placed by BindCardPayRequest at ADVANCE with the SMS code.
 */
public class BindCardAdvanceRequest extends BaseRequest {
	private String token;
	private String validateCode;

	public BindCardAdvanceRequest(BindCardAdvanceResponse responseMode) {
		this.responseMode = responseMode;
		this.requestInfo = ApiPath.ADVANCE;
	}

	public void doRequest() {
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("token", token);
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
