package standin;

import java.util.HashMap;
import java.util.Map;

/**
 * Part of the stand-in server (see StandInServer): members and their login. Register by phone
 * with an SMS code (bizCode 0001), find the login password (0002), change it after a password
 * check (0004), salt, wallet login, member id, user info, logout.
 */
public class MemberPaths {

	static void register() {
		StandInServer.on("/member/getSalt.m", MemberPaths::getSalt);
		StandInServer.on("/verification/sendSms.m", MemberPaths::sendSms);
		StandInServer.on("/verification/validateCode.m", MemberPaths::validateCode);
		StandInServer.on("/member/setPassword.m", MemberPaths::setPassword);
		StandInServer.on("/member/walletLogin.m", MemberPaths::walletLogin);
		StandInServer.on("/member/logOut.m", MemberPaths::logOut);
		StandInServer.onMember("/member/checkPassword.m", MemberPaths::checkPassword);
		StandInServer.onMember("/member/getMemberId.m", MemberPaths::getMemberId);
		StandInServer.onMember("/member/getUserInfo.m", MemberPaths::getUserInfo);
	}

	static final String REGISTER = "0001";
	static final String FIND_PASSWORD = "0002";

	/** A logged-in member gets the salt of its digest, anyone else the salt new passwords take. */
	static Object getSalt(Call call) {
		String salt = call.member != null ? call.member.salt : StandInServer.state.loginSalt;
		call.session.values.put("salt", salt);
		return data("salt", salt);
	}

	static Object sendSms(Call call) {
		String bizCode = call.require("bizCode");
		String mobile = call.require("mobile");
		if (!mobile.matches("1\\d{10}")) {
			throw new Refused("417", "手机号格式不正确，请重新输入");
		}
		Member member = StandInServer.state.member(mobile);
		if (REGISTER.equals(bizCode) && member != null) {
			throw new Refused("F0006", "该手机号已注册，请直接登录");
		}
		if (FIND_PASSWORD.equals(bizCode) && member == null) {
			throw new Refused("F0004", "该手机号未注册");
		}
		StandInServer.state.sendSms(mobile);
		call.session.values.put("sms:" + bizCode, mobile);
		return null;
	}

	/** The code goes with the bizCode its SMS was sent for; the phone is the session's. */
	static Object validateCode(Call call) {
		String bizCode = call.require("bizCode");
		String mobile = call.session.values.get("sms:" + bizCode);
		StandInServer.state.checkSms(mobile, call.param("validateCode"));
		call.session.values.remove("sms:" + bizCode);
		call.session.values.put("verified:" + bizCode, mobile);
		return null;
	}

	/**
	 * Sets the login password of the phone that this session verified for the bizCode: registers
	 * it (0001, then logs it in, related to the partner account that this session logged in with,
	 * if any), or replaces the password (0002, 0004).
	 */
	static Object setPassword(Call call) {
		String bizCode = call.require("bizCode");
		String password = call.require("password");
		String mobile = call.session.values.remove("verified:" + bizCode);
		if (mobile == null) {
			throw new Refused("F0001", "验证已失效，请重新验证");
		}
		Member member = StandInServer.state.member(mobile);
		if (REGISTER.equals(bizCode)) {
			if (member != null) {
				throw new Refused("F0006", "该手机号已注册，请直接登录");
			}
			member = StandInServer.state.newMember(mobile);
		}
		member.salt = call.session.values.getOrDefault("salt", StandInServer.state.loginSalt);
		member.passwordDigest = password;
		if (REGISTER.equals(bizCode)) {
			Seed.PartnerAccount partner = PlatformPaths.account(call.session.values.get("partnerId"), call.session.values.get("certId"));
			if (partner != null) {
				PlatformPaths.relate(call, member, partner);
			} else {
				call.login(member);
			}
		}
		return null;
	}

	static Object walletLogin(Call call) {
		Member member = StandInServer.state.member(call.require("mobile"));
		if (member == null) {
			throw new Refused("F0004", "该手机号未注册");
		}
		if (!call.require("password").equals(member.passwordDigest)) {
			throw new Refused("F0005", "登录密码错误，请重新输入");
		}
		call.login(member);
		return null;
	}

	/** Checks the member's login password; a right one lets setPassword run for this bizCode. */
	static Object checkPassword(Call call) {
		if (!call.require("password").equals(call.member.passwordDigest)) {
			throw new Refused("F0005", "密码错误，请重新输入");
		}
		call.session.values.put("verified:" + call.require("bizCode"), call.member.phone);
		return null;
	}

	static Object getMemberId(Call call) {
		return data("memberId", call.member.memberId);
	}

	static Object getUserInfo(Call call) {
		return data("relatedPartnerNum", String.valueOf(call.member.relations.size()));
	}

	static Object logOut(Call call) {
		StandInServer.state.sessions.remove(call.session.token);
		return null;
	}

	static Map<String, String> data(String name, String value) {
		Map<String, String> data = new HashMap<String, String>();
		data.put(name, value);
		return data;
	}
}
