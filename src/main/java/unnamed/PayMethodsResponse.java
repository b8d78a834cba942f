/*
 * Serializable model of a pay-methods response. The body's data holds the order being paid, the
 * payer, the list of offered pay methods, a protocol object and string flags such as isSetPayPwd.
 * Each PayMethod pairs a method name with details such as balance, limits and an optional bank
 * card, plus an isSelect flag. methodEqual decides whether two entries denote the same method.
 */
package unnamed;

import com.valnolor.wallet.pwd.model.SetInitResponse;

import java.io.Serializable;
import java.util.ArrayList;

public class PayMethodsResponse extends BaseResponse {
	private static final long serialVersionUID = -4693295800505641374L;

	public PayMethodsResponse(ResponseListener responseListener) {
		super(responseListener);
	}

	@Override
	public ResponseBody getSubclassBody() {
		return body;
	}

	public PayBody body;

	public static class PayBody extends ResponseBody implements Serializable {
		private static final long serialVersionUID = 5661746830185659677L;

		public PayData data;
	}

	public static class PayData implements Serializable {
		private static final long serialVersionUID = 5912465867433448707L;

		public OrderInfo orderInfo;
		public PayerInfo payerInfo;
		public ArrayList<PayMethod> payMethods;
		public SetInitResponse.Protocol protocol;
		public String isSetPayPwd;
		public String verifyMobileMask;
	}

	public static class OrderInfo implements Serializable {
		private static final long serialVersionUID = -1012785082308574486L;

		public String outTradeNo;
		public String totalAmount;
		public String goodsName;
		public String goodsNum;
		public String token;
		public String merchantName;
		public String userFee;
		public String savingPotFundCode;
		public String depositAccountType;
		public String transTradeVoucherNo;
	}

	public static class PayerInfo implements Serializable {
		private static final long serialVersionUID = 3681849861793834519L;

		public String payerName;
		public String payerCertNo;
	}

	public static class PayMethod implements Serializable {
		private static final long serialVersionUID = -538835672263829104L;

		public String payMethod;
		public PayMethodDetail detail;
		public boolean isSelect;

		/**
		 * Two entries match when their payMethod strings are equal and, if this entry has a bank
		 * card, their cardIds are also equal. Two entries with the same payMethod but different
		 * cardIds are unequal, yet they would match if this entry had no card.
		 */
		public boolean methodEqual(PayMethod payMethod2) {
			boolean isEqual = false;

			// Requires a non-null detail on this entry. When this entry has a card, the other
			// entry also needs a non-null detail.bankCardInfo, or a NullPointerException is
			// thrown.
			if (detail.bankCardInfo != null) {
				isEqual = payMethod.equals(payMethod2.payMethod) && detail.bankCardInfo.cardId.equals(payMethod2.detail.bankCardInfo.cardId);
			}
			else {
				isEqual = payMethod.equals(payMethod2.payMethod);
			}
			return isEqual;
		}
	}

	public static class PayMethodDetail implements Serializable {
		private static final long serialVersionUID = -3782754296841931182L;

		public String balance;
		public String isAvailable;
		public String singleLimit;
		public String dayLimit;
		public BankCardInfo bankCardInfo;
	}

	public static class BankCardInfo implements Serializable {
		private static final long serialVersionUID = 6073252431319279967L;

		public String bankCode;
		public String bankName;
		public String bankCardNo;
		public String isSafeCard;
		public String lastNumber;
		public String phoneNo;
		public String cardId;
		public String cardType;
		public String logoUrl;
	}
}
