/*
 * Response model for setting the authority quota. The constructor passes the listener to
 * BaseResponse, and getSubclassBody returns the public body field. That field holds a Body whose
 * data is an Authority carrying status, auth type and quota strings.
 */
package com.valnolor.wallet.entrust.model;

import java.io.Serializable;

import unnamed.BaseResponse;
import unnamed.ResponseBody;
import unnamed.ResponseListener;

/**
 * 授权额度设置
 *
 */
public class AuthorityResponse extends BaseResponse {

    private static final long serialVersionUID = 2465354929764400988L;
    /**
     * Stays null until something assigns it, and getSubclassBody returns it unchanged.
     */
    public Body body;


    public AuthorityResponse(ResponseListener listenre) {
        super(listenre);
    }

    @Override
    public ResponseBody getSubclassBody() {
        return body;
    }

    public static class Body extends ResponseBody implements Serializable {
        private static final long serialVersionUID = 2454761979604895815L;
        public Authority data;
    }

    public  static class Authority implements Serializable {
        

        private static final long serialVersionUID = -4129997618908874043L;
        /**
         * Amounts are kept as strings, so any arithmetic on quota or dayQuota needs parsing first.
         */
        public String    status;
        public String      authType;
        public String      quota;
        public String      dayQuota;

    }

}
