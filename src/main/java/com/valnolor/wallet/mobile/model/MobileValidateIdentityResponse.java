/*
 * Reply holder for the identity check. Its Body adds no fields, so the result is read from the
 * ResponseBody base fields.
 */
package com.valnolor.wallet.mobile.model;

import java.io.Serializable;

import unnamed.BaseResponse;
import unnamed.ResponseBody;
import unnamed.ResponseListener;

public class MobileValidateIdentityResponse extends BaseResponse {
    private static final long serialVersionUID = -2111753093219965472L;



    public Body body;

    public MobileValidateIdentityResponse(ResponseListener responseListener) {
        super(responseListener);
    }

    @Override
    public ResponseBody getSubclassBody() {
        return body;
    }

    public static class Body extends ResponseBody implements Serializable{

        private static final long serialVersionUID = -5596741711531055055L;
    }


}
