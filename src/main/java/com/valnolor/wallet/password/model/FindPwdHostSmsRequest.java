/*
 * Sends the token given to doRequest to HOSTSMS; the class keeps no fields of its own, so each
 * call carries only the token passed in.
 */
package com.valnolor.wallet.password.model;

import java.util.HashMap;

import unnamed.ApiPath;
import unnamed.BaseRequest;

/**
 * Asks HOSTSMS to send an SMS code to the member's security phone.
 */
public class FindPwdHostSmsRequest extends BaseRequest {

	public FindPwdHostSmsRequest(FindPwdHostSmsResponse responseMode) {
		this.responseMode = responseMode;
		this.requestInfo = ApiPath.HOSTSMS;
	}

	public void doRequest(String token) {
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("token", token);
		request(parameters, null);
	}
}
