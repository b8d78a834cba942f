/*
 * Build one per call with its response object, then call doRequest. The token is the only
 * parameter, and the second argument of request is left null.
 */
package com.valnolor.wallet.bank.model;

import java.util.HashMap;

import unnamed.ApiPath;
import unnamed.BaseRequest;

/**
 * Sends the token to BINDCARDINIT. The reply goes to BindBankCardResponse.
 */
public class BindBankCardRequest extends BaseRequest {

	public BindBankCardRequest(BindBankCardResponse responseMode) {
		this.responseMode = responseMode;
		this.requestInfo = ApiPath.BINDCARDINIT;
	}

	public void doRequest(String token) {
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("token", token);
		request(parameters, null);
	}
}
