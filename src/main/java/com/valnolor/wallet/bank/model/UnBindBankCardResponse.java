/*
 * Card list that the unbind screens work from. body.data is an UnBindBankCard with a member type,
 * a pay-password flag and bankCardInfos. UnBindWithDrawCardActivity gets an UnBindBankCard as its
 * orderData extra and reads bankName, cardType, lastNumber and logoUrl of the entry at its
 * position index.
 */
package com.valnolor.wallet.bank.model;

import java.io.Serializable;
import java.util.ArrayList;

import unnamed.BaseResponse;
import unnamed.ResponseBody;
import unnamed.ResponseListener;

public class UnBindBankCardResponse extends BaseResponse {

    private static final long serialVersionUID = -7889107206749096933L;

    public class UnBindBankCardInfo implements Serializable {

        private static final long serialVersionUID = 2703872893905764366L;

        public String bankCardNo;

        /**
         * UnBindWithDrawCardActivity maps DEBIT, CREDIT, PASSBOOK and OTHER to display labels.
         */
        public String cardType;

        public String bankCode;

        public String logoUrl;

        public String cardFlag;

        public String cardId;
        
        /**
         * Shown in parentheses after the bank name on the withdraw-card screen.
         */
        public String lastNumber;
        
        public String phoneNo;
        
        public String bankName;
    }

    /**
     * Serializable, which lets the activity receive it through getSerializableExtra.
     */
    public class UnBindBankCard implements Serializable {
        private static final long serialVersionUID = 8841175625093158777L;

        public String memberType;

        /**
         * Indexed by the activity's position value, so its size must exceed that index.
         */
        public ArrayList<UnBindBankCardInfo> bankCardInfos;

        public String isSetPayPwd;

    }

    public static class Body extends ResponseBody implements Serializable {
        private static final long serialVersionUID = 8119422359894059496L;
        public UnBindBankCard data;

    }

    public Body body;

    /**
     * 子类必须实现该函数，以便该函数可以获取到自己的ResponseBody
     */
    @Override
    public ResponseBody getSubclassBody() {
        return body;
    }

    public UnBindBankCardResponse(ResponseListener rListener) {
        super(rListener);
    }

}
