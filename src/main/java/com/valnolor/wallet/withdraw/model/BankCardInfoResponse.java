/*
 * Reply model for the bank card call. body.data holds the order info, an isHaveSafeCard string and
 * a list of BankCardInfo entries. getSubclassBody hands body to BaseResponse, and flag-like fields
 * such as isLargeWithDraw and isSafeCard are kept as strings.
 */
package com.valnolor.wallet.withdraw.model;

import java.io.Serializable;
import java.util.ArrayList;

import unnamed.BaseResponse;
import unnamed.ResponseBody;
import unnamed.ResponseListener;

/**
 * Description 获取用户银行卡信息接口
 */
public class BankCardInfoResponse extends BaseResponse {
	// 序列化id
	private static final long serialVersionUID = 3367201842822240544L;

	public Body body;
	
	public BankCardInfoResponse(ResponseListener listener) {
		super(listener);
	}
	
	@Override
	public ResponseBody getSubclassBody() {
		return body;
	}

	/**
	 * Body and the data classes are inner classes, so creating one needs an enclosing
	 * BankCardInfoResponse.
	 */
	public class Body extends ResponseBody implements Serializable {
		private static final long serialVersionUID = -6835722028826862548L;

		public BankCard data;
	}

	/**
	 * 银行卡Card内对象
	 */
	public class BankCard implements Serializable {
		private static final long serialVersionUID = 3142890341634411481L;
		
		public BankCardOrderInfo orderInfo;
		/**
		 * Stored as a String, so compare its text rather than treating it as a boolean.
		 */
		public String isHaveSafeCard;
		public ArrayList<BankCardInfo> bankCardInfos;
	}

	/**
	 * 银行卡Card订单对象
	 */
	public class BankCardOrderInfo implements Serializable {
		private static final long serialVersionUID = 3132929768444390079L;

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
		public String trusteeshipBankCode;
		public String goodsName;
	}

	/**
	 * 银行卡信息对象
	 */
	public class BankCardInfo implements Serializable {
		private static final long serialVersionUID = -9125877509263644421L;

		public String cardId;
		public String cardType;
		public String bankCardNo;
		public String bankName;
		public String lastNumber;
		public String isSafeCard;
		/** 手机号 */
		public String phoneNo;
		
		public String logoUrl;
		/**
		 * isSelect below is not part of the reply data; it marks the chosen entry in a list and
		 * starts false.
		 */
		public String bankCode;
		/** 自己添加的字段，用来做记录列表选中项 */
		public boolean isSelect = false;
	}

}
