/*
 * Sends the wallet login to the LOGINWALLET action with the mobile number and the password passed
 * through ActionTracker.encryptPassword with the caller's salt. The reply goes to the
 * WalletLoginResponse given to the constructor.
 */
package com.valnolor.raltator.login.model;

import com.valnolor.raltator.comm.BaseRequestModeW;

import java.util.HashMap;

import unnamed.ActionTracker;
import unnamed.ApiAction;

/**
 * 钱包登陆request
 */
public class WalletLoginRequest extends BaseRequestModeW {

	public WalletLoginRequest(WalletLoginResponse responseMode) {
		this.responseMode = responseMode;
		super.requestInfo = ApiAction.LOGINWALLET;
	}

	public void doRequest(String mobile, String password, String salt) {
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("mobile", mobile);
		parameters.put("password",
				ActionTracker.encryptPassword(password, salt));
		super.request(parameters, null);
	}

}
