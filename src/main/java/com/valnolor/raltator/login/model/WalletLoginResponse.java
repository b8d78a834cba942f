/*
 * Holds the reply to the wallet login call. The base class gets the listener, and getSubclassBody
 * returns the Body field, whose data member is a serializable WalletLogin that declares no fields
 * of its own.
 */
package com.valnolor.raltator.login.model;

import com.valnolor.raltator.comm.BaseResponseModeW;

import java.io.Serializable;

import unnamed.ResponseBody;
import unnamed.ResponseListener;

/**
 * 钱包登陆response
 * 
 */
public class WalletLoginResponse extends BaseResponseModeW {
	private static final long serialVersionUID = 883968935785955039L;

	public Body body;

	public WalletLoginResponse(ResponseListener listener) {
		super(listener);
	}

	@Override
	public ResponseBody getSubclassBody() {
		return body;
	}

	public class WalletLogin implements Serializable {

		private static final long serialVersionUID = 2884888981208328840L;

	}

	public static class Body extends ResponseBody implements Serializable {
		private static final long serialVersionUID = 4266205271484088387L;

		public WalletLogin data;
	}
}
