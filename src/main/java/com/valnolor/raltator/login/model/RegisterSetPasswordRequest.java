/*
 * Sends the SETPASSWORD action with bizCode and the transformed password; the reply goes to the
 * RegisterSetPasswordResponse given to the constructor.
 */
package com.valnolor.raltator.login.model;

import com.valnolor.raltator.comm.BaseRequestModeW;

import java.util.HashMap;

import unnamed.ActionTracker;
import unnamed.ApiAction;

public class RegisterSetPasswordRequest extends BaseRequestModeW {

	public RegisterSetPasswordRequest(RegisterSetPasswordResponse responseMode) {
		this.responseMode = responseMode;
		super.requestInfo = ApiAction.SETPASSWORD;
	}

	public void doRequest(String bizCode, String password, String walletPhone) {
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("bizCode", bizCode);
		// walletPhone fills the second argument of encryptPassword, the slot the other requests
		// fill with a server salt, so this request takes no salt.
		parameters.put("password",
				ActionTracker.encryptPassword(password, walletPhone));
		super.request(parameters, null);
	}

}
