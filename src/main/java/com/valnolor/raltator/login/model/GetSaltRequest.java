/*
 * Requests a salt for the GETSALT action, sending operType as its only parameter. setOperType must
 * be called before request, because parameters reads the field when the map is built;
 * WalletRelateAccountActivity sets LOGIN.
 */
package com.valnolor.raltator.login.model;

import com.valnolor.raltator.comm.BaseRequestModeW;

import java.util.HashMap;

import unnamed.ApiAction;

public class GetSaltRequest extends BaseRequestModeW {

	public GetSaltRequest(GetSaltResponse responseMode) {
		this.responseMode = responseMode;
		super.requestInfo = ApiAction.GETSALT;
	}

	@Override
	public HashMap<String, String> parameters() {
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("operType", getOperType());
		return parameters;
	}

	@Override
	public void request(String proxyUrl) {
		super.request(parameters(), proxyUrl);
	}

	/**
	 * Stays null until set, and a null value is then put into the map as is.
	 */
	private String operType;

	public void setOperType(String operType) {
		this.operType = operType;
	}

	public String getOperType() {
		return operType;
	}

}
