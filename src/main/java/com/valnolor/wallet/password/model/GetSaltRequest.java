/*
 * Fetches a salt from GETIDCARDSALT. The token must be set with setToken before request is called,
 * because parameters() reads it at call time.
 */
package com.valnolor.wallet.password.model;

import java.util.HashMap;

import unnamed.ApiPath;
import unnamed.BaseRequest;

public class GetSaltRequest extends BaseRequest {
	
	public GetSaltRequest(GetSaltResponse responseMode) {
		this.responseMode = responseMode;
		this.requestInfo = ApiPath.GETIDCARDSALT;
	}

	@Override
	public HashMap<String, String> parameters() {
		HashMap<String, String> parameters = new HashMap<String, String>();
		// A missing token goes into the map as null; nothing here checks for it.
		parameters.put("token", getToken());
		return parameters;
	}

	@Override
	public void request(String idcardNum) {
		// Builds the map first and passes the card number separately as the second argument rather
		// than as a map entry.
		request(this.parameters(), idcardNum);
	}
	
	private String token;// user identity

	public void setToken(String token) {
		this.token = token;
	}

	public String getToken() {
		return token;
	}
}
