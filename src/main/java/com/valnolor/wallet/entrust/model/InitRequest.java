/*
 * Carries only the token: setToken must run before doRequest, which sends the one-entry map to
 * ENTRUSTINIT; without it the token is sent as null.
 */
package com.valnolor.wallet.entrust.model;

import java.util.HashMap;

import unnamed.ApiPath;
import unnamed.BaseRequest;

/**
 * Sends the token to ENTRUSTINIT. The reply goes to InitResponse.
 */
public class InitRequest extends BaseRequest {
	private String token;

	public InitRequest(InitResponse responseMode) {
		this.responseMode = responseMode;
		this.requestInfo = ApiPath.ENTRUSTINIT;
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
