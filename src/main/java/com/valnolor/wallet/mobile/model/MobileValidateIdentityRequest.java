/*
 * Sends the MOBILEVALIDATEIDENTITY call. sendRequest takes all its values as arguments and passes
 * the real name and ID number only in the combined form returned by
 * ActionTracker.encodeIdentityCard, under "identityCard".
 */
package com.valnolor.wallet.mobile.model;

import java.util.HashMap;

import unnamed.ActionTracker;
import unnamed.ApiPath;
import unnamed.BaseRequest;

public class MobileValidateIdentityRequest extends BaseRequest {
    private String token;

    public MobileValidateIdentityRequest(MobileValidateIdentityResponse response ) {
        responseMode = response;
        requestInfo = ApiPath.MOBILEVALIDATEIDENTITY;
    }

    public void sendRequest(String token, String realName, String identifyCardNum) {

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        String value = ActionTracker.encodeIdentityCard(realName, identifyCardNum);
        params.put("identityCard", value);
        super.request(params, null);

    }
}
