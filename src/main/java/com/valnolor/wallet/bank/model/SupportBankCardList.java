/*
 * Response type whose body adds nothing to ResponseBody's own fields. It declares no constructor
 * taking a ResponseListener, unlike the other response classes here.
 */
package com.valnolor.wallet.bank.model;

import java.io.Serializable;

import unnamed.BaseResponse;
import unnamed.ResponseBody;

/**
 * 获取支持银行列表.
 * 
 */
public class SupportBankCardList extends BaseResponse {

    private static final long serialVersionUID = 1474822194355728485L;

    /**
     * Non-static inner class, so a Body instance is tied to an enclosing SupportBankCardList.
     */
    public class Body extends ResponseBody implements Serializable {

        private static final long serialVersionUID = 2880809319832774698L;

    }

    public Body body;

    /**
     * 子类必须实现该函数，以便该函数可以获取到自己的ResponseBody
     */
    @Override
    public ResponseBody getSubclassBody() {
        return body;
    }
}
