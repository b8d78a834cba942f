/*
 * Holds the parsed reply to a partner-relation call. body.data is a VerificationPartner carrying
 * the partner id plus a reference member id and a wallet member id. This VerificationPartner
 * shares its name with VerificationPartnerResponse.VerificationPartner but is a different type
 * with different fields.
 */
package com.valnolor.raltator.relateaccount.model;

import com.valnolor.raltator.comm.BaseResponseModeW;

import java.io.Serializable;

import unnamed.ResponseBody;
import unnamed.ResponseListener;

public class RelationPartnerResponse extends BaseResponseModeW {

	private static final long serialVersionUID = 6455884628699525471L;
	public Body body;

	public RelationPartnerResponse(ResponseListener listener) {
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
		public String partnerId;
		public String refMemberId;
		public String walletMemberId;

	}
}
