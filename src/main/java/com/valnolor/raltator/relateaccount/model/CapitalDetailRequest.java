/*
 * Builds and sends a paged capital-flow query. Callers set the partner member, partner, account
 * and account type with the setters, then call doRequest, which copies those values into a string
 * map and passes it to the inherited request method along with the caller's tag. The constructor
 * stores the given response object on the base class and sets the action to
 * ApiAction.CAPITALDETAIL.
 */
package com.valnolor.raltator.relateaccount.model;

import com.valnolor.raltator.comm.BaseRequestModeW;

import java.util.HashMap;

import unnamed.ApiAction;

public class CapitalDetailRequest extends BaseRequestModeW {

	private String partnerMemberId, partnerId, accountId, accountType;
	/**
	 * Starts at "1", so a request sent without calling setCurrentPage asks for the first page. It
	 * is kept as a string because it goes straight into the string map.
	 */
	private String currentPage = "1";

	public CapitalDetailRequest(CapitalDetailResponse responseMode) {
		super();
		this.responseMode = responseMode;
		requestInfo = ApiAction.CAPITALDETAIL;
	}

	@Override
	public void doRequest(String TAG) {
		// Any field never set goes into the map as a null value, since HashMap accepts nulls.
		HashMap<String, String> request = new HashMap<String, String>();

		request.put("partnerMemberId", getPartnerMemberId());
		request.put("partnerId", getPartnerId());
		request.put("accountId", getAccountId());
		request.put("accountType", getAccountType());
		request.put("currentPage", getCurrentPage());
		request(request, TAG);
	}

	public String getAccountType() {
		return accountType;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}

	public String getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(String currentPage) {
		this.currentPage = currentPage;
	}

	public String getPartnerMemberId() {
		return partnerMemberId;
	}

	public void setPartnerMemberId(String partnerMemberId) {
		this.partnerMemberId = partnerMemberId;
	}

	public String getPartnerId() {
		return partnerId;
	}

	public void setPartnerId(String partnerId) {
		this.partnerId = partnerId;
	}

	public String getAccountId() {
		return accountId;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}
}
