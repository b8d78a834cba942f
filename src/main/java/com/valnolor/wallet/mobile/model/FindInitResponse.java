/*
 * Reply holder for an init call whose data carries memberType, realNameEnc and maskMobile. The
 * layout matches ChangeMobileInitResponse except for maskMobile, and body is handed to the base
 * class through getSubclassBody.
 */
package com.valnolor.wallet.mobile.model;

import java.io.Serializable;

import unnamed.BaseResponse;
import unnamed.ResponseBody;
import unnamed.ResponseListener;

public class FindInitResponse extends BaseResponse {
    private static final long serialVersionUID = 627375341906249974L;

    public Body body;

    public FindInitResponse(ResponseListener responseListener) {
        super(responseListener);
    }

    @Override
    public ResponseBody getSubclassBody() {
        return body;
    }

    public static class Body extends ResponseBody implements Serializable{

        private static final long serialVersionUID = -3871794636269239925L;
        public  FindInit data;
    }

    public class FindInit  implements Serializable {
        private static final long serialVersionUID = -3900333882016426591L;
        public String memberType;
        public String realNameEnc;

        /**
         * Only this field distinguishes FindInit from ChangeMobileInit.
         */
        public String maskMobile;
    }
}
