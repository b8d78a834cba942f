/*
 * Response model for starting password reset. Its data object holds a masked mobile number and an
 * encoded real name, reached through body.data, and getSubclassBody hands the body to the base
 * class.
 */
package com.valnolor.wallet.password.model;

import java.io.Serializable;

import unnamed.BaseResponse;
import unnamed.ResponseBody;
import unnamed.ResponseListener;

public class ResetPwdRespone extends BaseResponse {

    private static final long serialVersionUID = -3149426747224351444L;

    public ResetPwdRespone(ResponseListener responseListener) {
        super(responseListener);
    }

    public class ResetPwdData implements Serializable {
        private static final long serialVersionUID = 7653996740118170916L;
        /**
         * The number as the server sends it, already masked.
         */
        public String maskMobile;
        /**
         * Kept in the form the server sends; not decoded here.
         */
        public String realNameEnc;
    }


    public static class Body extends ResponseBody implements Serializable {
        private static final long serialVersionUID = 5983798563363638824L;
        public ResetPwdData data;
    }
    public Body body;

    @Override
    public ResponseBody getSubclassBody() {
        // Returns body unchanged; null until assigned.
        return this.body;
    }
}
