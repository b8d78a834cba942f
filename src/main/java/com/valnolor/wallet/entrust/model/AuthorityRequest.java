/*
 * The request for granting a withholding authority: the constructor binds the AuthorityResponse
 * handler and the AUTHORITY path, the setters collect token, limits, card, salt and password, and
 * doRequest packs them into a string map passed to request. Every setter should run before
 * doRequest, since the map is built from the fields at that moment and an unset field goes in as
 * null.
 */
package com.valnolor.wallet.entrust.model;

import java.util.HashMap;

import unnamed.ActionTracker;
import unnamed.ApiPath;
import unnamed.BaseRequest;

/**
 * Grants the withholding authority with its limits at AUTHORITY; only the pay password encrypted
 * with the salt is sent.
 */
public class AuthorityRequest extends BaseRequest {
	private String token;
	private String quota;
	private String dayQuota;
	private String cardId;
	private String salt;
	private String payPwd;

	public AuthorityRequest(AuthorityResponse responseMode) {
		this.responseMode = responseMode;
		this.requestInfo = ApiPath.AUTHORITY;
	}

	public void doRequest() {
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("token", token);
		parameters.put("quota", quota);
		parameters.put("dayQuota", dayQuota);
		parameters.put("cardId", cardId);
		// The map key is payPassword, and the raw payPwd is never put in; changing salt changes
		// the value sent.
		parameters.put("payPassword", ActionTracker.encryptPassword(payPwd, salt));
		request(parameters, null);
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setQuota(String quota) {
		this.quota = quota;
	}

	public void setDayQuota(String dayQuota) {
		this.dayQuota = dayQuota;
	}

	public void setCardId(String cardId) {
		this.cardId = cardId;
	}

	public void setSalt(String salt) {
		this.salt = salt;
	}

	public void setPayPwd(String payPwd) {
		this.payPwd = payPwd;
	}
}
