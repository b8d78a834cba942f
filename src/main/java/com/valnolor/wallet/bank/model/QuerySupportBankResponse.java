/*
 * Holds the supported-bank list. body.data.items is an ArrayList of QuerySupportBankItem, each
 * with code, short name, two limits, logo URL and a selection flag. getSubclassBody exposes body
 * to BaseResponse.
 */
package com.valnolor.wallet.bank.model;

import java.io.Serializable;
import java.util.ArrayList;

import unnamed.BaseResponse;
import unnamed.ResponseBody;
import unnamed.ResponseListener;

public class QuerySupportBankResponse extends BaseResponse {

    private static final long serialVersionUID = 2096078176886349100L;

    public class QuerySupportBankItem implements Serializable {
        private static final long serialVersionUID = 7042929682591887448L;
        public String bankCode; // 银行代码
        public String shortBankName; // 缩写
        /**
         * Both limits are strings, so callers must parse them before comparing them with amounts.
         */
        public String dayLimit; // 单卡日限额
        public String singleLimit;// 单卡单笔限额
        public String logoUrl;  //银行的logo
        /**
         * Selection flag, false on each new item; nothing in this class changes it.
         */
        public boolean isSelect = false;//是否选中
    }

    public class QuerySupportBank implements Serializable {
        private static final long serialVersionUID = 3007782490917286890L;
        /**
         * Order of items is the order of the list as received.
         */
        public ArrayList<QuerySupportBankItem> items;
    }

    public static class Body extends ResponseBody implements Serializable {
        private static final long serialVersionUID = 8626757508690634777L;
        public QuerySupportBank data;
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
     * 
     * @param rListener
     */
    public QuerySupportBankResponse(ResponseListener rListener) {
        super(rListener);
    }
}
