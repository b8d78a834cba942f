/*
 * Sends the RELATIONWALLET action with walletMobile and the password transformed by
 * ActionTracker.encryptPassword with the salt.
 */
package com.valnolor.raltator.login.model;

import com.valnolor.raltator.comm.BaseRequestModeW;

import java.util.HashMap;

import unnamed.ActionTracker;
import unnamed.ApiAction;

public class RelationWalletRequest extends BaseRequestModeW {

	public RelationWalletRequest(RelationWalletResponse responseMode) {
		this.responseMode = responseMode;
		super.requestInfo = ApiAction.RELATIONWALLET;
	}

	/**
	 * WalletRelateAccountActivity calls this with the space-free phone number and the salt from
	 * the preceding GETSALT reply.
	 */
	public void doRequest(String walletMobile, String password, String salt) {
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("walletMobile", walletMobile);
		parameters.put("password",
				ActionTracker.encryptPassword(password, salt));
		super.request(parameters, null);
	}

}
