/*
 * Response model for validating the host SMS code; the body's data object has no fields. Success
 * or failure comes from whatever ResponseBody carries, and getSubclassBody gives the base class
 * that body.
 */
package com.valnolor.wallet.password.model;

import java.io.Serializable;

import unnamed.BaseResponse;
import unnamed.ResponseBody;
import unnamed.ResponseListener;

public class FindPwdValidateHostSmsResponse extends BaseResponse{

	private static final long serialVersionUID = 5595045056547672120L;
    public Body body;
    /**
     * Declares no fields, so data never holds any values beyond its own presence.
     */
    public class FindPwdValidateHostSms implements Serializable{
        private static final long serialVersionUID = 2114253925881131210L;
    }
	public static class Body extends ResponseBody implements Serializable{
        private static final long serialVersionUID = 1740028530988930248L;
		public FindPwdValidateHostSms data;	    
	}
	public FindPwdValidateHostSmsResponse(ResponseListener responseListener) {
		super(responseListener);
	}

    @Override
    public ResponseBody getSubclassBody() {
        // Hands the base class this subclass's body, which is null until assigned.
        return this.body;
    }

}
