/*
 * Reply holder for the password check. Its Body has no data field and carries only what
 * ResponseBody holds; getSubclassBody exposes that body to the base class.
 */
package com.valnolor.raltator.login.model;

import com.valnolor.raltator.comm.BaseResponseModeW;

import java.io.Serializable;

import unnamed.ResponseBody;
import unnamed.ResponseListener;

public class CheckPasswordResponse extends BaseResponseModeW {

	private static final long serialVersionUID = -6874298358111593628L;
	public Body body;

	public CheckPasswordResponse(ResponseListener responseListener) {
		super(responseListener);
	}

	@Override
	public ResponseBody getSubclassBody() {
		return body;
	}

	public static class Body extends ResponseBody implements Serializable {
		private static final long serialVersionUID = 7357100255745095913L;

	}

}
