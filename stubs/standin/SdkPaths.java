package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in server (see StandInServer): the merchant's order token that starts the
 * wallet SDK, and setting the pay password (set_pay_password).
 *
 * A merchant's server asks for an order token with orderToken(member, type, amount); the token is
 * a session of that member which keeps the type and the amount, so the core's own session check
 * answers the SDK's 412 for a token it never gave and 6670 for a stale one.
 */
public class SdkPaths {

	static void register() {
		StandInServer.onMember("/payPwd/setInit.m", SdkPaths::setInit);
		StandInServer.onMember("/payPwd/setHostSms.m", SdkPaths::setHostSms);
		StandInServer.onMember("/payPwd/verifyCode.m", SdkPaths::verifyCode);
		StandInServer.onMember("/salt/getHostWebSalt.m", SdkPaths::getHostWebSalt);
		StandInServer.onMember("/payPwd/queryWithholdAuthConfig.m", SdkPaths::queryWithholdAuthConfig);
		StandInServer.onMember("/payPwd/setPayPwd.m", SdkPaths::setPayPwd);
	}

	/** Where the protocols named by their parameter are read (the domain the client prefixes). */
	static final String PROTOCOL_DOMAIN = "http://127.0.0.1:" + StandInServer.PORT + "/sdk/protocol/";

	/**
	 * The order token a merchant's server gets for its member: the type of the flow (an
	 * EntryRegistry key) and, where one applies, the amount travel with it.
	 */
	public static String orderToken(Member member, String type, String amount) {
		synchronized (StandInServer.state) {
			Session order = StandInServer.state.openSession(member);
			order.values.put("type", type);
			order.values.put("amount", amount);
			return order.token;
		}
	}

	/** Personal member ("1"), the phone to prefill and the user protocol. */
	static Object setInit(Call call) {
		if (call.member.payPassword != null) {
			throw new Refused("P0001", "您已设置支付密码");
		}
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("memberType", "1");
		data.put("mobile", call.member.phone);
		data.put("protocol", protocol(item("用户服务协议", "user_protocol")));
		return data;
	}

	/** Sends the code to newMobile, or to the member's phone when newMobile is empty. */
	static Object setHostSms(Call call) {
		String newMobile = call.param("newMobile");
		String mobile = newMobile == null || newMobile.isEmpty() ? call.member.phone : newMobile;
		if (!mobile.matches("1\\d{10}")) {
			throw new Refused("417", "手机号格式不正确，请重新输入");
		}
		StandInServer.state.sendSms(mobile);
		call.session.values.put("payPwdSms", mobile);
		return null;
	}

	static Object verifyCode(Call call) {
		String mobile = call.session.values.get("payPwdSms");
		StandInServer.state.checkSms(mobile, call.param("verifyCode"));
		call.session.values.remove("payPwdSms");
		call.session.values.put("payPwdVerified", mobile);
		return null;
	}

	/** The member's pay password salt, made on first use; the client encrypts with it. */
	static Object getHostWebSalt(Call call) {
		if (call.member.paySalt == null) {
			call.member.paySalt = StandInServer.state.digits(16);
		}
		return MemberPaths.data("salt", call.member.paySalt);
	}

	/** The ways withholding can be opened: the account balance, or a bank card. */
	static Object queryWithholdAuthConfig(Call call) {
		List<Map<String, String>> authInfos = new ArrayList<Map<String, String>>();
		authInfos.add(authInfo("ACCOUNT", "账户余额"));
		authInfos.add(authInfo("ALL", "银行卡"));
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("authProtocol", PROTOCOL_DOMAIN + "withhold_protocol");
		data.put("isOpenWithhold", call.member.withholdAuthType != null ? "Y" : "N");
		data.put("protocol", protocol(item("账户余额委托扣款协议", "account_protocol"),
				item("银行卡委托扣款协议", "all_one_protocol")));
		data.put("authInfos", authInfos);
		return data;
	}

	/**
	 * Sets the pay password (as the client encrypts it with the member's salt) once the SMS code
	 * of this order was verified; that phone becomes the security phone. authType ACCOUNT opens
	 * withholding from the balance; ALL goes on into the withholding flow for a card.
	 */
	static Object setPayPwd(Call call) {
		String payPassword = call.require("payPassword");
		String mobile = call.session.values.get("payPwdVerified");
		if (mobile == null) {
			throw new Refused("F0001", "验证已失效，请重新验证");
		}
		if (call.member.payPassword != null) {
			throw new Refused("P0001", "您已设置支付密码");
		}
		call.session.values.remove("payPwdVerified");
		call.member.payPassword = payPassword;
		call.member.securityPhone = mobile;
		String authType = call.param("authType");
		Map<String, String> data = new HashMap<String, String>();
		data.put("setPayPwdstatus", "0");
		data.put("authType", authType);
		if ("ACCOUNT".equals(authType)) {
			call.member.withholdAuthType = authType;
		}
		if ("ACCOUNT".equals(authType) || "ALL".equals(authType)) {
			data.put("withholdOpenStatus", "0");
		}
		return data;
	}

	static Map<String, String> authInfo(String authType, String authTypeDesc) {
		Map<String, String> authInfo = new HashMap<String, String>();
		authInfo.put("authType", authType);
		authInfo.put("authTypeDesc", authTypeDesc);
		return authInfo;
	}

	static Map<String, String> item(String desc, String parameter) {
		Map<String, String> item = new HashMap<String, String>();
		item.put("desc", desc);
		item.put("parameter", parameter);
		return item;
	}

	@SafeVarargs
	static Map<String, Object> protocol(Map<String, String>... items) {
		Map<String, Object> protocol = new HashMap<String, Object>();
		protocol.put("domain", PROTOCOL_DOMAIN);
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		for (Map<String, String> item : items) {
			list.add(item);
		}
		protocol.put("items", list);
		return protocol;
	}
}
