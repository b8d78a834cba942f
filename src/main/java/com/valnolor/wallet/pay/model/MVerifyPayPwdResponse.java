/*
 * Response model for a payment password check. Body.data is an MVerifyPayPwd whose only field is a
 * status string, and getSubclassBody returns Body to the BaseResponse superclass.
 */
package com.valnolor.wallet.pay.model;

import java.io.Serializable;

import unnamed.BaseResponse;
import unnamed.ResponseBody;
import unnamed.ResponseListener;

public class MVerifyPayPwdResponse extends BaseResponse {

    public MVerifyPayPwdResponse(ResponseListener listener) {
        super(listener);
    }
    
    private static final long serialVersionUID = 909824176150126184L;
    
    public Body body;
    
    @Override
    public ResponseBody getSubclassBody() {
        return body;
    }
    
    /**data元素内容*/
    public static class MVerifyPayPwd implements Serializable {
        private static final long serialVersionUID = -2966272368265900521L;
        /**
         * Kept as a String, so whatever status text the response carries is held without
         * conversion.
         */
        public String status;
    }
    
    /**响应报文中的body元素内容*/
    public static class Body extends ResponseBody implements Serializable {
        private static final long serialVersionUID = 5358662770569291194L;
        public MVerifyPayPwd data;
    }
}
