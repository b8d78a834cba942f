package standin;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in server (see StandInServer): the transfer (create_hosting_transfer) and
 * opening and relieving withholding (handle_withhold_authority, relieve_withhold_authority).
 *
 * A transfer moves the order's amount from the member's balance (BASIC) into its saving pot
 * (SAVING_POT) once the multi-element validation (BankPaths, operType HOST_TRANSFER) passed the pay
 * password. Withholding is opened from the balance (ACCOUNT, the SMS code goes to the security
 * phone) or from a bound card (ALL, to the card's phone), with a limit per order and per day no
 * lower than the minimums the init names ("++" is no limit), after the SMS code and the pay
 * password; the authority with its limits is kept on the member. Relieving it takes the SMS code
 * sent to the security phone and the pay password, and removes it.
 */
public class EntrustPaths {

	static final String HOST_TRANSFER = "HOST_TRANSFER";
	/** The lowest limits that can be set, per order and per day, in yuan. */
	static final String MIN_QUOTA = "10";
	static final String MIN_DAY_QUOTA = "100";
	static final String NO_LIMIT = "++";

	static void register() {
		StandInServer.onMember("/transfer/init.m", EntrustPaths::transferInit);
		StandInServer.onMember("/withhold/init.m", EntrustPaths::init);
		StandInServer.onMember("/withhold/hostSms.m", EntrustPaths::hostSms);
		StandInServer.onMember("/withhold/verifyCode.m", EntrustPaths::verifyCode);
		StandInServer.onMember("/withhold/bindingSms.m", BankPaths::bindSms);
		StandInServer.onMember("/withhold/binding.m", EntrustPaths::binding);
		StandInServer.onMember("/withhold/authority.m", EntrustPaths::authority);
		StandInServer.onMember("/withhold/relieveInit.m", EntrustPaths::relieveInit);
		StandInServer.onMember("/withhold/relieveHostSms.m", EntrustPaths::relieveHostSms);
		StandInServer.onMember("/withhold/relieveVerifyCode.m", EntrustPaths::relieveVerifyCode);
		StandInServer.onMember("/withhold/relieve.m", EntrustPaths::relieve);
	}

	/** The order: its amount from the balance into the saving pot, with both balances. */
	static Object transferInit(Call call) {
		Member member = call.member;
		Map<String, String> orderInfo = new HashMap<String, String>();
		orderInfo.put("outTradeNo", call.session.token.substring(0, 16));
		orderInfo.put("totalAmount", BankPaths.amount(call).toPlainString());
		orderInfo.put("merchantName", "示例商户");
		orderInfo.put("goodsName", "货币基金");
		orderInfo.put("savingPotFundCode", "000001");
		orderInfo.put("payerAccountType", "BASIC");
		orderInfo.put("payerAccountBal", member.balance.toPlainString());
		orderInfo.put("payeeAccountType", "SAVING_POT");
		orderInfo.put("payeeAccountBal", member.savingPot.toPlainString());
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("orderInfo", orderInfo);
		data.put("protocol", SdkPaths.protocol(SdkPaths.item("存钱罐服务协议", "saving_pot_protocol")));
		if (member.securityPhone != null) {
			data.put("verifyMobileMask", BankPaths.mask(member.securityPhone));
		}
		return data;
	}

	/** Runs the validated transfer once: the balance covers the amount, which moves into the pot. */
	static Object transfer(Call call) {
		BigDecimal amount = BankPaths.enoughBalance(call);
		call.member.balance = call.member.balance.subtract(amount);
		call.member.savingPot = call.member.savingPot.add(amount);
		return MemberPaths.data("status", "0");
	}

	/** The ways to open withholding: the balance, each bound card, a new card; the protocols. */
	static Object init(Call call) {
		Member member = call.member;
		List<Map<String, String>> authInfos = new ArrayList<Map<String, String>>();
		Map<String, String> account = authInfo("ACCOUNT", "账户余额", "Y");
		if (member.securityPhone != null) {
			account.put("phoneNo", BankPaths.mask(member.securityPhone));
		}
		authInfos.add(account);
		for (Map<String, String> cardInfo : BankPaths.cardInfos(member, null)) {
			Map<String, String> card = authInfo("ALL", "银行卡", "Y");
			card.put("cardId", cardInfo.get("cardId"));
			card.put("bankName", cardInfo.get("bankName"));
			card.put("lastCardNo", cardInfo.get("lastNumber"));
			card.put("cardType", cardInfo.get("cardType"));
			card.put("phoneNo", cardInfo.containsKey("phoneNo") ? cardInfo.get("phoneNo") : BankPaths.mask(member.phone));
			authInfos.add(card);
		}
		authInfos.add(authInfo("ALL", "添加银行卡", "N"));
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("realName", member.realName);
		data.put("identityCard", member.idNumber);
		data.put("authInfos", authInfos);
		data.put("isOpenWithhold", member.withholdAuthType != null ? "Y" : "N");
		data.put("authProtocol", SdkPaths.PROTOCOL_DOMAIN + "withhold_protocol");
		data.put("protocol", SdkPaths.protocol(SdkPaths.item("账户余额委托扣款协议", "account_protocol"),
				SdkPaths.item("银行卡委托扣款协议", "all_one_protocol"), SdkPaths.item("快捷支付协议", "quickpay_protocol")));
		data.put("isSetPayPwd", member.payPassword == null ? "N" : "Y");
		return data;
	}

	/** Sends the code to the security phone (ACCOUNT) or to the phone of the card (ALL). */
	static Object hostSms(Call call) {
		Member member = call.member;
		String cardId = "";
		String mobile = member.securityPhone;
		if ("ALL".equals(call.param("authType"))) {
			Member.Card card = BankPaths.card(member, call.param("cardId"));
			cardId = card.cardId;
			mobile = card.mobile == null ? member.phone : card.mobile;
		} else if (mobile == null) {
			throw new Refused("P0002", "您尚未设置支付密码");
		}
		StandInServer.state.sendSms(mobile);
		call.session.values.put("withholdSms", mobile);
		call.session.values.put("withholdSmsCard", cardId);
		return null;
	}

	/** A right code lets the authority be opened for the way it was sent for. */
	static Object verifyCode(Call call) {
		String mobile = call.session.values.get("withholdSms");
		StandInServer.state.checkSms(mobile, call.param("verifyCode"));
		call.session.values.remove("withholdSms");
		call.session.values.put("withholdVerified", call.session.values.remove("withholdSmsCard"));
		return null;
	}

	/** Binds the new card as BankPaths.bind does; its bank's code stands for the SMS step. */
	static Object binding(Call call) {
		Object data = BankPaths.bind(call);
		call.session.values.put("withholdVerified", call.member.cards.get(call.member.cards.size() - 1).cardId);
		return data;
	}

	/**
	 * Opens the authority on the way verified (the card named, or the balance without one) with the
	 * pay password; the limits are no lower than the minimums and the one per order no higher than
	 * the one per day.
	 */
	static Object authority(Call call) {
		Member member = call.member;
		String cardId = call.param("cardId") == null ? "" : call.param("cardId");
		if (!cardId.equals(call.session.values.get("withholdVerified"))) {
			throw new Refused("F0001", "验证已失效，请重新验证");
		}
		BankPaths.checkPayPassword(member, call.require("payPassword"));
		String quota = limit(call.require("quota"), MIN_QUOTA);
		String dayQuota = limit(call.require("dayQuota"), MIN_DAY_QUOTA);
		if (!NO_LIMIT.equals(dayQuota)
				&& (NO_LIMIT.equals(quota) || new BigDecimal(quota).compareTo(new BigDecimal(dayQuota)) > 0)) {
			throw new Refused("W0102", "您设置的单笔限额大于日累计限额，请重新设置！");
		}
		call.session.values.remove("withholdVerified");
		member.withholdAuthType = cardId.isEmpty() ? "ACCOUNT" : "ALL";
		member.withholdCardId = cardId.isEmpty() ? null : BankPaths.card(member, cardId).cardId;
		member.withholdQuota = quota;
		member.withholdDayQuota = dayQuota;
		Map<String, String> data = new HashMap<String, String>();
		data.put("status", "0");
		data.put("authType", member.withholdAuthType);
		data.put("quota", quota);
		data.put("dayQuota", dayQuota);
		return data;
	}

	/** The authority opened, with its limits, and the security phone its SMS code goes to. */
	static Object relieveInit(Call call) {
		Member member = call.member;
		if (member.withholdAuthType == null) {
			throw new Refused("W0201", "您尚未开通委托扣款");
		}
		Map<String, String> authInfo = new HashMap<String, String>();
		authInfo.put("authId", authId(member));
		authInfo.put("authType", member.withholdAuthType);
		authInfo.put("authTypeDesc", "ACCOUNT".equals(member.withholdAuthType) ? "账户余额" : "银行卡");
		authInfo.put("cardId", member.withholdCardId);
		authInfo.put("singleLimit", member.withholdQuota == null ? NO_LIMIT : member.withholdQuota);
		authInfo.put("dayLimit", member.withholdDayQuota == null ? NO_LIMIT : member.withholdDayQuota);
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("authInfo", authInfo);
		data.put("isSetPayPwd", member.payPassword == null ? "N" : "Y");
		if (member.securityPhone != null) {
			data.put("verifyMobileMask", BankPaths.mask(member.securityPhone));
		}
		return data;
	}

	static Object relieveHostSms(Call call) {
		opened(call);
		StandInServer.state.sendSms(call.member.securityPhone);
		return null;
	}

	static Object relieveVerifyCode(Call call) {
		String authId = opened(call);
		StandInServer.state.checkSms(call.member.securityPhone, call.param("verifyCode"));
		call.session.values.put("relieveVerified", authId);
		return null;
	}

	/** The pay password relieves the authority whose code was verified ("status" 0). */
	static Object relieve(Call call) {
		Member member = call.member;
		if (!opened(call).equals(call.session.values.get("relieveVerified"))) {
			throw new Refused("F0001", "验证已失效，请重新验证");
		}
		BankPaths.checkPayPassword(member, call.require("payPassword"));
		call.session.values.remove("relieveVerified");
		member.withholdAuthType = null;
		member.withholdCardId = null;
		member.withholdQuota = null;
		member.withholdDayQuota = null;
		Map<String, String> data = new HashMap<String, String>();
		data.put("status", "0");
		data.put("msg", "关闭委托扣款成功");
		return data;
	}

	/** The authId the call names, when it is the member's open authority. */
	static String opened(Call call) {
		String authId = call.require("authId");
		if (call.member.withholdAuthType == null || !authId.equals(authId(call.member))) {
			throw new Refused("W0201", "您尚未开通委托扣款");
		}
		return authId;
	}

	static String authId(Member member) {
		return "W" + member.memberId;
	}

	/** "++", or an amount no lower than the minimum. */
	static String limit(String value, String minimum) {
		if (NO_LIMIT.equals(value)) {
			return value;
		}
		try {
			if (new BigDecimal(value).compareTo(new BigDecimal(minimum)) >= 0) {
				return value;
			}
		} catch (NumberFormatException e) {
		}
		throw new Refused("W0101", "您设置的限额数值不符合规则，请重新设置！");
	}

	static Map<String, String> authInfo(String authType, String authTypeDesc, String isBindCard) {
		Map<String, String> authInfo = SdkPaths.authInfo(authType, authTypeDesc);
		authInfo.put("singleLimit", MIN_QUOTA);
		authInfo.put("dayLimit", MIN_DAY_QUOTA);
		authInfo.put("isBindCard", isBindCard);
		return authInfo;
	}
}
