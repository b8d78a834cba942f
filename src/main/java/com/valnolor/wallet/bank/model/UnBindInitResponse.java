/*
 * Result of the unbind init call. body.data.isArtificial is its only field, and getSubclassBody
 * returns body for BaseResponse.
 */
package com.valnolor.wallet.bank.model;

import java.io.Serializable;

import unnamed.BaseResponse;
import unnamed.ResponseBody;
import unnamed.ResponseListener;

public class UnBindInitResponse extends BaseResponse {

    private static final long serialVersionUID = -6707468876539848517L;

    public class UnBindInit implements Serializable {

        private static final long serialVersionUID = 3890353116815757312L;

        /**
         * Kept as a String, so callers compare its text rather than a boolean.
         */
        public String isArtificial;

    }

    public static class Body extends ResponseBody implements Serializable {
        private static final long serialVersionUID = -6765236440849678971L;
        public UnBindInit data;
    }

    public Body body;

    /**
     * 子类必须实现该函数，以便该函数可以获取到自己的ResponseBody
     */
    @Override
    public ResponseBody getSubclassBody() {
        return body;
    }

    /**
     * 构造函数
     * 
     * @param rListener
     */
    public UnBindInitResponse(ResponseListener rListener) {
        super(rListener);
    }

}
