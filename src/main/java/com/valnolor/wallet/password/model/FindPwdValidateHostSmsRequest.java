/*
 * Sends the SMS code the user typed, together with a token, to the VALIDATEHOSTSMS endpoint.
 */
package com.valnolor.wallet.password.model;

import java.util.HashMap;

import unnamed.ApiPath;
import unnamed.BaseRequest;

public class FindPwdValidateHostSmsRequest extends BaseRequest {


	public FindPwdValidateHostSmsRequest(FindPwdValidateHostSmsResponse responseMode) {
		this.responseMode = responseMode;
		this.requestInfo = ApiPath.VALIDATEHOSTSMS;
	}

	/**
	 * Both values go into the map as given, under "token" and "validateCode"; the null second
	 * argument is the extra value other requests in this package pass to request.
	 */
	public void doRequest(String codeToken,String smS) {
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("token", codeToken);
		parameters.put("validateCode", smS);
		request(parameters, null);
	}
}
