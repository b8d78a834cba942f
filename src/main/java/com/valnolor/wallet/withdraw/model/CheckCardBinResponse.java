/*
 * Reply model for the card BIN lookup. body.data holds the BIN, bank identifiers, short bank name,
 * card type and name, the expected card length and an isDistinguish flag. getSubclassBody returns
 * body to BaseResponse.
 */
package com.valnolor.wallet.withdraw.model;

import java.io.Serializable;

import unnamed.BaseResponse;
import unnamed.ResponseBody;
import unnamed.ResponseListener;

/**
 * Description 根据银行卡卡号获取银行卡卡bin接口
 */
public class CheckCardBinResponse extends BaseResponse {
    // 序列化id
    private static final long serialVersionUID = -7155302035409044076L;

    public Body body;
    
    public CheckCardBinResponse(ResponseListener listener) {
        super(listener);
    }
    
    @Override
    public ResponseBody getSubclassBody() {
        return body;
    }

    public static class Body extends ResponseBody implements Serializable {
        // 序列化id
        private static final long serialVersionUID = -1203725948783156391L;
        
        public CheckCardBin data;
    }
    
    /**
     * 银行卡信息对象
     */
    public class CheckCardBin implements Serializable {
        // 序列化id
        private static final long serialVersionUID = 6669905512309033479L;
        
        public String binNo;
        public String bankNo;
        public String bankCode;
        public String shortBankName;
        public String cardType;
        public String cardName;
        /**
         * cardLength and isDistinguish are strings, so parse or compare their text before using
         * them as a number or a flag.
         */
        public String cardLength;
        public String isDistinguish;
    }
}
