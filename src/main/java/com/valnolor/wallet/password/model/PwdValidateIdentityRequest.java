package com.valnolor.wallet.password.model;

import java.util.HashMap;

import unnamed.ActionTracker;
import unnamed.ApiPath;
import unnamed.BaseRequest;

public class PwdValidateIdentityRequest extends BaseRequest {
	

	public PwdValidateIdentityRequest(PwdValidateIdentityResponse responseMode) {
		this.responseMode = responseMode;
		this.requestInfo = ApiPath.VALIDATEIDENTITY;
	}
	
	/**
	 * pwd is encrypted with encodeIdentityCard rather than encryptPassword. It is sent under the
	 * identityCard key, together with the unchanged token.
	 */
	public void sendRequest(String token, String pwd, String salt) {
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("token", token);
		parameters.put("identityCard", ActionTracker.encodeIdentityCard(pwd, salt));
		request(parameters, null);
	}

	private String token;// user identity

}
