/*
 * Sends the PARTNERLOGIN action with partnerId, certId and the password, which is transformed by
 * ActionTracker.encryptPassword with the salt.
 */
package com.valnolor.raltator.login.model;

import com.valnolor.raltator.comm.BaseRequestModeW;

import java.util.HashMap;

import unnamed.ActionTracker;
import unnamed.ApiAction;

public class PartnetLoginRequest extends BaseRequestModeW {

	public PartnetLoginRequest(PartnetLoginResponse responseMode) {
		this.responseMode = responseMode;
		super.requestInfo = ApiAction.PARTNERLOGIN;
	}

	public void doRequest(String partnerId, String certId, String password,
			String salt) {
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("partnerId", partnerId);
		parameters.put("certId", certId);
		// This request uses the key payPassword, while the other requests in this package use
		// password.
		parameters.put("payPassword",
				ActionTracker.encryptPassword(password, salt));
		super.request(parameters, null);
	}

}
