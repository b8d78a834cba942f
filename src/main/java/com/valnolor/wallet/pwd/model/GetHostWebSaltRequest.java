/*
 * Binds a GetHostWebSaltResponse to GETHOSTWEBSALT in the constructor. doRequest then posts a map
 * that holds only the token, which setToken must have filled first.
 */
package com.valnolor.wallet.pwd.model;

import java.util.HashMap;

import unnamed.ApiPath;
import unnamed.BaseRequest;

/**
 * Asks GETHOSTWEBSALT for the salt that the pay password is encrypted with next.
 */
public class GetHostWebSaltRequest extends BaseRequest {
	private String token;

	public GetHostWebSaltRequest(GetHostWebSaltResponse responseMode) {
		this.responseMode = responseMode;
		this.requestInfo = ApiPath.GETHOSTWEBSALT;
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
