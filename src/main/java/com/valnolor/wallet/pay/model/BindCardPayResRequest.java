/*
 * Sends only the token to BINDCARDPAYRESULT; setToken must run before doRequest, or a null token
 * is sent, and the BindCardPayResResponse handler receives the reply.
 */
package com.valnolor.wallet.pay.model;

import java.util.HashMap;

import unnamed.ApiPath;
import unnamed.BaseRequest;

/**
 * Asks BINDCARDPAYRESULT for the outcome of the order paid with a new card.
 */
public class BindCardPayResRequest extends BaseRequest {
	private String token;

	public BindCardPayResRequest(BindCardPayResResponse responseMode) {
		this.responseMode = responseMode;
		this.requestInfo = ApiPath.BINDCARDPAYRESULT;
	}

	public void doRequest() {
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("token", token);
		request(parameters, null);
	}

	public void setToken(String token) {
		this.token = token;
	}
}
