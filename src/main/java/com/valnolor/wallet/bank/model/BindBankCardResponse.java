/*
 * Response model for binding a bank card. body.data carries realNameEnc, certNoEnc, the
 * isSetPayPwd flag and a protocol object. getSubclassBody hands the typed body to BaseResponse,
 * and the constructor passes the listener up.
 */
package com.valnolor.wallet.bank.model;

import com.valnolor.wallet.pwd.model.SetInitResponse;

import java.io.Serializable;

import unnamed.BaseResponse;
import unnamed.ResponseBody;
import unnamed.ResponseListener;

public class BindBankCardResponse extends BaseResponse {

    private static final long serialVersionUID = -1229658754797219098L;

    public class BindBankCard implements Serializable {

        private static final long serialVersionUID = -4155785750904737118L;

        /** 用户实名 */
        public String realNameEnc;

        /** 用户证件号码 */
        public String certNoEnc;

        /** 是否设置了支付密码?表示 */
        public String isSetPayPwd;

        /**
         * Protocol type is reused from SetInitResponse in the password package.
         */
        public SetInitResponse.Protocol protocol;

    }

    public class Item implements Serializable {
        private static final long serialVersionUID = -6651042027923623252L;
        public String desc; // 描述
        public String parameter; // 参数
    }

    public static class Body extends ResponseBody implements Serializable {
        private static final long serialVersionUID = 4746196917908155813L;
        /**
         * Non-static BindBankCard is the payload, so each instance is tied to an enclosing
         * BindBankCardResponse.
         */
        public BindBankCard data;

    }

    public Body body;

    /**
     * 子类必须实现该函数，以便该函数可以获取到自己的ResponseBody
     */
    @Override
    public ResponseBody getSubclassBody() {
        // Returns the typed body, which stays null until something assigns the field.
        return body;
    }

    public BindBankCardResponse(ResponseListener rListener) {
        super(rListener);
    }

}
