/*
 * Sends the CHECKPASSWORD action with the member id under bizCode and the password run through
 * ActionTracker.encryptPassword with the given salt; the reply goes to the CheckPasswordResponse
 * given to the constructor.
 */
package com.valnolor.raltator.login.model;

import com.valnolor.raltator.comm.BaseRequestModeW;

import java.util.HashMap;

import unnamed.ActionTracker;
import unnamed.ApiAction;

public class CheckPasswordRequest extends BaseRequestModeW {

	public CheckPasswordRequest(CheckPasswordResponse responseMode) {
		this.responseMode = responseMode;
		super.requestInfo = ApiAction.CHECKPASSWORD;
	}

	public void doRequest(String memberId, String password, String salt) {
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("bizCode", memberId);
		parameters.put("password",
				ActionTracker.encryptPassword(password, salt));
		super.request(parameters, null);
	}

}
