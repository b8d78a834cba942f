/*
 * Sends the VERIFYMOBILE call with the token and the new number, both of which the caller sets
 * first. parameters builds the map and request sends it, ignoring opType.
 */
package com.valnolor.wallet.mobile.model;

import java.util.HashMap;

import unnamed.ApiPath;
import unnamed.BaseRequest;

public class ChangeMobileVerifySmsRequest extends BaseRequest {
    private String token;
    private String newMobile;

    public ChangeMobileVerifySmsRequest(ChangeMobileVerifySmsResponse response) {
        responseMode = response;
        requestInfo = ApiPath.VERIFYMOBILE;
    }

    @Override
    public HashMap<String, String> parameters() {
        // HashMap accepts null values, so a setter that was never called produces a key mapped to
        // null rather than a missing key.
        HashMap<String, String> map = new HashMap<String,String>();
        map.put("token", getToken());
        map.put("newMobile", getNewMobile());
        return map;
    }

    @Override
    public void request(String opType) {
        super.request(parameters(),null);
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Fills the newMobile parameter, although the setter is named setMobile.
     */
    public void setMobile(String mobile) {
        this.newMobile = mobile;
    }

    public String getToken() {
        return token;
    }

    public String getNewMobile() {
        return newMobile;
    }
}
