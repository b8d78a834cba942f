/*
 * Request to ApiPath.BINDCARD whose reply goes to the given BindCardResponse. doRequest puts its
 * five arguments into a map under fixed keys and passes that map to the inherited request.
 */
package com.valnolor.wallet.withdraw.model;

import java.util.HashMap;

import unnamed.ApiPath;
import unnamed.BaseRequest;

/**
 * Description 添加银行卡
 */
public class BindCardRequest extends BaseRequest {
    public BindCardRequest(BindCardResponse responseMode) {
        this.responseMode = responseMode;
        this.requestInfo = ApiPath.BINDCARD;
    }

    public void doRequest(String token, String bankCode, String bankCardNo, String cardType,
        String cardAttr) {
        /** 将要上传的参数保存了map里面 */
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", token); // 用户登录token
        params.put("bankCode", bankCode); // 银行代码
        params.put("bankCardNo", bankCardNo); // 银行卡号
        params.put("cardType", cardType); // 卡类型
        params.put("cardAttr", cardAttr); // 卡属性
        request(params, null);
    }
}
