/*
 * Sends token and operType to MHOSTSMS through request, with the MHostSmsResponse handler
 * receiving the reply; both setters must run before doRequest, or their values go in as null.
 */
package com.valnolor.wallet.pay.model;

import java.util.HashMap;

import unnamed.ApiPath;
import unnamed.BaseRequest;

/**
 * Asks MHOSTSMS to send the SMS code of a multi-element validation.
 */
public class MHostSmsRequest extends BaseRequest {
	private String token;
	private String operType;

	public MHostSmsRequest(MHostSmsResponse responseMode) {
		this.responseMode = responseMode;
		this.requestInfo = ApiPath.MHOSTSMS;
	}

	public void doRequest() {
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("token", token);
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
