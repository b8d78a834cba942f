/*
 * Reply model for the SMS send call; getSubclassBody returns body to BaseResponse.
 */
package com.valnolor.wallet.withdraw.model;

import java.io.Serializable;

import unnamed.BaseResponse;
import unnamed.ResponseBody;
import unnamed.ResponseListener;

public class MultielementHostSmsResponse extends BaseResponse {
    // 序列化id
    private static final long serialVersionUID = -1047627557083081250L;

    public Body body;
    
    public MultielementHostSmsResponse(ResponseListener listener) {
        super(listener);
    }
    
    @Override
    public ResponseBody getSubclassBody() {
        return body;
    }

    public static class Body extends ResponseBody implements Serializable {
        // 序列化id
        private static final long serialVersionUID = -1795572525972769729L;
        
        /**
         * MultielementValidateSms declares no fields, so data can only show whether an object was
         * present.
         */
        public MultielementValidateSms data;
    }
    
    /**
     * 发送绑定银行卡快捷短信内对象
     */
    public class MultielementValidateSms implements Serializable {
        // 序列化id
        private static final long serialVersionUID = -3617667554447831152L;
        
    }
}
