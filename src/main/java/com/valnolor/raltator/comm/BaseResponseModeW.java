/*
 * Base for response models that turn a finished network call into one of three callbacks on an
 * optional listener. networkFinished first checks the transport code: 1 and any other nonzero
 * value become errors coded "1" and "2" with localized messages. On 0 it casts the response to
 * this type, stores any non-empty sk, sv and token from its head in user preferences, then
 * branches on the head code: "401" or "418" clear the session and report an account exception,
 * "200" reports success, anything else reports an error.
 */
package com.valnolor.raltator.comm;

import com.valnolor.wallet.comm.App;
import com.valnolor.raltator.R;

import java.io.Serializable;

import unnamed.ResponseBody;
import unnamed.ResponseHead;
import unnamed.ResponseListener;
import unnamed.SessionCleaner;
import unnamed.UserPrefs;

public abstract class BaseResponseModeW implements IResponseModeW, Serializable {
	private static final long serialVersionUID = -6284308537194322325L;
	public ResponseHead head;
	/**
	 * Stays null with the no-arg constructor, which makes all three callbacks below do nothing.
	 */
	private ResponseListener responseNotify;

	public BaseResponseModeW(ResponseListener responseNotify) {
		super();
		this.responseNotify = responseNotify;
	}

	public BaseResponseModeW() {
		super();
	}

	/**
	 * When non-null, its errMsg is reported in place of head.msg for account and error outcomes.
	 */
	public abstract ResponseBody getSubclassBody();

	@Override
	public void networkFinished(String actionCode, Object response, int code, String msg) {
		if (code == 0) {
			BaseResponseModeW result = (BaseResponseModeW) response;

			UserPrefs userPrefs = UserPrefs.getInstance(App.instance());
			if (result.head.sk != null && !"".equals(result.head.sk)) {
				userPrefs.setServiceSk(result.head.sk);
			}
			if (result.head.sv != null && !"".equals(result.head.sv)) {
				userPrefs.setServiceSv(result.head.sv);
			}
			if (result.head.token != null && !"".equals(result.head.token)) {
				userPrefs.setServiceToken(result.head.token);
			}
			// One commit after the three optional setters; null or empty head fields are not
			// written.
			userPrefs.commit();

			ResponseBody subclassBody = result.getSubclassBody();
			// head.code must be non-null here, since equals is called on it.
			if (result.head.code.equals("401")
					|| result.head.code.equals("418")) {
				SessionCleaner.clearSession(App.instance());
				if (subclassBody != null) {
					accountException(actionCode, result.head.code, subclassBody.errMsg);
				} else {
					accountException(actionCode, result.head.code, result.head.msg);
				}
			} else if (result.head.code.equals("200")) {
				responseSucc(actionCode, response, code, msg);
			} else {
				// If both the body and head.msg are null, no callback fires.
				if(subclassBody != null){
					responseErro(actionCode, result.head.code, subclassBody.errMsg);
					return;
				}
				if(result.head.msg != null){
					responseErro(actionCode, result.head.code, result.head.msg);
					return;
				}
			}
		} else if (code == 1) {
			responseErro(actionCode, "1", App.instance().getString(R.string.net_error));
		} else {
			responseErro(actionCode, "2", App.instance().getString(R.string.service_error));
		}

	}

	@Override
	public void responseSucc(String actionCode, Object response, int code, String msg) {
		if (responseNotify != null) {
			responseNotify.responseSucc(actionCode, response, code, msg);
		}
	}

	@Override
	public void responseErro(String actionCode, String err, String msg) {
		if (responseNotify != null) {
			responseNotify.responseErro(actionCode, err, msg);
		}
	}

	@Override
	public void accountException(String actionCode, String code, String errorMsg) {
		if (responseNotify != null) {
			responseNotify.accountException(actionCode, code, errorMsg);
		}
	}

}
