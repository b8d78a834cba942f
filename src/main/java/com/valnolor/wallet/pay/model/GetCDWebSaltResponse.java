/*
 * Response model carrying a salt string. Body.data is a Salt whose single salt field holds the
 * value, and getSubclassBody returns Body to the BaseResponse superclass.
 */
package com.valnolor.wallet.pay.model;

import java.io.Serializable;

import unnamed.BaseResponse;
import unnamed.ResponseBody;
import unnamed.ResponseListener;

public class GetCDWebSaltResponse extends BaseResponse {

    public GetCDWebSaltResponse(ResponseListener listener) {
        super(listener);
    }
    
    private static final long serialVersionUID = 9054145826316603088L;
    
    public Body body;
    
    @Override
    public ResponseBody getSubclassBody() {
        return body;
    }
    
    /**body元素内容*/
    public static class Salt implements Serializable {
        private static final long serialVersionUID = -444958011116934523L;
        /**
         * body and data both start out null until assigned, so reading body.data.salt needs both
         * to be set.
         */
        public String salt;
    }
    
    /**响应报文中的body元素内容*/
    public static class Body extends ResponseBody implements Serializable {
        private static final long serialVersionUID = -2304392103259216964L;
        public Salt data;
    }
}
