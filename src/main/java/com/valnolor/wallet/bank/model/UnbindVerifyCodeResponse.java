/*
 * Response for checking the unbind SMS code. Its data class is empty, and getSubclassBody hands
 * body to BaseResponse.
 */
package com.valnolor.wallet.bank.model;

import java.io.Serializable;

import unnamed.BaseResponse;
import unnamed.ResponseBody;
import unnamed.ResponseListener;

public class UnbindVerifyCodeResponse extends BaseResponse{

	private static final long serialVersionUID = -7987716254657136002L;

	/**
	 * Non-static and without fields, so it carries only a link to its enclosing response.
	 */
	public class UnbindVerifyCode implements Serializable{
		private static final long serialVersionUID = -1153062060097264020L;
	}
	
	
	public static class Body extends ResponseBody implements Serializable{
		private static final long serialVersionUID = -6339671010126251212L;
		public UnbindVerifyCode data;
	}
	
	public Body body;
	
	/**
     * 子类必须实现该函数，以便该函数可以获取到自己的ResponseBody
     */
    @Override
    public ResponseBody getSubclassBody() {
        return body;
    }

	/**
	 * 构造函数
	 * @param rListener
	 */
	public UnbindVerifyCodeResponse(ResponseListener rListener){
		// Passes the listener to BaseResponse, which the callbacks go to.
		super(rListener);
	}
}
