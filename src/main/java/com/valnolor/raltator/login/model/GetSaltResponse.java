/*
 * Reply holder for the salt request. body.data.salt is the string WalletRelateAccountActivity
 * stores and passes to the relation request, and getSubclassBody hands the body to the base class.
 */
package com.valnolor.raltator.login.model;

import com.valnolor.raltator.comm.BaseResponseModeW;

import java.io.Serializable;

import unnamed.ResponseBody;
import unnamed.ResponseListener;

public class GetSaltResponse extends BaseResponseModeW {

	private static final long serialVersionUID = 5919933091452183022L;
	public Body body;

	public GetSaltResponse(ResponseListener responseListener) {
		super(responseListener);
	}

	@Override
	public ResponseBody getSubclassBody() {
		return body;
	}

	public static class Body extends ResponseBody implements Serializable {
		private static final long serialVersionUID = 8402885441593407333L;
		public GetSalt data;
	}

	/**
	 * Non-static inner class holding the single salt value.
	 */
	public class GetSalt implements Serializable {

		private static final long serialVersionUID = 5727819178320127316L;

		public String salt;

	}

}
