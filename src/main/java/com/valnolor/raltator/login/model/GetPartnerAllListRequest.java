/*
 * Requests the GETPARTNERALLLIST action with an empty parameter map; the reply goes to the
 * GetPartnerAllListResponse given to the constructor, and request forwards the proxy URL
 * unchanged.
 */
package com.valnolor.raltator.login.model;

import com.valnolor.raltator.comm.BaseRequestModeW;

import java.util.HashMap;

import unnamed.ApiAction;

public class GetPartnerAllListRequest extends BaseRequestModeW {

	public GetPartnerAllListRequest(
			GetPartnerAllListResponse responseMode) {
		this.responseMode = responseMode;
		super.requestInfo = ApiAction.GETPARTNERALLLIST;
	}

	@Override
	public HashMap<String, String> parameters() {
		HashMap<String, String> parameters = new HashMap<String, String>();
		return parameters;
	}

	@Override
	public void request(String proxyUrl) {
		super.request(parameters(), proxyUrl);
	}

}
