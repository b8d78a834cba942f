/*
 * Reply model with the same nesting as BankCardInfoResponse: body.data holds the order info and a
 * list of BankCardInfo entries. It lacks isHaveSafeCard, cardType, lastNumber, isSelect,
 * trusteeshipBankCode and goodsName, so the two types are not interchangeable. getSubclassBody
 * returns body to BaseResponse.
 */
package com.valnolor.wallet.withdraw.model;

import java.io.Serializable;
import java.util.ArrayList;

import unnamed.BaseResponse;
import unnamed.ResponseBody;
import unnamed.ResponseListener;

public class BankCardList extends BaseResponse {
    // 序列化ID
    private static final long serialVersionUID = 4651647707363608641L;

    public Body body;

    public BankCardList(ResponseListener listener) {
        super(listener);
    }

    /**
     * Calls BaseResponse's no-argument constructor, so no ResponseListener is supplied; use the
     * other constructor when a callback is needed.
     */
    public BankCardList() {

    }

    @Override
    public ResponseBody getSubclassBody() {
        return body;
    }

    /**
     * Body is an inner class, so creating one requires an enclosing BankCardList instance.
     */
    public class Body extends ResponseBody implements Serializable {
        // 序列化id
        private static final long serialVersionUID = -6886824520369225200L;

        public BankCard data;
    }

    /**
     * 银行卡Card内对象
     */
    public class BankCard implements Serializable {
        // 序列化id
        private static final long serialVersionUID = -8172018041578941264L;

        public BankCardOrderInfo orderInfo;
        public ArrayList<BankCardInfo> bankCardInfos;
    }

    /**
     * 银行卡Card订单对象
     */
    public class BankCardOrderInfo implements Serializable {
        // 序列化ID
        private static final long serialVersionUID = -7062362168685354883L;

        public String outTradeNo;
        public String validMobile;
        public String isLargeWithDraw;
        public String withDrawDesc;
        public String partnerName;
        public String savingPotCode;
        public String withDrawAccountType;
        public String userFee;
        public String balanceAmount;
        public String orderAmount;
    }

    /**
     * 银行卡信息对象
     */
    public class BankCardInfo implements Serializable {
        // 序列化ID
        private static final long serialVersionUID = -9019607146737733773L;

        public String cardId;
        public String bankCardNo;
        public String logoUrl;
        public String bankCode;
        public String bankName;
        public String isSafeCard;
        /** 手机号 */
        public String phoneNo;
    }
}
