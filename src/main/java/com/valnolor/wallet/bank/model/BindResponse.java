/*
 * Response model for ApiPath.BIND. body.data.cardId holds the id of the bound card, and
 * getSubclassBody gives BaseResponse the typed body.
 */
package com.valnolor.wallet.bank.model;

import java.io.Serializable;

import unnamed.BaseResponse;
import unnamed.ResponseBody;
import unnamed.ResponseListener;

public class BindResponse  extends BaseResponse{
	
	private static final long serialVersionUID = 4471592600026798626L;

	public class Bind implements Serializable {
        private static final long serialVersionUID = -2105937536178658972L;
        /**
         * Card id returned by the bind call. UnBindInitRequest and UnbindSmsRequest take a cardId
         * parameter of the same name.
         */
        public String cardId;

    }

    public static class Body extends ResponseBody implements Serializable {
        private static final long serialVersionUID = -2979942254226552514L;
        public Bind data;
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
    public BindResponse(ResponseListener rListener) {
        super(rListener);
    }
}
