/*
 * Holds the parsed verification reply. body.data reports whether the member is registered with the
 * partner and whether the partner is related to the wallet, along with the partner id.
 * getSubclassBody hands the body to the base response class.
 */
package com.valnolor.raltator.relateaccount.model;

import com.valnolor.raltator.comm.BaseResponseModeW;

import java.io.Serializable;

import unnamed.ResponseBody;
import unnamed.ResponseListener;

public class VerificationPartnerResponse extends BaseResponseModeW {

	private static final long serialVersionUID = 6455884628699525471L;
	public Body body;

	public VerificationPartnerResponse(ResponseListener listener) {
		super(listener);
	}

	@Override
	public ResponseBody getSubclassBody() {
		return body;
	}

	public static class Body extends ResponseBody implements Serializable {

		private static final long serialVersionUID = -3940428691996663165L;
		public VerificationPartner data;
	}

	public static class VerificationPartner implements Serializable {
		private static final long serialVersionUID = 1543726177848727052L;
		/**
		 * Both flags are strings rather than booleans, so callers compare their text. Their
		 * accepted values are not defined here.
		 */
		public String isRegisterPartner;
		public String isRelationWallet;
		public String partnerId;

	}
}
