package standin;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in server (see StandInServer): bank cards and withdrawals
 * (web_binding_bank_card, web_unbinding_bank_card, create_hosting_withdraw) and the multi-element
 * validation that a withdrawal passes before it runs.
 *
 * A card is recognised by its BIN, the first digits of its number, among the seed's banks; only a
 * debit card of the length its BIN gives is bound. Binding keeps the card on the member, unbinding
 * (after the card's SMS code, or for a card added to withdraw only the pay password) removes it, and
 * a withdrawal moves the order's amount from the balance to the card it names. Each step leaves a
 * mark in the order's session that the next step needs; pay passwords come as the client encrypts
 * them with the member's pay salt.
 */
public class BankPaths {

	static void register() {
		StandInServer.onMember("/bank/querySupportBank.m", BankPaths::querySupportBank);
		StandInServer.onMember("/bindingBankCard/init.m", BankPaths::init);
		StandInServer.onMember("/bindingBankCard/checkCardBin.m", call -> checkCardBin(call.require("cardNo")));
		StandInServer.onMember("/bindingBankCard/bindSms.m", BankPaths::bindSms);
		StandInServer.onMember("/bindingBankCard/bind.m", BankPaths::bind);
		StandInServer.onMember("/bindingBankCard/cardList.m", BankPaths::cardList);
		StandInServer.onMember("/bindingBankCard/unbindInit.m", BankPaths::unbindInit);
		StandInServer.onMember("/bindingBankCard/unbindSms.m", BankPaths::unbindSms);
		StandInServer.onMember("/bindingBankCard/verifyCode.m", BankPaths::unbindVerifyCode);
		StandInServer.onMember("/bindingBankCard/unbind.m", BankPaths::unbind);
		StandInServer.onMember("/withdraw/init.m", BankPaths::withdrawInit);
		StandInServer.onMember("/withdraw/bindCard.m", BankPaths::withdrawBindCard);
		StandInServer.onMember("/validate/getMultielementValidate.m", BankPaths::getMultielementValidate);
		StandInServer.onMember("/salt/getCDWebSalt.m", SdkPaths::getHostWebSalt);
		StandInServer.onMember("/validate/verifyPayPwd.m", BankPaths::verifyPayPwd);
		StandInServer.onMember("/validate/result.m", BankPaths::result);
	}

	static final String WITH_DRAW = "WITH_DRAW";

	static Object querySupportBank(Call call) {
		List<Map<String, String>> items = new ArrayList<Map<String, String>>();
		for (Seed.Bank bank : StandInServer.state.seed.banks) {
			Map<String, String> item = new HashMap<String, String>();
			item.put("bankCode", bank.bankCode);
			item.put("shortBankName", bank.shortBankName);
			item.put("singleLimit", bank.singleLimit);
			item.put("dayLimit", bank.dayLimit);
			item.put("logoUrl", bank.logoUrl);
			items.add(item);
		}
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("items", items);
		return data;
	}

	/** The holder's masked name and ID number, whether a pay password is set, the protocol. */
	static Object init(Call call) {
		Member member = call.member;
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("realNameEnc", member.realName == null ? "" : "*" + member.realName.substring(1));
		data.put("certNoEnc", member.idNumber == null ? ""
				: member.idNumber.substring(0, 4) + "**********" + member.idNumber.substring(14));
		data.put("isSetPayPwd", member.payPassword == null ? "N" : "Y");
		data.put("protocol", SdkPaths.protocol(SdkPaths.item("银行卡绑定协议", "bind_card_protocol")));
		return data;
	}

	/**
	 * The bank whose BIN starts the number ("isDistinguish" Y), or "N" when no seed bank has it.
	 * A card of another type than DEBIT, or of another length than its BIN gives, is refused.
	 */
	static Map<String, String> checkCardBin(String cardNo) {
		Map<String, String> data = new HashMap<String, String>();
		for (Seed.Bank bank : StandInServer.state.seed.banks) {
			for (Seed.Bin bin : bank.bins) {
				if (cardNo.startsWith(bin.binNo)) {
					if (!"DEBIT".equals(bin.cardType)) {
						throw new Refused("B0001", "暂不支持信用卡，请使用借记卡");
					}
					if (cardNo.length() != Integer.parseInt(bin.cardLength)) {
						throw new Refused("B0002", "银行卡号有误，请重新输入");
					}
					data.put("binNo", bin.binNo);
					data.put("bankCode", bank.bankCode);
					data.put("shortBankName", bank.shortBankName);
					data.put("cardType", bin.cardType);
					data.put("cardName", bin.cardName);
					data.put("cardLength", bin.cardLength);
					data.put("isDistinguish", "Y");
					return data;
				}
			}
		}
		data.put("isDistinguish", "N");
		return data;
	}

	/** Checks the card as bind would and sends the bank's SMS code to its phone. */
	static Object bindSms(Call call) {
		String cardNo = call.require("bankCardNo");
		String bankCode = call.require("bankCode");
		String mobile = call.require("mobile");
		newCard(call.member, cardNo, bankCode);
		if (!mobile.matches("1\\d{10}")) {
			throw new Refused("417", "手机号格式不正确，请重新输入");
		}
		StandInServer.state.sendSms(mobile);
		call.session.values.put("bindCardNo", cardNo);
		call.session.values.put("bindBankCode", bankCode);
		call.session.values.put("bindMobile", mobile);
		return null;
	}

	/** The code sent by bindSms binds its card. */
	static Object bind(Call call) {
		String mobile = call.session.values.get("bindMobile");
		StandInServer.state.checkSms(mobile, call.param("validateCode"));
		call.session.values.remove("bindMobile");
		Member.Card card = addCard(call.member, call.session.values.remove("bindCardNo"),
				call.session.values.remove("bindBankCode"), "VERIFIED_CARD");
		card.mobile = mobile;
		return MemberPaths.data("cardId", card.cardId);
	}

	/** Personal member ("1"), whether a pay password is set, the member's cards. */
	static Object cardList(Call call) {
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("memberType", "1");
		data.put("isSetPayPwd", call.member.payPassword == null ? "N" : "Y");
		data.put("bankCardInfos", cardInfos(call.member, null));
		return data;
	}

	/** Keeps the card chosen for unbinding; none needs the service desk ("isArtificial" N). */
	static Object unbindInit(Call call) {
		Member.Card card = card(call.member, call.require("cardId"));
		call.session.values.put("unbindCardId", card.cardId);
		return MemberPaths.data("isArtificial", "N");
	}

	static Object unbindSms(Call call) {
		Member.Card card = card(call.member, call.require("cardId"));
		StandInServer.state.sendSms(card.mobile);
		return null;
	}

	static Object unbindVerifyCode(Call call) {
		Member.Card card = card(call.member, call.session.values.get("unbindCardId"));
		StandInServer.state.checkSms(card.mobile, call.param("verifyCode"));
		call.session.values.put("unbindVerified", card.cardId);
		return null;
	}

	/** The pay password unbinds the chosen card; a card bound with SMS needs its code first. */
	static Object unbind(Call call) {
		Member.Card card = card(call.member, call.session.values.get("unbindCardId"));
		if (!"WITHDRAW_CARD".equals(card.cardFlag)
				&& !card.cardId.equals(call.session.values.get("unbindVerified"))) {
			throw new Refused("F0001", "验证已失效，请重新验证");
		}
		checkPayPassword(call.member, call.require("payPwd"));
		call.member.cards.remove(card);
		call.session.values.remove("unbindCardId");
		call.session.values.remove("unbindVerified");
		return null;
	}

	/**
	 * The order to withdraw (its amount, the member's balance and security phone) and the cards to
	 * withdraw to, the card named by cardId first.
	 */
	static Object withdrawInit(Call call) {
		Member member = call.member;
		Map<String, String> orderInfo = new HashMap<String, String>();
		orderInfo.put("outTradeNo", call.session.token.substring(0, 16));
		orderInfo.put("orderAmount", amount(call).toPlainString());
		orderInfo.put("userFee", "0.00");
		orderInfo.put("balanceAmount", member.balance.toPlainString());
		orderInfo.put("withDrawAccountType", "BASIC");
		orderInfo.put("isLargeWithDraw", "N");
		if (member.securityPhone != null) {
			orderInfo.put("validMobile", mask(member.securityPhone));
		}
		String safeCard = "N";
		for (Member.Card card : member.cards) {
			if ("SAFE_CARD".equals(card.cardFlag)) {
				safeCard = "Y";
			}
		}
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("orderInfo", orderInfo);
		data.put("isHaveSafeCard", safeCard);
		data.put("bankCardInfos", cardInfos(member, call.param("cardId")));
		return data;
	}

	/** Adds a card to withdraw to, as the BIN check allows, with no SMS of its bank. */
	static Object withdrawBindCard(Call call) {
		String cardNo = call.require("bankCardNo");
		String bankCode = call.require("bankCode");
		newCard(call.member, cardNo, bankCode);
		return MemberPaths.data("cardId", addCard(call.member, cardNo, bankCode, "WITHDRAW_CARD").cardId);
	}

	/**
	 * The checks the operation needs: the pay password. A withdrawal names a card of the member
	 * and no more than the balance; a transfer no more than the balance.
	 */
	static Object getMultielementValidate(Call call) {
		String operType = call.require("operType");
		if (PayPaths.isTrade(operType)) {
			return PayPaths.getMultielementValidate(call, operType);
		}
		if (EntrustPaths.HOST_TRANSFER.equals(operType)) {
			enoughBalance(call);
		}
		if (WITH_DRAW.equals(operType)) {
			Member.Card card = card(call.member, call.require("cardId"));
			enoughBalance(call);
			call.session.values.put("withdrawCardId", card.cardId);
		}
		PayPwdPaths.withPayPassword(call);
		List<Map<String, String>> items = new ArrayList<Map<String, String>>();
		items.add(PayPaths.validateItem("1", "PAY_PWD"));
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("operType", operType);
		data.put("items", items);
		call.session.values.remove("validated");
		return data;
	}

	/**
	 * A right pay password passes the validation of the operation, or (/trade/verifyPayPwd.m) lets
	 * a new card be added to pay with ("status" 0).
	 */
	static Object verifyPayPwd(Call call) {
		checkPayPassword(call.member, call.require("payPassword"));
		call.session.values.put("validated", call.require("operType"));
		return MemberPaths.data("status", "0");
	}

	/**
	 * Runs the validated operation once: a withdrawal moves the amount to its card, a transfer moves it
	 * (EntrustPaths) ("status" 0).
	 */
	static Object result(Call call) {
		String operType = call.require("operType");
		if (!operType.equals(call.session.values.remove("validated"))) {
			throw new Refused("F0001", "验证已失效，请重新验证");
		}
		if (PayPaths.isTrade(operType)) {
			return PayPaths.result(call, operType);
		}
		if (EntrustPaths.HOST_TRANSFER.equals(operType)) {
			return EntrustPaths.transfer(call);
		}
		if (!WITH_DRAW.equals(operType)) {
			throw new Refused("400", "不支持的操作");
		}
		Member.Card card = card(call.member, call.session.values.remove("withdrawCardId"));
		BigDecimal amount = enoughBalance(call);
		call.member.balance = call.member.balance.subtract(amount);
		card.withdrawn = card.withdrawn.add(amount);
		Map<String, String> data = new HashMap<String, String>();
		data.put("status", "0");
		data.put("msg", "提现申请已提交");
		return data;
	}

	/** The order's amount when the balance covers it. */
	static BigDecimal enoughBalance(Call call) {
		BigDecimal amount = amount(call);
		if (amount.compareTo(call.member.balance) > 0) {
			throw new Refused("W0001", "账户余额不足");
		}
		return amount;
	}

	/** The amount the merchant's order token carries. */
	static BigDecimal amount(Call call) {
		String amount = call.session.values.get("amount");
		if (amount == null) {
			throw new Refused("400", "订单金额有误");
		}
		return new BigDecimal(amount).setScale(2);
	}

	static void checkPayPassword(Member member, String payPassword) {
		if (member.payPassword == null) {
			throw new Refused("P0002", "您尚未设置支付密码");
		}
		if (!member.payPassword.equals(payPassword)) {
			throw new Refused("400", "支付密码错误，请重新输入");
		}
	}

	/** Refuses a number the member already bound, or one whose BIN names another bank. */
	static void newCard(Member member, String cardNo, String bankCode) {
		Map<String, String> bin = checkCardBin(cardNo);
		if ("Y".equals(bin.get("isDistinguish")) && !bankCode.equals(bin.get("bankCode"))) {
			throw new Refused("B0003", "银行卡号与所选银行不符");
		}
		for (Member.Card card : member.cards) {
			if (card.cardNo.equals(cardNo)) {
				throw new Refused("B0004", "该银行卡已绑定");
			}
		}
	}

	static Member.Card addCard(Member member, String cardNo, String bankCode, String cardFlag) {
		Member.Card card = new Member.Card();
		card.cardId = StandInServer.state.digits(12);
		card.cardNo = cardNo;
		card.bankCode = bankCode;
		card.cardType = "DEBIT";
		card.cardFlag = cardFlag;
		member.cards.add(card);
		return card;
	}

	static Member.Card card(Member member, String cardId) {
		for (Member.Card card : member.cards) {
			if (card.cardId.equals(cardId)) {
				return card;
			}
		}
		throw new Refused("B0005", "银行卡不存在");
	}

	/** The member's cards as the client lists them, the card named by firstCardId first. */
	static List<Map<String, String>> cardInfos(Member member, String firstCardId) {
		List<Map<String, String>> infos = new ArrayList<Map<String, String>>();
		for (Member.Card card : member.cards) {
			Seed.Bank bank = bank(card.bankCode);
			Map<String, String> info = new HashMap<String, String>();
			info.put("cardId", card.cardId);
			info.put("bankCode", card.bankCode);
			info.put("bankName", bank.shortBankName);
			info.put("logoUrl", bank.logoUrl);
			info.put("cardType", card.cardType);
			info.put("cardFlag", card.cardFlag);
			info.put("isSafeCard", "SAFE_CARD".equals(card.cardFlag) ? "Y" : "N");
			String lastNumber = card.cardNo.substring(card.cardNo.length() - 4);
			info.put("bankCardNo", card.cardNo.substring(0, 4) + " **** **** " + lastNumber);
			info.put("lastNumber", lastNumber);
			if (card.mobile != null) {
				info.put("phoneNo", mask(card.mobile));
			}
			if (card.cardId.equals(firstCardId) || "SAFE_CARD".equals(card.cardFlag)) {
				infos.add(0, info);
			} else {
				infos.add(info);
			}
		}
		return infos;
	}

	static String mask(String mobile) {
		return mobile.substring(0, 3) + "****" + mobile.substring(7);
	}

	static Seed.Bank bank(String bankCode) {
		for (Seed.Bank bank : StandInServer.state.seed.banks) {
			if (bank.bankCode.equals(bankCode)) {
				return bank;
			}
		}
		throw new Refused("B0006", "暂不支持该银行");
	}
}
