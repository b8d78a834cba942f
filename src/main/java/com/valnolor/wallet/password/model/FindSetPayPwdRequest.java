/*
 * Sets a new pay password during recovery: the plain password is encrypted with a salt and sent
 * with a token to FINDSETPAYPWD.
 */
package com.valnolor.wallet.password.model;

import java.util.HashMap;

import unnamed.ActionTracker;
import unnamed.ApiPath;
import unnamed.BaseRequest;

public class FindSetPayPwdRequest extends BaseRequest {

	public FindSetPayPwdRequest(FindSetPayPwdResponse responseMode) {
		this.responseMode = responseMode;
		this.requestInfo = ApiPath.FINDSETPAYPWD;
	}

	public void doRequest(String codeToken,String newPwd,String salt) {
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("token", codeToken);
		// Only the value from encryptPassword is put in the map, never newPwd itself, so the salt
		// passed in must be the one meant for this token.
		parameters.put("payPassword", ActionTracker.encryptPassword(newPwd, salt));
		request(parameters, null);
	}

}
