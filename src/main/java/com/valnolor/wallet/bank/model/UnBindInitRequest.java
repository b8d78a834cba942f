/*
 * Starts an unbind at ApiPath.UNBINDCARDINIT, sending the token and the card id.
 */
package com.valnolor.wallet.bank.model;

import java.util.HashMap;

import unnamed.ApiPath;
import unnamed.BaseRequest;

public class UnBindInitRequest extends BaseRequest {

    public UnBindInitRequest(UnBindInitResponse responseMode) {
        this.responseMode = responseMode;
        requestInfo = ApiPath.UNBINDCARDINIT;
    }

    public void doRequest(String token, String cardId, String deviceId) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("token", token);
        map.put("cardId", cardId);
        // deviceId goes as request's second argument, not into the parameter map; the other
        // requests here pass null.
        request(map, deviceId);
    }

}
