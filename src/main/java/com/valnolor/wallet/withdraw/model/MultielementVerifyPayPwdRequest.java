package com.valnolor.wallet.withdraw.model;

import java.util.HashMap;

import unnamed.ActionTracker;
import unnamed.ApiPath;
import unnamed.BaseRequest;

/**
 * Description 校验支付密码
 */
public class MultielementVerifyPayPwdRequest extends BaseRequest {

    public MultielementVerifyPayPwdRequest(MultielementVerifyPayPwdResponse responseMode) {
        this.responseMode = responseMode;
        // Binds this request to the MULTIELEMENTVERIFYPAYPWD path.
        this.requestInfo = ApiPath.MULTIELEMENTVERIFYPAYPWD;
    }

    /**
     * @param token 用户登录的token
     * @param operType 操作类型
     * @param payPwd 支付密码
     */
    public void doRequest(String token, String operType, String payPwd, String session) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("operType", operType);
        // The raw password never enters the map. Only the result of ActionTracker.encryptPassword,
        // called with the session value, is sent, under the key payPassword.
        params.put("payPassword", ActionTracker.encryptPassword(payPwd, session));
        
        request(params, null);
    }
}
