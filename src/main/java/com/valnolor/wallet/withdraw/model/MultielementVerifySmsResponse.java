/*
 * Reply model for the SMS code check; body.data carries a single status string inside a static
 * Body.
 */
package com.valnolor.wallet.withdraw.model;

import java.io.Serializable;

import unnamed.BaseResponse;
import unnamed.ResponseBody;
import unnamed.ResponseListener;

/**
 * Description 校验验证码
 */
public class MultielementVerifySmsResponse extends BaseResponse {
    // 序列化id
    private static final long serialVersionUID = -8839852878689858538L;

    public Body body;
    
    public MultielementVerifySmsResponse(ResponseListener listener) {
        super(listener);
    }

    @Override
    public ResponseBody getSubclassBody() {
        return null;
    }

    public static class Body extends ResponseBody implements Serializable {
        // 序列化id
        private static final long serialVersionUID = -1880824441272681866L;

        public MultielementVerifySms data;
    }

    /**
     * 校验验证码内对象
     */
    public class MultielementVerifySms implements Serializable {
        // 序列化id
        private static final long serialVersionUID = 3486234937762433232L;

        /**
         * The status is kept as text, so compare string values to read the result.
         */
        public String status;
    }
}
