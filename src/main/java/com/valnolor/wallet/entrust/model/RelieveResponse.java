/*
 * Response model for relieving a withhold authorization. The listener goes to BaseResponse, and
 * getSubclassBody returns the body field. body.data is a Relieve whose status and msg strings
 * describe the outcome.
 */
package com.valnolor.wallet.entrust.model;

import java.io.Serializable;

import unnamed.BaseResponse;
import unnamed.ResponseBody;
import unnamed.ResponseListener;

/**
 * 解除代扣授权
 *
 */
public class RelieveResponse extends BaseResponse {
    private static final long serialVersionUID = 2465354929764400988L;
    public Body body;


    public RelieveResponse(ResponseListener listenre) {
        super(listenre);
    }

    @Override
    public ResponseBody getSubclassBody() {
        return body;
    }

    public static class Body extends ResponseBody implements Serializable {

        private static final long serialVersionUID = 2454761979604895815L;
        public Relieve data;
    }

    /**
     * Relieve also extends ResponseBody, so besides status and msg it carries whatever fields that
     * base type declares.
     */
    public static class Relieve extends ResponseBody implements Serializable {
        private static final long serialVersionUID = 2454761979604895815L;
        public String    status;
        public String    msg;

    }

}
