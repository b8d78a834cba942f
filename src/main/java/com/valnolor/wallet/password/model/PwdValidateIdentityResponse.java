package com.valnolor.wallet.password.model;

import java.io.Serializable;

import unnamed.BaseResponse;
import unnamed.ResponseBody;
import unnamed.ResponseListener;

/**
 * Response model for identity-card validation. Its Body declares no data field, so only what
 * ResponseBody carries reaches the listener through getSubclassBody.
 */
public class PwdValidateIdentityResponse extends BaseResponse{

	public PwdValidateIdentityResponse(ResponseListener responseListener) {
		super(responseListener);
	}
	private static final long serialVersionUID = -2111753093219965472L;

	public Body body;


	/**
	 * Adds no fields to ResponseBody.
	 */
	public static class Body extends ResponseBody implements Serializable{
		private static final long serialVersionUID = -5596741711531055055L;
	}
    @Override
    public ResponseBody getSubclassBody() {
        // Returns body, null until assigned.
        return this.body;
    }

}
