/*
 * Response model for requesting an SMS verification code. The listener goes to BaseResponse, and
 * getSubclassBody returns the body field. Its data is a plain String rather than a nested type,
 * read straight from body.data.
 */
package com.valnolor.wallet.entrust.model;

import java.io.Serializable;

import unnamed.BaseResponse;
import unnamed.ResponseBody;
import unnamed.ResponseListener;

/**
 * 获取短信验证码
 *
 */
public class VerifyCodeResponse extends BaseResponse {

    private static final long serialVersionUID = 2465354929764400988L;
    public Body body;


    public VerifyCodeResponse(ResponseListener listenre) {
        super(listenre);
    }

    @Override
    public ResponseBody getSubclassBody() {
        return body;
    }

    public static class Body extends ResponseBody implements Serializable {
        private static final long serialVersionUID = 2454761979604895815L;
        public String data;
    }

}
