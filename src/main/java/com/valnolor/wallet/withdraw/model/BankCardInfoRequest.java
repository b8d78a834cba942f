/*
 * Request to ApiPath.BANKCARDLIST; its reply fills the BankCardInfoResponse given to the
 * constructor. parameters() sends only the token stored through setToken. request(token, cardId)
 * instead builds its own map with the token and cardId and passes it to the inherited request.
 */
package com.valnolor.wallet.withdraw.model;

import java.util.HashMap;

import unnamed.ApiPath;
import unnamed.BaseRequest;

/**
 * Description 获取用户银行卡信息接口
 */
public class BankCardInfoRequest extends BaseRequest {
    public BankCardInfoRequest(BankCardInfoResponse responseMode) {
        this.responseMode = responseMode;
        this.requestInfo = ApiPath.BANKCARDLIST;
    }

    @Override
    public HashMap<String, String> parameters() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", getToken());
        return params;
    }

    /**
     * @param token  token值
     * @param cardId 银行卡编号
     */
    public void request(String token, String cardId) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("cardId", cardId);
        request(params, null);
    }

    // set
    private String token;

    public void setToken(String token) {
        this.token = token;
    }

    // get
    public String getToken() {
        return token;
    }

}
