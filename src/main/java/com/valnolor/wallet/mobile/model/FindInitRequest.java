/*
 * Sends the token given to doRequest to FINDPWDINIT; the class stores no fields of its own, so
 * each call can pass a different token.
 */
package com.valnolor.wallet.mobile.model;

import java.util.HashMap;

import unnamed.ApiPath;
import unnamed.BaseRequest;

/**
 * Sends the token to FINDPWDINIT. The reply goes to FindInitResponse.
 */
public class FindInitRequest extends BaseRequest {

	public FindInitRequest(FindInitResponse responseMode) {
		this.responseMode = responseMode;
		this.requestInfo = ApiPath.FINDPWDINIT;
	}

	public void doRequest(String token) {
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("token", token);
		request(parameters, null);
	}
}
