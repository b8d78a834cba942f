/*
 * Response model for the init step of relieving an authorization. The listener goes to
 * BaseResponse, and getSubclassBody returns the body field. body.data is a RelieveInit holding a
 * masked verification mobile, a single AuthInfo and a pay-password flag.
 */
package com.valnolor.wallet.entrust.model;

import java.io.Serializable;

import unnamed.BaseResponse;
import unnamed.ResponseBody;
import unnamed.ResponseListener;

/**
 * 解除授权初始化
 *
 */
public class RelieveInitResponse extends BaseResponse {
    public RelieveInitResponse(ResponseListener listenre) {
        super(listenre);
    }

    private static final long serialVersionUID = 8568152468828335154L;

    public Body body;

    @Override
    public ResponseBody getSubclassBody() {
        return body;
    }

    public static class Body extends ResponseBody implements Serializable {

        private static final long serialVersionUID = 1304955990358810972L;
        public RelieveInit data;
    }

    public static class RelieveInit implements Serializable {

        private static final long serialVersionUID = -3179351703796157382L;
        public String                       verifyMobileMask;
        /**
         * Holds a single authorization, unlike the list that InitResponse returns.
         */
        public AuthInfo authInfo;
        public String                       isSetPayPwd;

    }

    /**
     * Carries authId, which InitResponse.AuthInfo lacks, and drops that class's bank name, card
     * number and phone fields.
     */
    public static class AuthInfo implements Serializable {

        private static final long serialVersionUID = 7522727383532652854L;

        public String authId;
        public String authType;
        public String authTypeDesc;
        public String cardId;
        public String singleLimit;
        public String dayLimit;
    }


}
