/*
 * Response model for the SMS step of card binding. The listener is passed to BaseResponse, and
 * getSubclassBody returns the body field. Its data is a BindingSMS, which declares nothing of its
 * own beyond a serialVersionUID.
 */
package com.valnolor.wallet.entrust.model;

import java.io.Serializable;

import unnamed.BaseResponse;
import unnamed.ResponseBody;
import unnamed.ResponseListener;

/**
 * 绑卡返回
 *
 */
public class BindingSMSResponse extends BaseResponse {

    public BindingSMSResponse(ResponseListener listenre) {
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
        public BindingSMS data;
    }

    /**
     * Only the fields inherited from ResponseBody are available here.
     */
    public static class BindingSMS extends ResponseBody implements Serializable{

        private static final long serialVersionUID = -9075555591977690958L;

    }

}
