/*
 * Response model for a verification code check. Body.data is a VerifyCode with a single status
 * string, and getSubclassBody returns Body to the BaseResponse superclass.
 */
package com.valnolor.wallet.pay.model;

import java.io.Serializable;

import unnamed.BaseResponse;
import unnamed.ResponseBody;
import unnamed.ResponseListener;

public class MVerifyCodeResponse extends BaseResponse {

    public MVerifyCodeResponse(ResponseListener listener) {
        super(listener);
    }
    
    private static final long serialVersionUID = -3447305493467522463L;
    
    public Body body;
    
    @Override
    public ResponseBody getSubclassBody() {
        return body;
    }
    
    /**data元素内容*/
    public static class VerifyCode implements Serializable {
        private static final long serialVersionUID = 2782076618323432821L;
        /**验证码状态*/
        public String status;
    }
    
    /**响应报文中的body元素内容*/
    public static class Body extends ResponseBody implements Serializable {
        private static final long serialVersionUID = -123366576650500384L;
        /**data元素*/
        public VerifyCode data;
    }
}
