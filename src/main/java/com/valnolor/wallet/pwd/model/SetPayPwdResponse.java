/*
 * Models the reply after a payment password is set: Body.data holds a SetPayPwd with the auth type
 * and two status strings, one for the password setting and one for withholding. The constructor
 * passes the listener to BaseResponse, and getSubclassBody returns body.
 */
package com.valnolor.wallet.pwd.model;

import java.io.Serializable;

import unnamed.BaseResponse;
import unnamed.ResponseBody;
import unnamed.ResponseListener;

public class SetPayPwdResponse extends BaseResponse {

    @SuppressWarnings("unused")
    private static final long serialVersionUID = -7927270134269028096L;

    public Body body;

    public SetPayPwdResponse(ResponseListener listener) {
        super(listener);
    }

    @Override
    public ResponseBody getSubclassBody() {
        return body;
    }

    /**
     * @ClassName: SetPayPwd
     * @Description: data
     */
    public static class SetPayPwd implements Serializable {
        private static final long serialVersionUID = -2966272368265900521L;
        public String authType;
        /**
         * Status values are plain strings; nothing here checks or limits them.
         */
        public String setPayPwdstatus;
        public String withholdOpenStatus;
    }

    /**
     * @ClassName: Body
     * @Description: body
     */
    public static class Body extends ResponseBody implements Serializable {

        private static final long serialVersionUID = 5358662770569291194L;
        public SetPayPwd data;
    }
}
