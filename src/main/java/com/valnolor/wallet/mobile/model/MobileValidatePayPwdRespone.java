/*
 * Reply holder for the pay-password check, handed to the base class through getSubclassBody. Its
 * Data carries errMsg and, unlike the data classes in the other responses, is a static nested
 * class.
 */
package com.valnolor.wallet.mobile.model;

import java.io.Serializable;

import unnamed.BaseResponse;
import unnamed.ResponseBody;
import unnamed.ResponseListener;

public class MobileValidatePayPwdRespone extends BaseResponse {
    private static final long serialVersionUID = 1756038928570397973L;


    public Body body;

    public MobileValidatePayPwdRespone(ResponseListener responseListener) {
        super(responseListener);
    }

    @Override
    public ResponseBody getSubclassBody() {
        return body;
    }

    public static class Body extends ResponseBody implements Serializable{

        private static final long serialVersionUID = -7863365382806262384L;
        public Data data;
    }
    public static class Data implements Serializable{
        public String errMsg;
    }

}
