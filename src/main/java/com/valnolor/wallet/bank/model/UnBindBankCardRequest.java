/*
 * Unlike BindBankCardRequest, this sends the token through an override of the base class's
 * request(String), so callers use request(token) rather than doRequest. The override builds the
 * map and hands it to the two-argument request.
 */
package com.valnolor.wallet.bank.model;

import java.util.HashMap;

import unnamed.ApiPath;
import unnamed.BaseRequest;

/**
 * Sends the token to UNBINDBANKCARDLIST. The reply goes to UnBindBankCardResponse.
 */
public class UnBindBankCardRequest extends BaseRequest {

	public UnBindBankCardRequest(UnBindBankCardResponse responseMode) {
		this.responseMode = responseMode;
		this.requestInfo = ApiPath.UNBINDBANKCARDLIST;
	}

	@Override
	public void request(String token) {
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("token", token);
		request(parameters, null);
	}
}
