/*
 * Reply holder for the mobile-change init call. body is handed to the base class through
 * getSubclassBody, and its data carries memberType and realNameEnc.
 */
package com.valnolor.wallet.mobile.model;

import java.io.Serializable;

import unnamed.BaseResponse;
import unnamed.ResponseBody;
import unnamed.ResponseListener;

public class ChangeMobileInitResponse extends BaseResponse {
    private static final long serialVersionUID = -4632925414804577448L;

    public Body body;

    public ChangeMobileInitResponse(ResponseListener responseListener) {
        super(responseListener);
    }

    @Override
    public ResponseBody getSubclassBody() {
        return body;
    }

    public static class Body extends ResponseBody implements Serializable{
        private static final long serialVersionUID = -5868399999374901272L;
        public ChangeMobileInit data;
    }

    /**
     * Unlike Body, ChangeMobileInit is a non-static inner class, so each instance is tied to an
     * enclosing ChangeMobileInitResponse.
     */
    public class ChangeMobileInit implements Serializable{
        private static final long serialVersionUID = -6770319082161806288L;
        public String memberType;
        public String realNameEnc;
    }

}
