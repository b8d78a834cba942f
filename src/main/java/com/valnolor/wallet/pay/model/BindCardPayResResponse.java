/*
 * Response model for a bind-card payment result. Body.data holds a PayResult with msg and status
 * strings, and getSubclassBody gives the body to the BaseResponse superclass.
 */
package com.valnolor.wallet.pay.model;

import java.io.Serializable;

import unnamed.BaseResponse;
import unnamed.ResponseBody;
import unnamed.ResponseListener;

public class BindCardPayResResponse extends BaseResponse {

    public BindCardPayResResponse(ResponseListener listener) {
        super(listener);
    }
    
    private static final long serialVersionUID = 9054145826316603088L;
    
    public Body body;
    
    @Override
    public ResponseBody getSubclassBody() {
        return body;
    }
    
    /**body元素内容*/
    public static class PayResult implements Serializable {
        private static final long serialVersionUID = -444958011116934523L;
        public String msg;
        /**
         * Status is held as a String, not a number or enum, so any status text in the response is
         * stored without conversion.
         */
        public String status;
    }
    
    /**响应报文中的body元素内容*/
    public static class Body extends ResponseBody implements Serializable {
        private static final long serialVersionUID = -2304392103259216964L;
        public PayResult data;
    }
}
