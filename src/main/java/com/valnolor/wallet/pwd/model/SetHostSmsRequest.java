/*
 * Posts the token and newMobile to SET_HOST_SMS and hands the reply to the SetHostSmsResponse
 * given to the constructor.
 */
package com.valnolor.wallet.pwd.model;

import java.util.HashMap;

import unnamed.ApiPath;
import unnamed.BaseRequest;

/**
 * Asks SET_HOST_SMS for an SMS code, sent to newMobile or, when that is empty, to the
 * member's own mobile.
 */
public class SetHostSmsRequest extends BaseRequest {
	private String token;
	private String newMobile;

	public SetHostSmsRequest(SetHostSmsResponse responseMode) {
		this.responseMode = responseMode;
		this.requestInfo = ApiPath.SET_HOST_SMS;
	}

	public void doRequest() {
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("token", token);
		// newMobile is always put in the map, even when unset, so in that case the key reaches
		// request with a null value.
		parameters.put("newMobile", newMobile);
		request(parameters, null);
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setNewMobile(String newMobile) {
		this.newMobile = newMobile;
	}
}
