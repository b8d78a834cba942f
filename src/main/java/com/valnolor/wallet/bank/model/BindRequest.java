/*
 * Sends the token and the validation code to ApiPath.BIND; the BindResponse passed in receives the
 * result.
 */
package com.valnolor.wallet.bank.model;

import java.util.HashMap;

import unnamed.ApiPath;
import unnamed.BaseRequest;

public class BindRequest extends BaseRequest{

	/**
     * 构造函数
     * @param responseMode
     */
	public BindRequest(BindResponse responseMode) {
        this.responseMode = responseMode;
        this.requestInfo = ApiPath.BIND;
    }
    public void doRequest(String token, String validateCode) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("token", token);
        // Key is validateCode; UnbindVerifyCodeRequest sends its code under verifyCode.
        map.put("validateCode", validateCode);
        request(map, null);
    }

}
