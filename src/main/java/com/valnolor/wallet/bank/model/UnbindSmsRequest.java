/*
 * Requests an SMS code for unbinding the card with the given id by sending the token and cardId to
 * ApiPath.UNBINDSMS.
 */
package com.valnolor.wallet.bank.model;

import java.util.HashMap;

import unnamed.ApiPath;
import unnamed.BaseRequest;

public class UnbindSmsRequest extends BaseRequest{

    /**
     * 构造方法
     * @param responseMode
     */
    public UnbindSmsRequest(UnbindSmsResponse responseMode) {
        this.responseMode = responseMode;
        this.requestInfo = ApiPath.UNBINDSMS;
    }
    public void doRequest(String token, String cardId) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("token", token);
        map.put("cardId", cardId);
        // Second argument null, so no device id goes with this request.
        request(map, null);
    }
}
