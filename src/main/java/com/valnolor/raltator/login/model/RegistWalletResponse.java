/*
 * Reply holder for wallet registration. body.data is a RegistWallet, which declares no fields, so
 * a success carries no values beyond what ResponseBody holds.
 */
package com.valnolor.raltator.login.model;

import com.valnolor.raltator.comm.BaseResponseModeW;

import java.io.Serializable;

import unnamed.ResponseBody;
import unnamed.ResponseListener;

public class RegistWalletResponse extends BaseResponseModeW {

	private static final long serialVersionUID = 2548183520463737230L;
	public Body body;

	/**
	 * The listener passed here receives the parsed reply through the base class.
	 */
	public RegistWalletResponse(ResponseListener responseListener) {
		super(responseListener);
	}

	@Override
	public ResponseBody getSubclassBody() {
		return body;
	}

	public static class Body extends ResponseBody implements Serializable {

		private static final long serialVersionUID = 3356572962324234614L;
		public RegistWallet data;
	}

	public class RegistWallet implements Serializable {

		private static final long serialVersionUID = -5981853690522432605L;

	}

}
