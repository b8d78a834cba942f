/*
 * Reply model for the pay-password check: body.data carries a single status string, and
 * getSubclassBody returns body to BaseResponse.
 */
package com.valnolor.wallet.withdraw.model;

import java.io.Serializable;

import unnamed.BaseResponse;
import unnamed.ResponseBody;
import unnamed.ResponseListener;

/**
 * Description 校验支付密码
 */
public class MultielementVerifyPayPwdResponse extends BaseResponse {
    // 序列化id
    private static final long serialVersionUID = -8264901658845975761L;

    public Body body;
    
    public MultielementVerifyPayPwdResponse(ResponseListener listener) {
        super(listener);
    }
    

    @Override
    public ResponseBody getSubclassBody() {
        return body;
    }

    public static class Body extends ResponseBody implements Serializable {
        // 序列化id
        private static final long serialVersionUID = 2276086453362164194L;

        public MultielementVerifyPayPwd data;
    }
    
    /**
     * 校验支付密码内对象
     */
    public class MultielementVerifyPayPwd implements Serializable {
        // 序列化id
        private static final long serialVersionUID = 6921672447033931671L;

        /**
         * The status is kept as text, so callers compare string values to read the result.
         */
        public String status;
    }
}
