/*
 * Card BIN lookup request to ApiPath.CHECKCARDBIN whose reply goes to the given
 * CheckCardBinResponse. doRequest maps the token, card number, operation type and order amount
 * under fixed keys and passes the map to the inherited request.
 */
package com.valnolor.wallet.withdraw.model;

import java.util.HashMap;

import unnamed.ApiPath;
import unnamed.BaseRequest;

/**
 * Description 根据银行卡卡号获取银行卡卡bin接口
 */
public class CheckCardBinRequest extends BaseRequest {
    
    public CheckCardBinRequest(CheckCardBinResponse responseMode) {
        this.responseMode = responseMode;
        this.requestInfo = ApiPath.CHECKCARDBIN;
    }   

    /** 请求接口 */
    public void doRequest(String token, String cardNo, String operType, String orderAmount) {
        
        // 将要上传的参数保存到map中
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", token); // token值
        params.put("cardNo", cardNo); // 银行卡号
        params.put("operType", operType); // 操作类型
        params.put("orderAmount", orderAmount); // 订单金额
        
        request(params, null);
    }
}
