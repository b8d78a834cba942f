/*
 * Sends the related-partner list query with an empty parameter map and a null tag. The constructor
 * binds the response object and sets the action to ApiAction.GETRELATIONPARTNERLIST.
 */
package com.valnolor.raltator.relateaccount.model;

import com.valnolor.raltator.comm.BaseRequestModeW;

import java.util.HashMap;

import unnamed.ApiAction;

public class GetRelationPartnerListRequest extends BaseRequestModeW {

	public GetRelationPartnerListRequest(GetRelationPartnerListResponse responseMode) {
		super();
		this.responseMode = responseMode;
		requestInfo = ApiAction.GETRELATIONPARTNERLIST;
	}

	public void doRequest() {
		HashMap<String, String> request = new HashMap<String, String>();
		request(request, null);
	}

}
