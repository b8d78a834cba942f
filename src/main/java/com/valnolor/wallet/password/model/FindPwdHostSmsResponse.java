/*
 * Response model for the host SMS step of password recovery, whose data object has no fields of
 * its own. getSubclassBody hands the base class the body field, which holds whatever has been
 * assigned to it and starts out null.
 */
package com.valnolor.wallet.password.model;

import java.io.Serializable;

import unnamed.BaseResponse;
import unnamed.ResponseBody;
import unnamed.ResponseListener;

public class FindPwdHostSmsResponse extends BaseResponse {

	private static final long serialVersionUID = 6845098361655496134L;
    public Body body;
    /**
     * Data payload with no fields, so the response carries only what ResponseBody holds.
     */
    public class FindPwdHostSms implements Serializable{
        private static final long serialVersionUID = 1676142246195287534L;
    }
    public static class Body extends ResponseBody implements Serializable{
        private static final long serialVersionUID = 6306301215553885104L;
        public FindPwdHostSms data;
    }
	public FindPwdHostSmsResponse(ResponseListener responseListener) {
		super(responseListener);
	}

    @Override
    public ResponseBody getSubclassBody() {
        // Returns the field as is; callers get null unless the body has been filled in.
        return this.body;
    }
}
