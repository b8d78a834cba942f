/*
 * Response model for changing the pay password; its data object holds an errMsg string.
 * getSubclassBody gives the base class the body field, declared after the nested types.
 */
package com.valnolor.wallet.password.model;

import java.io.Serializable;

import unnamed.BaseResponse;
import unnamed.ResponseBody;
import unnamed.ResponseListener;

public class ModifyPayPwdRespone extends BaseResponse {

	public ModifyPayPwdRespone(ResponseListener responseListener) {
		super(responseListener);
	}

	private static final long serialVersionUID = 7077970449710606035L;

	public class ModifyPayPwdData implements Serializable {

		private static final long serialVersionUID = 7489069375243732361L;

		/**
		 * A message string inside data, separate from any message field ResponseBody may hold.
		 */
		public String errMsg;
	}
	public static class Body extends ResponseBody implements Serializable{
        private static final long serialVersionUID = 6770256079756133741L;
        public ModifyPayPwdData data;
    }

    public Body body;

    @Override
    public ResponseBody getSubclassBody() {
        // Returns body unchanged; null until assigned.
        return this.body;
    }
}
