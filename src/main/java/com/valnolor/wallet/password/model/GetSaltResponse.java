/*
 * Response model carrying the salt that later requests use to encrypt a password or card number.
 * The value sits at body.data.salt, and getSubclassBody exposes body to the base class.
 */
package com.valnolor.wallet.password.model;

import java.io.Serializable;

import unnamed.BaseResponse;
import unnamed.ResponseBody;
import unnamed.ResponseListener;

public class GetSaltResponse extends BaseResponse {

	private static final long serialVersionUID = -6184264699060994079L;
    public Body body;

    public class GetSalt implements Serializable{
        private static final long serialVersionUID = -9207418629620236415L;
        /**
         * Passed by callers into encryption helpers such as encryptPassword or encodeIdentityCard.
         */
        public String salt;
    }
    public static class Body extends ResponseBody implements Serializable{
        private static final long serialVersionUID = 6244988416765226450L;
        public GetSalt data;
    }
	public GetSaltResponse(ResponseListener responseListener) {
		super(responseListener);
	}

    @Override
    public ResponseBody getSubclassBody() {
        // Returns body as is, so body.data.salt can be read only after body is filled.
        return this.body;
    }


}
