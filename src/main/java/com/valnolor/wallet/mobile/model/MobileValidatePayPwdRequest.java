/*
 * Sends the MOBILEVALIDATEPAYPWD call with a token and the encrypted pay password. The reply goes
 * to the MobileValidatePayPwdRespone given to the constructor.
 */
package com.valnolor.wallet.mobile.model;

import java.util.HashMap;

import unnamed.ActionTracker;
import unnamed.ApiPath;
import unnamed.BaseRequest;

public class MobileValidatePayPwdRequest extends BaseRequest {
    private String token;
    private String payPassword;
    public MobileValidatePayPwdRequest(MobileValidatePayPwdRespone respone) {
        responseMode = respone;
        requestInfo = ApiPath.MOBILEVALIDATEPAYPWD;
    }

    /**
     * Builds its parameters only from its arguments, so values stored through setToken or
     * setPayPassword do not change what is sent.
     */
    public void doRequest(String token, String salt, String payPwd) {

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        // The salt and the plain password are combined by encryptPassword. Only that result is
        // sent as "payPassword".
        String value = ActionTracker.encryptPassword(salt, payPwd);
        params.put("payPassword", value);
        super.request(params, null);
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setPayPassword(String pwd) {
        this.payPassword = pwd;
    }

    public String getToken() {
        return token;
    }

    public String getPayPassword() {
        return payPassword;
    }

}
