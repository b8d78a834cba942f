/*
 * Reply holder for setting the password at registration. body.data carries partnerMobile, and
 * getSubclassBody hands the body to the base class.
 */
package com.valnolor.raltator.login.model;

import com.valnolor.raltator.comm.BaseResponseModeW;

import java.io.Serializable;

import unnamed.ResponseBody;
import unnamed.ResponseListener;

public class RegisterSetPasswordResponse extends BaseResponseModeW {

	private static final long serialVersionUID = 7886332934286927590L;
	public Body body;

	public RegisterSetPasswordResponse(ResponseListener responseListener) {
		super(responseListener);
	}

	@Override
	public ResponseBody getSubclassBody() {
		return body;
	}

	public static class Body extends ResponseBody implements Serializable {

		private static final long serialVersionUID = -3879580381981924823L;
		public RegisterSetPassword data;
	}

	/**
	 * Non-static inner class, so each instance belongs to an enclosing response object.
	 */
	public class RegisterSetPassword implements Serializable {

		private static final long serialVersionUID = -6787095149942384768L;

		public String partnerMobile;

	}

}
