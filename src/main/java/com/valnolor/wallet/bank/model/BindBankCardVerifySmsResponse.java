/*
 * Response model for the bind-card SMS call. Its data class has no fields, so only ResponseBody's
 * own fields and the callback carry information. The listener given to the constructor is passed
 * to BaseResponse.
 */
package com.valnolor.wallet.bank.model;

import java.io.Serializable;

import unnamed.BaseResponse;
import unnamed.ResponseBody;
import unnamed.ResponseListener;

public class BindBankCardVerifySmsResponse extends BaseResponse {

    private static final long serialVersionUID = -1863225109579277100L;

    /**
     * Non-static inner class, so each instance holds a reference to an enclosing response.
     */
    public class BindBankCardVerifySms implements Serializable {

        private static final long serialVersionUID = 7674623474697428131L;

    }

    public static class Body extends ResponseBody implements Serializable {
        private static final long serialVersionUID = -274630743912208926L;
        public BindBankCardVerifySms data;

    }

    public Body body;

    /**
     * 子类必须实现该函数，以便该函数可以获取到自己的ResponseBody
     */
    @Override
    public ResponseBody getSubclassBody() {
        // Gives BaseResponse the typed body; null until the field is assigned.
        return body;
    }

    /**
     * 构造函数
     * 
     * @param rListener
     */
    public BindBankCardVerifySmsResponse(ResponseListener rListener) {
        super(rListener);
    }

}
