/*
 * Keeps the token set through setToken and posts it as the single parameter of the SETINIT call
 * when doRequest runs. The constructor fixes both the endpoint and the handler.
 */
package com.valnolor.wallet.pwd.model;

import java.util.HashMap;

import unnamed.ApiPath;
import unnamed.BaseRequest;

/**
 * Sends the token to SETINIT. The reply goes to SetInitResponse.
 */
public class SetInitRequest extends BaseRequest {
	private String token;

	public SetInitRequest(SetInitResponse responseMode) {
		this.responseMode = responseMode;
		this.requestInfo = ApiPath.SETINIT;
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
