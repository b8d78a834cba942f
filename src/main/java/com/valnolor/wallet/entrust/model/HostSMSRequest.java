/*
 * Builds the ENTRUSTHOSTSMS request from the token, authType and cardId set beforehand and passes
 * the map to request; the HostSMSResponse handler given to the constructor receives the reply, and
 * unset fields are sent as null.
 */
package com.valnolor.wallet.entrust.model;

import java.util.HashMap;

import unnamed.ApiPath;
import unnamed.BaseRequest;

/**
 * Asks ENTRUSTHOSTSMS to send the SMS code that confirms a withholding authority.
 */
public class HostSMSRequest extends BaseRequest {
	private String token;
	private String authType;
	private String cardId;

	public HostSMSRequest(HostSMSResponse responseMode) {
		this.responseMode = responseMode;
		this.requestInfo = ApiPath.ENTRUSTHOSTSMS;
	}

	public void doRequest() {
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("token", token);
		parameters.put("authType", authType);
		// The grant side names the card by cardId, whereas the relieve requests send authId
		// instead.
		parameters.put("cardId", cardId);
		request(parameters, null);
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setAuthType(String authType) {
		this.authType = authType;
	}

	public void setCardId(String cardId) {
		this.cardId = cardId;
	}
}
