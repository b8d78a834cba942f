package standin;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in server (see StandInServer): recharge (create_hosting_deposit) and pay
 * (create_hosting_collect_trade).
 *
 * /trade/order.m shows the merchant's order (the amount its token carries) and the ways to pay
 * it: the balance for a payment, each bound card, and a new card (quick_pay). The operation then
 * passes the multi-element validation (BankPaths): the pay password, and for a card the SMS code
 * sent to the card's phone. Its result moves the money once: a recharge raises the balance, a
 * payment from the balance lowers it, and either marks the order paid, so it is not paid again.
 * A new card (quick_pay) pays once the pay password passed (/trade/verifyPayPwd.m): /order/pay.m
 * sends the SMS code to the phone given for the card, /order/advance.m checks it, binds the card
 * and pays with it, /order/result.m tells the outcome.
 */
public class PayPaths {

	static final String HOST_DEPOSIT = "HOST_DEPOSIT";
	static final String HOST_TRADE = "HOST_TRADE";

	static void register() {
		StandInServer.onMember("/trade/order.m", PayPaths::order);
		StandInServer.onMember("/trade/verifyPayPwd.m", BankPaths::verifyPayPwd);
		StandInServer.onMember("/validate/hostSms.m", PayPaths::hostSms);
		StandInServer.onMember("/validate/verifyCode.m", PayPaths::verifyCode);
		StandInServer.onMember("/order/pay.m", PayPaths::quickPay);
		StandInServer.onMember("/order/advance.m", PayPaths::advance);
		StandInServer.onMember("/order/result.m", PayPaths::quickPayResult);
	}

	static boolean isTrade(String operType) {
		return HOST_DEPOSIT.equals(operType) || HOST_TRADE.equals(operType);
	}

	/** The order, the payer and the ways to pay it; a recharge is paid by card only. */
	static Object order(Call call) {
		Member member = call.member;
		BigDecimal amount = unpaidAmount(call);
		boolean deposit = "create_hosting_deposit".equals(call.require("type"));
		Map<String, String> orderInfo = new HashMap<String, String>();
		orderInfo.put("outTradeNo", call.session.token.substring(0, 16));
		orderInfo.put("totalAmount", amount.toPlainString());
		orderInfo.put("goodsName", deposit ? "账户充值" : "商户订单");
		orderInfo.put("merchantName", "示例商户");
		orderInfo.put("userFee", "0.00");
		orderInfo.put("depositAccountType", "BASIC");
		Map<String, String> payerInfo = new HashMap<String, String>();
		payerInfo.put("payerName", member.realName == null ? "" : "*" + member.realName.substring(1));
		payerInfo.put("payerCertNo", member.idNumber == null ? "" : member.idNumber.substring(0, 4) + "**********");

		List<Map<String, Object>> payMethods = new ArrayList<Map<String, Object>>();
		if (!deposit) {
			Map<String, Object> detail = new HashMap<String, Object>();
			detail.put("balance", member.balance.toPlainString());
			detail.put("isAvailable", member.balance.compareTo(amount) < 0 ? "N" : "Y");
			payMethods.add(payMethod("balance", detail));
		}
		for (Map<String, String> cardInfo : BankPaths.cardInfos(member, null)) {
			Seed.Bank bank = BankPaths.bank(cardInfo.get("bankCode"));
			Map<String, Object> detail = new HashMap<String, Object>();
			detail.put("isAvailable", "Y");
			detail.put("singleLimit", bank.singleLimit);
			detail.put("dayLimit", bank.dayLimit);
			detail.put("bankCardInfo", cardInfo);
			payMethods.add(payMethod("binding_pay", detail));
		}
		payMethods.add(payMethod("quick_pay", null));

		Map<String, Object> data = new HashMap<String, Object>();
		data.put("orderInfo", orderInfo);
		data.put("payerInfo", payerInfo);
		data.put("payMethods", payMethods);
		data.put("protocol", SdkPaths.protocol(SdkPaths.item("快捷支付协议", "quickpay_protocol")));
		data.put("isSetPayPwd", member.payPassword == null ? "N" : "Y");
		if (member.securityPhone != null) {
			data.put("verifyMobileMask", BankPaths.mask(member.securityPhone));
		}
		return data;
	}

	/**
	 * The checks of a recharge or payment: the pay password, then for a card the SMS code sent to
	 * its phone. A payment from the balance needs a balance that covers the order.
	 */
	static Object getMultielementValidate(Call call, String operType) {
		unpaidAmount(call);
		String payMethod = call.require("payMethod");
		call.session.values.remove("validated");
		call.session.values.remove("smsVerified");
		call.session.values.remove("validateMobile");
		call.session.values.remove("payCardId");
		if ("balance".equals(payMethod) && HOST_TRADE.equals(operType)) {
			BankPaths.enoughBalance(call);
		} else if ("binding_pay".equals(payMethod)) {
			Member.Card card = BankPaths.card(call.member, call.require("cardId"));
			call.session.values.put("payCardId", card.cardId);
			call.session.values.put("validateMobile", card.mobile == null ? call.member.phone : card.mobile);
		} else {
			throw new Refused("400", "不支持的支付方式");
		}
		PayPwdPaths.withPayPassword(call);
		List<Map<String, String>> items = new ArrayList<Map<String, String>>();
		items.add(validateItem("1", "PAY_PWD"));
		if (call.session.values.containsKey("validateMobile")) {
			items.add(validateItem("2", "MESSAGE"));
		}
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("operType", operType);
		data.put("items", items);
		return data;
	}

