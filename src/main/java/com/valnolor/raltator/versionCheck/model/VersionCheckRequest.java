/*
 * Sends the app-version-check API call with an empty parameter map, bound to the
 * VersionCheckResponse the caller supplies.
 */
package com.valnolor.raltator.versionCheck.model;

import com.valnolor.raltator.comm.BaseRequestModeW;

import java.util.HashMap;

import unnamed.ApiAction;

public class VersionCheckRequest extends BaseRequestModeW {

	public VersionCheckRequest(VersionCheckResponse response) {
		super();
		this.responseMode = response;
		this.requestInfo = ApiAction.APPVERSIONCHECK;
	}

	public void doRequest() {
		HashMap<String, String> params = new HashMap<String, String>();
		this.request(params, null);
	}
}
