/*
 * SMS send request to ApiPath.MULTIELEMENTHOSTSMS whose reply goes to the given
 * MultielementHostSmsResponse. doRequest sends only the token and operType.
 */
package com.valnolor.wallet.withdraw.model;

import java.util.HashMap;

import unnamed.ApiPath;
import unnamed.BaseRequest;

/**
 * Description 发送绑定银行卡快捷短信
 */
public class MultielementHostSmsRequest extends BaseRequest {

    public MultielementHostSmsRequest(MultielementHostSmsResponse responseMode) {
        this.responseMode = responseMode;
        this.requestInfo = ApiPath.MULTIELEMENTHOSTSMS;
    }

    public void doRequest(String token, String operType) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", token); // 用户登录token
        params.put("operType", operType); // 操作类型
        request(params, null);
    }

}
