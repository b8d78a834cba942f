/*
 * Response model for the hosting SMS call. The listener goes to BaseResponse, and getSubclassBody
 * returns the body field. body.data is a HostSMS that adds no fields to what ResponseBody
 * declares.
 */
package com.valnolor.wallet.entrust.model;

import java.io.Serializable;

import unnamed.BaseResponse;
import unnamed.ResponseBody;
import unnamed.ResponseListener;

public class HostSMSResponse extends BaseResponse {

    public HostSMSResponse(ResponseListener listenre) {
        super(listenre);
    }

    private static final long serialVersionUID = -4032381863766765543L;

    public Body body;


    @Override
    public ResponseBody getSubclassBody() {
        return body;
    }

    public static class Body extends ResponseBody implements Serializable {

        private static final long serialVersionUID = -1245724591260747359L;
        public HostSMS data;
    }

    /**
     * Empty apart from its serialVersionUID, so callers can read only the ResponseBody fields.
     */
    public static class HostSMS extends ResponseBody implements Serializable{

        private static final long serialVersionUID = -9075555591977690958L;

    }

}
