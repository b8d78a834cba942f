/*
 * Reply model for the add-card setup call. body.data carries realNameEnc, certNoEnc, an
 * isSetPayPwd string and a Protocol with a domain and a list of parameter and description items.
 * getSubclassBody hands body to BaseResponse.
 */
package com.valnolor.wallet.withdraw.model;

import java.io.Serializable;
import java.util.ArrayList;

import unnamed.BaseResponse;
import unnamed.ResponseBody;
import unnamed.ResponseListener;

/**
 * Description 添加银行卡初始化接口
 */
public class BindCardInitResponse extends BaseResponse {
    // 序列化id
    private static final long serialVersionUID = -8452298087371543288L;
    
    public Body body;
    
    public BindCardInitResponse(ResponseListener listener) {
        super(listener);
    }
    
    @Override
    public ResponseBody getSubclassBody() {
        return body;
    }

    /**
     * Body is static, so it can be created without an enclosing response, while BindCardInit,
     * Protocol and ProtocolItem are inner classes.
     */
    public static class Body extends ResponseBody implements Serializable {
        // 序列化id
        private static final long serialVersionUID = 2219365080554923231L;
        
        public BindCardInit data;
    }

    /**
     * 添加银行卡初始化内对象
     */
    public class BindCardInit implements Serializable {
        // 序列化id
        private static final long serialVersionUID = -6655357647042981293L;

        public String realNameEnc;
        public String certNoEnc;
        public Protocol protocol;
        /**
         * Stored as a String, so compare its text before treating it as yes or no.
         */
        public String isSetPayPwd;
    }

    /**
     * 协议对象
     */
    public class Protocol implements Serializable {
        // 序列化id
        private static final long serialVersionUID = 8610237434276258354L;

        public String domain;
        public ArrayList<ProtocolItem> items;
    }

    /**
     * 协议子对象
     */
    public class ProtocolItem implements Serializable {
        // 序列化id
        private static final long serialVersionUID = 8676942341108047019L;

        public String parameter;
        public String desc;
    }
}
