/*
 * Sends a changed pay password to MODIFYPAYPWD, encrypted with a caller-supplied salt and sent
 * with a token.
 */
package com.valnolor.wallet.password.model;

import java.util.HashMap;

import unnamed.ActionTracker;
import unnamed.ApiPath;
import unnamed.BaseRequest;

public class ModifyPayPwdRequest extends BaseRequest {

	public ModifyPayPwdRequest(ModifyPayPwdRespone responseMode) {
		this.responseMode = responseMode;
		this.requestInfo = ApiPath.MODIFYPAYPWD;
	}

	/**
	 * Takes the token, password and salt as arguments and uses no state of its own, so each call
	 * builds a fresh map.
	 */
	public void request(String codeToken,String pwd,String salt) {
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("token", codeToken);
		// Only the encrypted form is sent; the salt has to match the one the server expects for
		// this token.
		parameters.put("payPassword", ActionTracker.encryptPassword(pwd, salt));
		request(parameters, null);
	}
	
}
