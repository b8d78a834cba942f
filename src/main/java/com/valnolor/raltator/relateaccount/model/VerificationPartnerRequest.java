/*
 * Sends a verification query for one partner. Set the id with setPartnerId, then doRequest puts it
 * in a one-entry map and sends it under ApiAction.VERIFICATIONPARTNER with the caller's tag. The
 * constructor takes a VerificationPartnerResponse to receive the reply.
 */
package com.valnolor.raltator.relateaccount.model;

import com.valnolor.raltator.comm.BaseRequestModeW;

import java.util.HashMap;

import unnamed.ApiAction;

public class VerificationPartnerRequest extends BaseRequestModeW {

	private String partnerId;

	public VerificationPartnerRequest(VerificationPartnerResponse responseMode) {
		super();
		this.responseMode = responseMode;
		requestInfo = ApiAction.VERIFICATIONPARTNER;
	}

	@Override
	public void doRequest(String TAG) {
		HashMap<String, String> request = new HashMap<String, String>();
		// If setPartnerId was never called, the map holds a null value here.
		request.put("partnerId", getPartnerId());
		request(request, TAG);
	}

	public String getPartnerId() {
		return partnerId;
	}

	public void setPartnerId(String partnerId) {
		this.partnerId = partnerId;
	}

}
