package standin;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Part of the stand-in server (see StandInServer): modify and find the pay password
 * (modify_pay_password, find_pay_password) and change the security phone (modify_verify_mobile).
 *
 * Each step leaves a mark in the order's session that the next step needs. Pay passwords come and
 * are kept as the client encrypts them with the member's pay salt (SdkPaths.getHostWebSalt); the
 * ID card comes as ActionTracker.encodeIdentityCard makes it (hex AES-256/ECB/PKCS7 under the
 * SHA-256 of the salt that /salt/getSalt.m gave this session) and is compared with the member's.
 */
public class PayPwdPaths {

	static void register() {
		StandInServer.onMember("/payPwd/validatePayPwd.m", call -> validatePayPwd(call, "modifyPayPwd"));
		StandInServer.onMember("/payPwd/modifyPayPwd.m", call -> setPayPwd(call, "modifyPayPwd"));
		StandInServer.onMember("/payPwd/findInit.m", PayPwdPaths::findInit);
		StandInServer.onMember("/payPwd/hostSms.m", PayPwdPaths::hostSms);
		StandInServer.onMember("/payPwd/validateHostSms.m", PayPwdPaths::validateHostSms);
		StandInServer.onMember("/salt/getSalt.m", PayPwdPaths::getSalt);
		StandInServer.onMember("/payPwd/validateIdentity.m", call -> validateIdentity(call, "findSms", "findPayPwd"));
		StandInServer.onMember("/payPwd/findSetPayPwd.m", call -> setPayPwd(call, "findPayPwd"));
		StandInServer.onMember("/verifyMobile/init.m", PayPwdPaths::init);
		StandInServer.onMember("/verifyMobile/validatePayPwd.m", call -> validatePayPwd(call, "mobilePayPwd"));
		StandInServer.onMember("/verifyMobile/validateIdentity.m",
				call -> validateIdentity(call, "mobilePayPwd", "mobileIdentity"));
		StandInServer.onMember("/verifyMobile/hostSms.m", PayPwdPaths::newMobileSms);
		StandInServer.onMember("/verifyMobile/setNewMobile.m", PayPwdPaths::setNewMobile);
	}

	/** Compares the pay password; a right one leaves the mark. */
	static Object validatePayPwd(Call call, String mark) {
		Member member = withPayPassword(call);
		if (!member.payPassword.equals(call.require("payPassword"))) {
			throw new Refused("400", "支付密码错误，请重新输入");
		}
		call.session.values.put(mark, "Y");
		return null;
	}

	/** Sets the new pay password once the mark of the step before is there, and uses it up. */
	static Object setPayPwd(Call call, String mark) {
		String payPassword = call.require("payPassword");
		if (call.session.values.remove(mark) == null) {
			throw new Refused("F0001", "验证已失效，请重新验证");
		}
		call.member.payPassword = payPassword;
		return null;
	}

	/** Personal member ("1"), the masked name and the masked security phone. */
	static Object findInit(Call call) {
		Member member = withPayPassword(call);
		Map<String, String> data = memberInfo(member);
		data.put("maskMobile", BankPaths.mask(member.securityPhone));
		return data;
	}

	static Object hostSms(Call call) {
		Member member = withPayPassword(call);
		StandInServer.state.sendSms(member.securityPhone);
		return null;
	}

	static Object validateHostSms(Call call) {
		Member member = withPayPassword(call);
		StandInServer.state.checkSms(member.securityPhone, call.param("validateCode"));
		call.session.values.put("findSms", "Y");
		return null;
	}

	/** A new salt for the ID card, kept by this session. */
	static Object getSalt(Call call) {
		String salt = StandInServer.state.digits(16);
		call.session.values.put("idCardSalt", salt);
		return MemberPaths.data("salt", salt);
	}

	/** Once the step before passed, compares the ID card; a right one turns its mark into the next. */
	static Object validateIdentity(Call call, String before, String mark) {
		String salt = call.session.values.get("idCardSalt");
		if (!call.session.values.containsKey(before) || salt == null) {
			throw new Refused("F0001", "验证已失效，请重新验证");
		}
		if (call.member.idNumber == null
				|| !encodeIdentityCard(call.member.idNumber, salt).equalsIgnoreCase(call.require("identityCard"))) {
			throw new Refused("F0007", "身份证号与实名信息不符，请重新输入");
		}
		call.session.values.remove(before);
		call.session.values.put(mark, "Y");
		return null;
	}

	static Object init(Call call) {
		return memberInfo(withPayPassword(call));
	}

	/** Sends the code to the new phone once the ID card passed. */
	static Object newMobileSms(Call call) {
		String newMobile = call.require("newMobile");
		if (!call.session.values.containsKey("mobileIdentity")) {
			throw new Refused("F0001", "验证已失效，请重新验证");
		}
		if (!newMobile.matches("1\\d{10}")) {
			throw new Refused("417", "手机号格式不正确，请重新输入");
		}
		StandInServer.state.sendSms(newMobile);
		call.session.values.put("newMobile", newMobile);
		return null;
	}

	/** The code sent to the new phone makes it the security phone. */
	static Object setNewMobile(Call call) {
		String newMobile = call.session.values.get("newMobile");
		StandInServer.state.checkSms(newMobile, call.param("validateCode"));
		if (call.session.values.remove("mobileIdentity") == null) {
			throw new Refused("F0001", "验证已失效，请重新验证");
		}
		call.session.values.remove("newMobile");
		call.member.securityPhone = newMobile;
		return null;
	}

	static Member withPayPassword(Call call) {
		if (call.member.payPassword == null) {
			throw new Refused("P0002", "您尚未设置支付密码");
		}
		return call.member;
	}

	static Map<String, String> memberInfo(Member member) {
		Map<String, String> data = new HashMap<String, String>();
		data.put("memberType", "1");
		data.put("realNameEnc", member.realName == null ? "" : "*" + member.realName.substring(1));
		return data;
	}

	/** Hex AES-256/ECB/PKCS7 of the ID number under the SHA-256 of the salt, as the client makes it. */
	static String encodeIdentityCard(String idNumber, String salt) {
		try {
			byte[] key = MessageDigest.getInstance("SHA-256").digest(salt.getBytes(StandardCharsets.UTF_8));
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
			StringBuilder hex = new StringBuilder();
			for (byte b : cipher.doFinal(idNumber.getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}
}
