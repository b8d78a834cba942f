/*
 * Sends the token, bank code, card number and mobile number to ApiPath.BINDCARDSMS. The
 * BindBankCardVerifySmsResponse given to the constructor receives the result.
 */
package com.valnolor.wallet.bank.model;

import java.util.HashMap;

import unnamed.ApiPath;
import unnamed.BaseRequest;

public class BindBankCardVerifySmsRequest extends BaseRequest {

    /**
     * 构造函数
     * 
     * @param responseMode
     */
    public BindBankCardVerifySmsRequest(BindBankCardVerifySmsResponse responseMode) {
        this.responseMode = responseMode;
        requestInfo = ApiPath.BINDCARDSMS;
    }

    public void doRequest(String token, String bankCode, String bankCardNo, String mobile) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("token", token);
        map.put("bankCode", bankCode);
        map.put("bankCardNo", bankCardNo);
        map.put("mobile", mobile);
        // Second argument null; UnBindInitRequest passes a device id in this place.
        request(map, null);
    }

}
