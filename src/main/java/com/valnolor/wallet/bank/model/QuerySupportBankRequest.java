/*
 * Queries ApiPath.QUERYSUPPORTBANK with the token and an operType value. The
 * QuerySupportBankResponse given at construction receives the result.
 */
package com.valnolor.wallet.bank.model;

import java.util.HashMap;

import unnamed.ApiPath;
import unnamed.BaseRequest;

/**
 * @description 查询网银银行
 */
public class QuerySupportBankRequest extends BaseRequest {
    /**
     * 构造函数
     * 
     * @param responseMode
     */
    public QuerySupportBankRequest(QuerySupportBankResponse responseMode) {
        this.responseMode = responseMode;
        this.requestInfo = ApiPath.QUERYSUPPORTBANK;
    }

    /**
     * @params token
     * @params operType
     */
    public void doRequest(String token, String operType) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("token", token);
        map.put("operType", operType);
        // The second argument is null, so no device id is sent with this query.
        request(map, null);
    }
}
