/*
 * Reply holder for the partner login. body.data describes the partner account: its id, its mobile
 * or account name, the wallet mobile, and two status strings for whether a wallet is registered
 * and whether it is linked.
 */
package com.valnolor.raltator.login.model;

import com.valnolor.raltator.comm.BaseResponseModeW;

import java.io.Serializable;

import unnamed.ResponseBody;
import unnamed.ResponseListener;

public class PartnetLoginResponse extends BaseResponseModeW {

	private static final long serialVersionUID = 5851128696139665027L;
	public Body body;

	public PartnetLoginResponse(ResponseListener responseListener) {
		super(responseListener);
	}

	@Override
	public ResponseBody getSubclassBody() {
		return body;
	}

	public static class Body extends ResponseBody implements Serializable {

		private static final long serialVersionUID = 3047371760875244179L;
		public PartnerLogin data;
	}

	/**
	 * The two status flags are strings, not booleans.
	 */
	public class PartnerLogin implements Serializable {

		private static final long serialVersionUID = -3913439348213478317L;
		public String isRelationWallet;// 真钱包是否关联、
		public String isRegistWallet;// 是否注册过真实钱包；
		public String partnerMobile;// 第三方账号名或手机号
		public String partnerId;// 第三方id
		public String walletMobile;// 真实钱包手机号；

	}

}
