/*
 * Reply model for the bind-card call: body.data carries only a cardId, and getSubclassBody returns
 * body to BaseResponse.
 */
package com.valnolor.wallet.withdraw.model;

import java.io.Serializable;

import unnamed.BaseResponse;
import unnamed.ResponseBody;
import unnamed.ResponseListener;

/**
 * Description 添加银行卡
 */
public class BindCardResponse extends BaseResponse {
    // 序列化id
    private static final long serialVersionUID = 75600244232942387L;

    public Body body;
    
    public BindCardResponse(ResponseListener listener) {
        super(listener);
    }

    @Override
    public ResponseBody getSubclassBody() {
        return body;
    }
    
    /**
     * Body is static, but BindCard is an inner class that needs an enclosing BindCardResponse.
     */
    public static class Body extends ResponseBody implements Serializable {
        // 序列化id
        private static final long serialVersionUID = 5194761382139074893L;
        
        public BindCard data;
    }
    
    /**
     * 添加银行卡内对象
     */
    public class BindCard implements Serializable {
        // 序列化id
        private static final long serialVersionUID = 8385089223015468047L;
        
        public String cardId;
    }
}
