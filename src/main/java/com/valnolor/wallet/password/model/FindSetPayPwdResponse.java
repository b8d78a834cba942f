/*
 * Response model for setting a new pay password through recovery. Its data object carries a
 * returnUrl string, reached through body.data, and getSubclassBody exposes the body to the base
 * class.
 */
package com.valnolor.wallet.password.model;

import java.io.Serializable;

import unnamed.BaseResponse;
import unnamed.ResponseBody;
import unnamed.ResponseListener;

public class FindSetPayPwdResponse extends BaseResponse{

    private static final long serialVersionUID = -761107387589243419L;
    public Body body;
    public class FindSetPayPwd implements Serializable{
        private static final long serialVersionUID = 1868834044202860997L;
        /**
         * Filled from the response data; nothing in this model reads it.
         */
        public String returnUrl;
    }
    public static class Body extends ResponseBody implements Serializable{
        private static final long serialVersionUID = -1844834843029043203L;
        public FindSetPayPwd data;
    }
	public FindSetPayPwdResponse(ResponseListener responseListener) {
		super(responseListener);
	}

    @Override
    public ResponseBody getSubclassBody() {
        // Returns the body field without a copy; null until assigned.
        return this.body;
    }
}
