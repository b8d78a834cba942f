/*
 * Sends the SENDSMS action. doRequest puts bizCode and mobile into a parameter map and passes it
 * to the base request, and the reply goes to the WalletSendSmsResponse given to the constructor.
 */
package com.valnolor.raltator.login.model;

import com.valnolor.raltator.comm.BaseRequestModeW;

import java.util.HashMap;

import unnamed.ApiAction;

public class WalletSendSmsRequest extends BaseRequestModeW {
	public WalletSendSmsRequest(WalletSendSmsResponse responseModeW) {
		this.responseMode = responseModeW;
		this.requestInfo = ApiAction.SENDSMS;
	}

	public void doRequest(String bizCode, String mobile) {

		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("bizCode", bizCode);
		parameters.put("mobile", mobile);
		super.request(parameters, null);
	}
}
