/*
 * Mixed-validation query to ApiPath.GETMULTIELEMENTVALIDATE whose reply goes to the given
 * MultielementValidateResponse. doRequest maps the token, operType and cardId and passes the map
 * to the inherited request.
 */
package com.valnolor.wallet.withdraw.model;

import java.util.HashMap;

import unnamed.ApiPath;
import unnamed.BaseRequest;

/**
 * Description 获取混合验证接口
 */
public class MultielementValidateRequest extends BaseRequest {

    public MultielementValidateRequest(MultielementValidateResponse responseMode) {
        this.responseMode = responseMode;
        this.requestInfo = ApiPath.GETMULTIELEMENTVALIDATE;
    }

    /**
     * @param token 用户登录的token
     * @param operType 操作类型
     * @param cardId 银行卡编号
     */
    public void doRequest(String token, String operType, String cardId) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("operType", operType);
        params.put("cardId", cardId);
        
        request(params, null);
    }
}
