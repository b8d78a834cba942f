/*
 * Builds the MRESULT call: the constructor binds the response handler and the endpoint, the
 * setters fill token and operType, and doRequest sends both in one parameter map.
 */
package com.valnolor.wallet.pay.model;

import java.util.HashMap;

import unnamed.ApiPath;
import unnamed.BaseRequest;

/**
 * Runs the operation once its validations pass, and asks MRESULT for its outcome.
 */
public class MResultRequest extends BaseRequest {
	private String token;
	private String operType;

	public MResultRequest(MResultResponse responseMode) {
		this.responseMode = responseMode;
		this.requestInfo = ApiPath.MRESULT;
	}

	/**
	 * Both setters must run first, because a field left unset still goes into the map, with a null
	 * value.
	 */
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
