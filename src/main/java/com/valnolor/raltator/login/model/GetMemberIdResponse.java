/*
 * Reply holder for the member id lookup. body.data.memberId is the value
 * WalletRelateAccountActivity reads after a GETMEMBERID success, and getSubclassBody hands the
 * body to the base class.
 */
package com.valnolor.raltator.login.model;

import com.valnolor.raltator.comm.BaseResponseModeW;

import java.io.Serializable;

import unnamed.ResponseBody;
import unnamed.ResponseListener;

public class GetMemberIdResponse extends BaseResponseModeW {

	private static final long serialVersionUID = -254304920052047977L;
	public Body body;

	public GetMemberIdResponse(ResponseListener responseListener) {
		super(responseListener);
	}

	@Override
	public ResponseBody getSubclassBody() {
		return body;
	}

	public static class Body extends ResponseBody implements Serializable {
		private static final long serialVersionUID = 1789911556145952116L;
		public GetMemberId data;
	}

	/**
	 * Non-static inner class, so each instance is tied to an enclosing GetMemberIdResponse.
	 */
	public class GetMemberId implements Serializable {

		private static final long serialVersionUID = -7534361485917162150L;

		public String memberId;

	}

}
