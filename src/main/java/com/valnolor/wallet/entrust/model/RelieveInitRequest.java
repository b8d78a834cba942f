/*
 * Carries only the token: setToken must run before doRequest, which sends the one-entry map to
 * RELIEVEINIT; an unset token is sent as null.
 */
package com.valnolor.wallet.entrust.model;

import java.util.HashMap;

import unnamed.ApiPath;
import unnamed.BaseRequest;

/**
 * Sends the token to RELIEVEINIT. The reply goes to RelieveInitResponse.
 */
public class RelieveInitRequest extends BaseRequest {
	private String token;

	public RelieveInitRequest(RelieveInitResponse responseMode) {
		this.responseMode = responseMode;
		this.requestInfo = ApiPath.RELIEVEINIT;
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
