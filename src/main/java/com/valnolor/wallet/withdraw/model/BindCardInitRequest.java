/*
 * Binds a BindCardInitResponse to BINDCARDINIT. Unlike the other request classes here, it keeps no
 * fields and takes the token as the argument of doRequest, which posts it as the only parameter.
 */
package com.valnolor.wallet.withdraw.model;

import java.util.HashMap;

import unnamed.ApiPath;
import unnamed.BaseRequest;

/**
 * Sends the token to BINDCARDINIT for the masked name and ID number of the card's holder.
 */
public class BindCardInitRequest extends BaseRequest {

	public BindCardInitRequest(BindCardInitResponse responseMode) {
		this.responseMode = responseMode;
		this.requestInfo = ApiPath.BINDCARDINIT;
	}

	public void doRequest(String token) {
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("token", token);
		request(parameters, null);
	}
}
