/*
 * Response model for binding a card. The listener goes to BaseResponse, and getSubclassBody
 * returns the body field. body.data is a Binding whose only own field is the id of the bound card.
 */
package com.valnolor.wallet.entrust.model;

import java.io.Serializable;

import unnamed.BaseResponse;
import unnamed.ResponseBody;
import unnamed.ResponseListener;

/**
 * 绑卡返回
 *
 */
public class BindingResponse extends BaseResponse {

    public BindingResponse(ResponseListener listenre) {
        super(listenre);
    }

    private static final long serialVersionUID = -8493943833258090934L;

    public Body body;

    @Override
    public ResponseBody getSubclassBody() {
        return body;
    }

    public static class Body extends ResponseBody implements Serializable {
        private static final long serialVersionUID = 5622277242028631829L;
        public Binding data;
    }


    /**
     * Binding extends ResponseBody as well, so it carries that base type's fields alongside
     * cardId.
     */
    public static class Binding extends ResponseBody implements Serializable {

        private static final long serialVersionUID = 3401284054636556161L;

        public String cardId;
    }


}
