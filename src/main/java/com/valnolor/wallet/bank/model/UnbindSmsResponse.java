/*
 * Response for the unbind SMS call. Its data class is empty, so only ResponseBody's fields and the
 * success or error callback carry information.
 */
package com.valnolor.wallet.bank.model;

import java.io.Serializable;

import unnamed.BaseResponse;
import unnamed.ResponseBody;
import unnamed.ResponseListener;

public class UnbindSmsResponse  extends BaseResponse{
	
	private static final long serialVersionUID = -8557186569802994427L;

	/**
	 * Non-static inner class, tied to an enclosing UnbindSmsResponse instance.
	 */
	public class UnBindSms implements Serializable{
		private static final long serialVersionUID = 7596995635554785183L;
    }
	
	public static class Body extends ResponseBody implements Serializable{
		private static final long serialVersionUID = -7072143368559899665L;
		public UnBindSms data;
	}
	
    public Body body;
    /**
     * 子类必须实现该函数，以便该函数可以获取到自己的ResponseBody
     */
    @Override
    public ResponseBody getSubclassBody() {
        // Returns body for BaseResponse; null until the field is assigned.
        return body;
    }
    /**
     * 构造方法
     * @param rListener
     */
    public UnbindSmsResponse(ResponseListener rListener) {
        super(rListener);
    }
}
