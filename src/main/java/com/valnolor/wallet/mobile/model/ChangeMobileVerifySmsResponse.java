/*
 * Reply holder for the VERIFYMOBILE call. Its data class declares no fields, so anything useful in
 * the reply comes from the ResponseBody base fields of Body.
 */
package com.valnolor.wallet.mobile.model;

import java.io.Serializable;

import unnamed.BaseResponse;
import unnamed.ResponseBody;
import unnamed.ResponseListener;

public class ChangeMobileVerifySmsResponse extends BaseResponse {
    private static final long serialVersionUID = -6374867669309459792L;


    public ChangeMobileVerifySmsResponse(ResponseListener responseListener) {
        super(responseListener);
    }


    @Override
    public ResponseBody getSubclassBody() {
        return body;
    }

    /**
     * The field is declared after getSubclassBody, but it is the value that method returns.
     */
    public Body body;

    public  static class Body extends ResponseBody implements Serializable {
        private static final long serialVersionUID = -3309588392090104225L;
        public ChangeMobileVerifySms data;

    }

    public class ChangeMobileVerifySms implements Serializable {
        private static final long serialVersionUID = -8049703047143472968L;

    }
}
