/*
 * Posts the partner id and partner member id, set beforehand through the setters, to
 * GETPARTNERMEMBERINFO. The reply goes to the GetPartnerMemberInfoResponse given to the
 * constructor.
 */
package com.valnolor.raltator.relateaccount.model;

import com.valnolor.raltator.comm.BaseRequestModeW;

import java.util.HashMap;

import unnamed.ApiAction;

/**
 * Asks for the detail of one related partner account: its accounts, verified identity and cards.
 */
public class GetPartnerMemberInfoRequest extends BaseRequestModeW {

	private String partnerId, partnerMemberId;

	public GetPartnerMemberInfoRequest(GetPartnerMemberInfoResponse responseMode) {
		super();
		this.responseMode = responseMode;
		requestInfo = ApiAction.GETPARTNERMEMBERINFO;
	}

	public void doRequest() {
		HashMap<String, String> request = new HashMap<String, String>();
		// The fields are read when doRequest runs, so setters called afterwards only affect the
		// next request sent from this object.
		request.put("partnerId", partnerId);
		request.put("partnerMemberId", partnerMemberId);
		request(request, null);
	}

	public void setPartnerId(String partnerId) {
		this.partnerId = partnerId;
	}

	public void setPartnerMemberId(String partnerMemberId) {
		this.partnerMemberId = partnerMemberId;
	}
}
