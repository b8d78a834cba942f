/*
 * Reply holder for code validation. body.data is a ValidateCode, which declares no fields, so
 * success is signalled by the callback alone.
 */
package com.valnolor.raltator.login.model;

import com.valnolor.raltator.comm.BaseResponseModeW;

import java.io.Serializable;

import unnamed.ResponseBody;
import unnamed.ResponseListener;

public class ValidateCodeResponse extends BaseResponseModeW {

	private static final long serialVersionUID = 3589391429536550189L;
	public Body body;

	/**
	 * The listener passed here receives the parsed reply through the base class.
	 */
	public ValidateCodeResponse(ResponseListener responseListener) {
		super(responseListener);
	}

	@Override
	public ResponseBody getSubclassBody() {
		return body;
	}

	public static class Body extends ResponseBody implements Serializable {

		private static final long serialVersionUID = -4803293561737081140L;
		public ValidateCode data;
	}

	public class ValidateCode implements Serializable {

		private static final long serialVersionUID = 540140646250190377L;

	}

}
