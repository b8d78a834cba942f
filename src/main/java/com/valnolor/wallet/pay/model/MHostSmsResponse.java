/*
 * Response model whose Body.data is a plain String rather than a nested object. getSubclassBody
 * returns that Body to the BaseResponse superclass.
 */
package com.valnolor.wallet.pay.model;

import java.io.Serializable;

import unnamed.BaseResponse;
import unnamed.ResponseBody;
import unnamed.ResponseListener;

public class MHostSmsResponse extends BaseResponse {

    public MHostSmsResponse(ResponseListener listener) {
        super(listener);
    }
    
    private static final long serialVersionUID = 9054145826316603088L;
    
    public Body body;
    
    @Override
    public ResponseBody getSubclassBody() {
        return body;
    }
    
    /**响应报文中的body元素内容*/
    public static class Body extends ResponseBody implements Serializable {
        private static final long serialVersionUID = -2304392103259216964L;
        /**
         * Callers read the value as body.data directly, with no further object to unwrap.
         */
        public String data;
    }
}
