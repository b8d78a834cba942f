/*
 * SMS code check request to ApiPath.MULTIELEMENTVERIFYSMS whose reply goes to the given
 * MultielementVerifySmsResponse. doRequest maps the token, operType and the typed code and passes
 * the map to the inherited request.
 */
package com.valnolor.wallet.withdraw.model;

import java.util.HashMap;

import unnamed.ApiPath;
import unnamed.BaseRequest;

/**
 * Description 校验验证码
 */
public class MultielementVerifySmsRequest extends BaseRequest {

    public MultielementVerifySmsRequest(MultielementVerifySmsResponse responseMode) {
        this.responseMode = responseMode;
        this.requestInfo = ApiPath.MULTIELEMENTVERIFYSMS;
    }

    /**
     * @param token 用户登录token
     * @param operType 操作类型
     * @param verifyCode 短信验证码
     */
    public void doRequest(String token, String operType, String verifyCode) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("operType", operType);
        params.put("verifyCode", verifyCode);
        
        request(params, null);
    }
}
