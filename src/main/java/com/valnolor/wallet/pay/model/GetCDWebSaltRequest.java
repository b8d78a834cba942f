/*
 * Sends token and operType to GETCDWEBSALT, with GetCDWebSaltResponse receiving the reply; both
 * values must be set before doRequest, or they go in as null.
 */
package com.valnolor.wallet.pay.model;

import java.util.HashMap;

import unnamed.ApiPath;
import unnamed.BaseRequest;

/**
 * Asks GETCDWEBSALT for the salt that the pay password of this operation is encrypted with.
 */
public class GetCDWebSaltRequest extends BaseRequest {
	private String token;
	private String operType;

	public GetCDWebSaltRequest(GetCDWebSaltResponse responseMode) {
		this.responseMode = responseMode;
		this.requestInfo = ApiPath.GETCDWEBSALT;
	}

	public void doRequest() {
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("token", token);
		// operType picks which operation the salt is for.
		parameters.put("operType", operType);
		request(parameters, null);
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setOperType(String operType) {
		this.operType = operType;
	}
}
