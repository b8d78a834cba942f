/*
 * Builds the VERIFYMOBILEINIT call, with the token as its only parameter; the reply goes to the
 * ChangeMobileInitResponse given to the constructor. setToken must be called first, and request
 * ignores opType.
 */
package com.valnolor.wallet.mobile.model;

import java.util.HashMap;

import unnamed.ApiPath;
import unnamed.BaseRequest;

public class ChangeMobileInitRequest extends BaseRequest {
    private String token;

    public ChangeMobileInitRequest(ChangeMobileInitResponse response) {
        responseMode = response;
        requestInfo = ApiPath.VERIFYMOBILEINIT;
    }

    @Override
    public void request(String opType) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", getToken());
        super.request(params, null);
    }

    public void setToken(String value) {
        token = value;
    }

    public String getToken() {
        return token;
    }
}