	/** Sends the SMS code of the validation to the phone it names. */
	static Object hostSms(Call call) {
		String mobile = call.session.values.get("validateMobile");
		if (mobile == null) {
			throw new Refused("F0001", "验证已失效，请重新验证");
		}
		StandInServer.state.sendSms(mobile);
		return null;
	}

	/** A right code passes the SMS step of the validation ("status" 0). */
	static Object verifyCode(Call call) {
		String mobile = call.session.values.get("validateMobile");
		StandInServer.state.checkSms(mobile, call.param("verifyCode"));
		call.session.values.put("smsVerified", "Y");
		return MemberPaths.data("status", "0");
	}

	/**
	 * Runs the validated recharge or payment once: a recharge raises the balance, a payment from
	 * the balance lowers it; the order is then paid ("status" 0).
	 */
	static Object result(Call call, String operType) {
		if (call.session.values.containsKey("validateMobile") && call.session.values.remove("smsVerified") == null) {
			throw new Refused("F0001", "验证已失效，请重新验证");
		}
		BigDecimal amount = unpaidAmount(call);
		String cardId = call.session.values.remove("payCardId");
		call.session.values.remove("validateMobile");
		if (HOST_DEPOSIT.equals(operType)) {
			BankPaths.card(call.member, cardId);
			call.member.balance = call.member.balance.add(amount);
		} else if (cardId == null) {
			call.member.balance = call.member.balance.subtract(BankPaths.enoughBalance(call));
		}
		call.session.values.put("paid", "Y");
		Map<String, String> data = new HashMap<String, String>();
		data.put("status", "0");
		data.put("msg", HOST_DEPOSIT.equals(operType) ? "充值成功" : "付款成功");
		return data;
	}

	/** Checks the new card as binding would and sends the SMS code to the phone given for it. */
	static Object quickPay(Call call) {
		if (!"HOST_TRADE_BINDING_CARD".equals(call.session.values.get("validated"))) {
			throw new Refused("F0001", "验证已失效，请重新验证");
		}
		unpaidAmount(call);
		String cardNo = call.require("bankCardNo");
		String bankCode = call.require("bankCode");
		String mobile = call.require("phoneNo");
		BankPaths.newCard(call.member, cardNo, bankCode);
		if (!mobile.matches("1\\d{10}")) {
			throw new Refused("417", "手机号格式不正确，请重新输入");
		}
		StandInServer.state.sendSms(mobile);
		call.session.values.put("quickCardNo", cardNo);
		call.session.values.put("quickBankCode", bankCode);
		call.session.values.put("quickMobile", mobile);
		return null;
	}

	/** The code binds the new card, which pays the order: a recharge raises the balance. */
	static Object advance(Call call) {
		String mobile = call.session.values.get("quickMobile");
		StandInServer.state.checkSms(mobile, call.param("validateCode"));
		BigDecimal amount = unpaidAmount(call);
		call.session.values.remove("validated");
		call.session.values.remove("quickMobile");
		Member.Card card = BankPaths.addCard(call.member, call.session.values.remove("quickCardNo"),
				call.session.values.remove("quickBankCode"), "VERIFIED_CARD");
		card.mobile = mobile;
		if ("create_hosting_deposit".equals(call.session.values.get("type"))) {
			call.member.balance = call.member.balance.add(amount);
		}
		call.session.values.put("paid", "Y");
		return null;
	}

	/** The outcome of the order paid with a new card: "0" once paid, else "2" (processing). */
	static Object quickPayResult(Call call) {
		Map<String, String> data = new HashMap<String, String>();
		data.put("status", call.session.values.containsKey("paid") ? "0" : "2");
		return data;
	}

	/** The amount of the order the token carries, while it is not paid. */
	static BigDecimal unpaidAmount(Call call) {
		if (call.session.values.containsKey("paid")) {
			throw new Refused("T0001", "订单已支付");
		}
		return BankPaths.amount(call);
	}

	static Map<String, Object> payMethod(String payMethod, Map<String, Object> detail) {
		Map<String, Object> method = new HashMap<String, Object>();
		method.put("payMethod", payMethod);
		method.put("detail", detail);
		return method;
	}

	static Map<String, String> validateItem(String validateOrder, String validateName) {
		Map<String, String> item = new HashMap<String, String>();
		item.put("validateOrder", validateOrder);
		item.put("validateName", validateName);
		item.put("mobileFlag", "MESSAGE".equals(validateName) ? "Y" : "N");
		return item;
	}
}
