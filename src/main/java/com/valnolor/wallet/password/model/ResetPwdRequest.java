/*
 * Starts password recovery at FINDPWDINIT with a token and a mobile number. setToken has to be
 * called before request, because parameters() reads the field at call time.
 */
package com.valnolor.wallet.password.model;

import java.util.HashMap;

import unnamed.ApiPath;
import unnamed.BaseRequest;

public class ResetPwdRequest extends BaseRequest {

	public ResetPwdRequest(ResetPwdRespone responseMode) {
		this.responseMode = responseMode;
		this.requestInfo = ApiPath.FINDPWDINIT;
	}

	@Override
	public HashMap<String, String> parameters() {
		HashMap<String, String> parameters = new HashMap<String, String>();
		// An unset token is put into the map as null.
		parameters.put("token", getToken());
		return parameters;
	}

	@Override
	public void request(String mobile) {
		// The mobile number travels as the second argument to request, not inside the parameter
		// map.
		request(this.parameters(), mobile);
	}

	private String token;// user identity


	public void setToken(String token) {
		this.token = token;
	}

	public String getToken() {
		return token;
	}

}
