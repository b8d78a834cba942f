/*
 * Models the server reply for the shared initialisation step of transfers and withdrawals. The
 * body wraps a Transfer holding the order summary, the protocol object from SetInitResponse and a
 * masked verification mobile. getSubclassBody hands that body to BaseResponse, which is built with
 * the listener passed in.
 */
package com.valnolor.wallet.transfer.model;

import com.valnolor.wallet.pwd.model.SetInitResponse;

import java.io.Serializable;

import unnamed.BaseResponse;
import unnamed.ResponseBody;
import unnamed.ResponseListener;

/**
 * 
 * 转账和提现一些操作依赖 为请求服务端接口所传递的对象
 * 
 */
public class InitResponse extends BaseResponse {

	private static final long serialVersionUID = 114641348552527116L;
	
	/**
	 * Returned as is by getSubclassBody. Each nested class down to OrderInfo is public and
	 * Serializable, so the whole tree can be stored or passed as one object.
	 */
	public Body body;
	
	public static class OrderInfo implements Serializable {
		private static final long serialVersionUID = -9008526163356407865L;
		public String goodsName;						// 商品名称
		public String totalAmount;				// 订单金额
		public String outTradeNo;				// 订单号
		public String merchantName;			// 商户名称
		public String payerAccountType;	// 转出账户类型
		public String payerAccountBal;		// 转出账户余额
		public String payeeAccountType;	// 转入账户类型
		public String payeeAccountBal;		// 转入账户余额
		public String savingPotFundCode; //存钱罐基金代码
		
	}// End class

	public static class Transfer implements Serializable {
		private static final long serialVersionUID = -9008526163356407865L;
		public OrderInfo orderInfo;
		public SetInitResponse.Protocol protocol;
		public String verifyMobileMask;
		
	}// End class

	public static class Body extends ResponseBody implements Serializable {
		private static final long serialVersionUID = 6685009367393889834L;
		public Transfer data;
	}// End class
	
	public InitResponse(ResponseListener listener) {
		super(listener);
	}

	@Override
	public ResponseBody getSubclassBody() {
		return this.body;
	}

}
