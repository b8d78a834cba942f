/*
 * Set the partner id, pay password and salt, then call doRequest. It posts the partner id to
 * RELATIONPARTNER along with the pay password passed through ActionTracker.encryptPassword. The
 * reply goes to the RelationPartnerResponse given to the constructor.
 */
package com.valnolor.raltator.relateaccount.model;

import com.valnolor.raltator.comm.BaseRequestModeW;

import java.util.HashMap;

import unnamed.ActionTracker;
import unnamed.ApiAction;

/**
 * Relates the partner account to the logged-in wallet member. The pay password of the partner
 * account is salted with the salt fetched just before.
 */
public class RelationPartnerRequest extends BaseRequestModeW {

	/**
	 * Held only until doRequest; the pay password stays in plain form in its field.
	 */
	private String partnerId, payPassword, salt;

	public RelationPartnerRequest(RelationPartnerResponse responseMode) {
		super();
		this.responseMode = responseMode;
		requestInfo = ApiAction.RELATIONPARTNER;
	}

	public void doRequest() {
		HashMap<String, String> request = new HashMap<String, String>();
		request.put("partnerId", partnerId);
		// The encryption happens here, at send time, so the salt must be set before doRequest;
		// setting it later has no effect on a request already sent.
		request.put("payPassword", ActionTracker.encryptPassword(payPassword, salt));
		request(request, null);
	}

	public void setPartnerId(String partnerId) {
		this.partnerId = partnerId;
	}

	public void setPayPassword(String payPassword) {
		this.payPassword = payPassword;
	}

	public void setSalt(String salt) {
		this.salt = salt;
	}
}
