/*
 * Sends the token and the payment password to ApiPath.UNBINDVERIFYPWD. The password is first
 * transformed by ActionTracker.encryptPassword with a salt. Both unbind activities call this right
 * after their salt response arrives.
 */
package com.valnolor.wallet.bank.model;

import java.util.HashMap;

import unnamed.ActionTracker;
import unnamed.ApiPath;
import unnamed.BaseRequest;

public class UnBindVerifyPwdRequest extends BaseRequest {
    /**
     * 构造函数
     * 
     * @param responseMode
     */
    public UnBindVerifyPwdRequest(UnBindVerifyPwdResponse responseMode) {
        this.responseMode = responseMode;
        requestInfo = ApiPath.UNBINDVERIFYPWD;
    }

    /**
     * @function 解绑银行卡验密
     * @params token
     * @params payPwd
     * @params salt
     */
    public void doRequest(String token, String payPwd, String salt) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("token", token);
        // Only the value returned by encryptPassword goes into the map; the raw password is not
        // added.
        String pwd = ActionTracker.encryptPassword(payPwd, salt);
        map.put("payPwd", pwd);
        request(map, null);
    }
}
