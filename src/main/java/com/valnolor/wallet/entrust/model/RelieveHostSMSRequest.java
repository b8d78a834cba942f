/*
 * Builds the RELIEVEHOSTSMS request from token, authType and authId, sending the map through
 * request to the RelieveHostSMSResponse handler; setters must run first, as unset fields go in as
 * null.
 */
package com.valnolor.wallet.entrust.model;

import java.util.HashMap;

import unnamed.ApiPath;
import unnamed.BaseRequest;

/**
 * Asks RELIEVEHOSTSMS to send the SMS code that confirms relieving a withholding authority.
 */
public class RelieveHostSMSRequest extends BaseRequest {
	private String token;
	private String authType;
	private String authId;

	public RelieveHostSMSRequest(RelieveHostSMSResponse responseMode) {
		this.responseMode = responseMode;
		this.requestInfo = ApiPath.RELIEVEHOSTSMS;
	}

	public void doRequest() {
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("token", token);
		parameters.put("authType", authType);
		// Names the existing authority by authId, unlike the grant-side HostSMSRequest, which
		// sends cardId.
		parameters.put("authId", authId);
		request(parameters, null);
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setAuthType(String authType) {
		this.authType = authType;
	}

	public void setAuthId(String authId) {
		this.authId = authId;
	}
}
