/*
 * Response model for checking the current pay password before a change. Its Data type has no
 * fields, so only what ResponseBody holds carries the outcome; getSubclassBody exposes the body.
 */
package com.valnolor.wallet.password.model;

import java.io.Serializable;

import unnamed.BaseResponse;
import unnamed.ResponseBody;
import unnamed.ResponseListener;

public class ModifyValidatePayPassworRespone extends BaseResponse {


	private static final long serialVersionUID = 1756038928570397973L;
	
	/**
	 * No fields: the body's data holds nothing the caller can read.
	 */
	public class Data implements Serializable {

		private static final long serialVersionUID = 2743916677409800259L;
		
	}
	public Body body;
	public static class Body extends ResponseBody implements Serializable{
		
		private static final long serialVersionUID = -7863365382806262384L;
		public Data data;
	}
	
	public ModifyValidatePayPassworRespone(ResponseListener responseListener) {
		super(responseListener);
	}

	@Override
	public ResponseBody getSubclassBody() {
		// Returns the body field, null until something sets it.
		return body;
	}

}
