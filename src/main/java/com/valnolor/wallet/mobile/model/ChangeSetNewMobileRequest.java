/*
 * Sends the SETNEWMOBILE call with a token and an SMS validation code. ChangeMobileNumberActivity
 * sets both before calling request(null), and opType is not used.
 */
package com.valnolor.wallet.mobile.model;

import java.util.HashMap;

import unnamed.ApiPath;
import unnamed.BaseRequest;

public class ChangeSetNewMobileRequest extends BaseRequest {
    private String token;
    private String validateCode;

    public ChangeSetNewMobileRequest(ChangeSetNewMobileResponse response) {
        responseMode = response;
        requestInfo = ApiPath.SETNEWMOBILE;
    }

    @Override
    public HashMap<String, String> parameters() {
        HashMap<String, String> map = new HashMap<String,String>();
        map.put("token", getToken());
        map.put("validateCode", getValidateCode());
        return map;
    }

    @Override
    public void request(String opType) {
        super.request(parameters(),null);
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setValidateCode(String code) {
        this.validateCode = code;
    }

    public String getToken() {
        return token;
    }

    public String getValidateCode() {
        return validateCode;
    }
}
