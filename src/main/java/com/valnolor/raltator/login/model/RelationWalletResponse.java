/*
 * Reply holder for linking the wallet, with body.data carrying partnerId.
 * WalletRelateAccountActivity does not read the contents; it uses only the success callback to
 * request the member id.
 */
package com.valnolor.raltator.login.model;

import com.valnolor.raltator.comm.BaseResponseModeW;

import java.io.Serializable;

import unnamed.ResponseBody;
import unnamed.ResponseListener;

public class RelationWalletResponse extends BaseResponseModeW {

	private static final long serialVersionUID = 5721280550179699439L;
	public Body body;

	public RelationWalletResponse(ResponseListener responseListener) {
		super(responseListener);
	}

	@Override
	public ResponseBody getSubclassBody() {
		return body;
	}

	public static class Body extends ResponseBody implements Serializable {

		private static final long serialVersionUID = -588004695229490305L;
		public RelationWallet data;
	}

	public class RelationWallet implements Serializable {

		private static final long serialVersionUID = -8238926943953069149L;

		public String partnerId;

	}

}
