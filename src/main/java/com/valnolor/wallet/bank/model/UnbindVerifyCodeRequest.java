/*
 * Sends the token and the SMS code the user typed to ApiPath.UNBINDVERIFYCODE. The
 * UnbindVerifyCodeResponse given at construction receives the result.
 */
package com.valnolor.wallet.bank.model;

import java.util.HashMap;

import unnamed.ApiPath;
import unnamed.BaseRequest;

public class UnbindVerifyCodeRequest extends BaseRequest{

	
	/**
	 * 构造函数
	 * @param responseMode
	 */
	public UnbindVerifyCodeRequest(UnbindVerifyCodeResponse responseMode){
		this.responseMode = responseMode;
		this.requestInfo = ApiPath.UNBINDVERIFYCODE;
	}
	
	/**@function 解绑银行卡验证码
     * @params token
     * @params verifyCode
     */
    public void doRequest(String token, String verifyCode) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("token", token);
        // Key is verifyCode, while BindRequest sends its code under validateCode.
        map.put("verifyCode", verifyCode);
        request(map, null);
    }
}
