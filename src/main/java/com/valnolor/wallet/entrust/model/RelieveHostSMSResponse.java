package com.valnolor.wallet.entrust.model;

import java.io.Serializable;

import unnamed.BaseResponse;
import unnamed.ResponseBody;
import unnamed.ResponseListener;

public class RelieveHostSMSResponse extends BaseResponse {

    public RelieveHostSMSResponse(ResponseListener listenre) {
        super(listenre);
    }

    /**
     * The serialVersionUIDs repeat those of the other SMS responses; the class name still keeps
     * streams apart.
     */
    private static final long serialVersionUID = -4032381863766765543L;

    public Body body;


    @Override
    public ResponseBody getSubclassBody() {
        return body;
    }

    public static class Body extends ResponseBody implements Serializable {

        private static final long serialVersionUID = -1245724591260747359L;
        public RelieveHostSMS data;
    }

    /**
     * RelieveHostSMS adds no fields beyond ResponseBody.
     */
    public static class RelieveHostSMS extends ResponseBody implements Serializable{

        private static final long serialVersionUID = -9075555591977690958L;

    }

}
