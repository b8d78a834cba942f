/*
 * Sends the VALIDATECODE action with the mobile number under bizCode and the code under
 * validateCode; neither value is transformed.
 */
package com.valnolor.raltator.login.model;

import com.valnolor.raltator.comm.BaseRequestModeW;

import java.util.HashMap;

import unnamed.ApiAction;

public class ValidateCodeRequest extends BaseRequestModeW {

	public ValidateCodeRequest(ValidateCodeResponse responseMode) {
		this.responseMode = responseMode;
		super.requestInfo = ApiAction.VALIDATECODE;
	}

	public void doRequest(String mobile, String verificationCode) {
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("bizCode", mobile);
		parameters.put("validateCode", verificationCode);
		super.request(parameters, null);
	}

}
