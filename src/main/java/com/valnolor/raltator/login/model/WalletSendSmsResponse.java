/*
 * Holds the reply to the send-SMS call. The base class gets the listener, and getSubclassBody
 * returns the Body field, whose data member is a serializable WalletSendSms that declares no
 * fields of its own.
 */
package com.valnolor.raltator.login.model;

import com.valnolor.raltator.comm.BaseResponseModeW;

import java.io.Serializable;

import unnamed.ResponseBody;
import unnamed.ResponseListener;

/**
 * 发短信response
 * 
 */
public class WalletSendSmsResponse extends BaseResponseModeW {
	private static final long serialVersionUID = 7413725389467091560L;

	public Body body;

	public WalletSendSmsResponse(ResponseListener listener) {
		super(listener);
	}

	@Override
	public ResponseBody getSubclassBody() {
		return body;
	}

	public class WalletSendSms implements Serializable {

		private static final long serialVersionUID = 8282998743866850059L;

	}

	public static class Body extends ResponseBody implements Serializable {
		private static final long serialVersionUID = 1901233618695009052L;

		public WalletSendSms data;
	}
}
