/*
 * Response for the unbind password check. Its data class is empty, and both activities treat the
 * success callback for UNBINDVERIFYPWD alone as a finished unbind, reading nothing from the body.
 */
package com.valnolor.wallet.bank.model;

import java.io.Serializable;

import unnamed.BaseResponse;
import unnamed.ResponseBody;
import unnamed.ResponseListener;

public class UnBindVerifyPwdResponse extends BaseResponse {

    private static final long serialVersionUID = 6188300841936045165L;

    public class UnBindVerifyPwd implements Serializable {

        private static final long serialVersionUID = 6407971525583853968L;

    }

    public static class Body extends ResponseBody implements Serializable {
        private static final long serialVersionUID = 8113264151183417099L;

        public UnBindVerifyPwd data;

    }

    public Body body;

    /**
     * 子类必须实现该函数，以便该函数可以获取到自己的ResponseBody
     */
    @Override
    public ResponseBody getSubclassBody() {
        // Gives BaseResponse the typed body; null until assigned.
        return body;
    }

    public UnBindVerifyPwdResponse(ResponseListener rListener) {
        super(rListener);
    }
}
