/*
 * Sends the REGISTWALLET action with partnerId, mobile and the password transformed by
 * ActionTracker.encryptPassword with the salt; the reply goes to the RegistWalletResponse given to
 * the constructor.
 */
package com.valnolor.raltator.login.model;

import com.valnolor.raltator.comm.BaseRequestModeW;

import java.util.HashMap;

import unnamed.ActionTracker;
import unnamed.ApiAction;

public class RegistWalletRequest extends BaseRequestModeW {

	public RegistWalletRequest(RegistWalletResponse responseMode) {
		this.responseMode = responseMode;
		super.requestInfo = ApiAction.REGISTWALLET;
	}

	public void doRequest(String partnerId, String mobile, String password,
			String salt) {
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("partnerId", partnerId);
		parameters.put("mobile", mobile);
		parameters.put("password",
				ActionTracker.encryptPassword(password, salt));
		// The proxy URL passed to the base request is always null here.
		super.request(parameters, null);
	}

}
