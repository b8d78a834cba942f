package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in server (see StandInServer): the partner platforms and login through them.
 * The platforms and their own accounts are seed data (Seed.Partner.accounts); a partner account
 * logs in by certId and payPassword, then opens a wallet for its mobile (registWallet, or the
 * registration of MemberPaths.setPassword) or relates an existing wallet by its phone and login
 * password (relationWallet). The account that logged in is kept in the session until then.
 */
public class PlatformPaths {

	static void register() {
		StandInServer.on("/merchant/getPartnerAllList.m", PlatformPaths::getPartnerAllList);
		StandInServer.on("/member/partnerLogin.m", PlatformPaths::partnerLogin);
		StandInServer.on("/member/registWallet.m", PlatformPaths::registWallet);
		StandInServer.on("/member/relationWallet.m", PlatformPaths::relationWallet);
	}

	static Object getPartnerAllList(Call call) {
		List<Map<String, String>> items = new ArrayList<Map<String, String>>();
		for (Seed.Partner partner : StandInServer.state.seed.partners) {
			Map<String, String> item = new HashMap<String, String>();
			item.put("partnerId", partner.partnerId);
			item.put("partnerName", partner.partnerName);
			item.put("partnerLogoUrl", partner.partnerLogoUrl);
			items.add(item);
		}
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("items", items);
		return data;
	}

	/**
	 * Registered and related logs the related member in. Registered means a wallet exists for the
	 * account: the related one, else the member with the account's mobile.
	 */
	static Object partnerLogin(Call call) {
		String partnerId = call.require("partnerId");
		Seed.PartnerAccount account = account(partnerId, call.require("certId"));
		if (account == null) {
			throw new Refused("F1001", "证件号或密码错误，请重新输入");
		}
		if (!State.digest(account.payPassword, salt(call)).equals(call.require("payPassword"))) {
			throw new Refused("F1004", "平台密码错误，请重新输入");
		}
		Member related = related(partnerId, account);
		Member wallet = related != null ? related : StandInServer.state.member(account.mobile);
		Map<String, String> data = new HashMap<String, String>();
		data.put("partnerId", partnerId);
		data.put("partnerMobile", account.mobile);
		data.put("isRegistWallet", wallet != null ? "Y" : "N");
		data.put("isRelationWallet", related != null ? "Y" : "N");
		data.put("walletMobile", wallet != null ? wallet.phone : null);
		if (related != null) {
			call.login(related);
		} else {
			call.session.values.put("partnerId", partnerId);
			call.session.values.put("certId", account.certId);
		}
		return data;
	}

	/** Opens a wallet for the partner account of this session, related to it, and logs it in. */
	static Object registWallet(Call call) {
		Seed.PartnerAccount account = loggedInAccount(call);
		String mobile = call.require("mobile");
		if (StandInServer.state.member(mobile) != null) {
			throw new Refused("F0006", "该手机号已注册，请直接登录");
		}
		Member member = StandInServer.state.newMember(mobile);
		member.salt = salt(call);
		member.passwordDigest = call.require("password");
		relate(call, member, account);
		return null;
	}

	/** Relates the wallet of walletMobile, checked by its login password, and logs it in. */
	static Object relationWallet(Call call) {
		Seed.PartnerAccount account = loggedInAccount(call);
		Member member = StandInServer.state.member(call.require("walletMobile"));
		if (member == null) {
			throw new Refused("F0004", "该手机号未注册");
		}
		if (!call.require("password").equals(member.passwordDigest)) {
			throw new Refused("F0005", "登录密码错误，请重新输入");
		}
		String partnerId = call.session.values.get("partnerId");
		relate(call, member, account);
		Map<String, String> data = new HashMap<String, String>();
		data.put("partnerId", partnerId);
		return data;
	}

	static Seed.PartnerAccount account(String partnerId, String certId) {
		for (Seed.Partner partner : StandInServer.state.seed.partners) {
			if (partner.partnerId.equals(partnerId)) {
				for (Seed.PartnerAccount account : partner.accounts) {
					if (account.certId.equals(certId)) {
						return account;
					}
				}
			}
		}
		return null;
	}

	static Member related(String partnerId, Seed.PartnerAccount account) {
		for (Member member : StandInServer.state.members.values()) {
			if (account.partnerMemberId.equals(member.relations.get(partnerId))) {
				return member;
			}
		}
		return null;
	}

	private static Seed.PartnerAccount loggedInAccount(Call call) {
		Seed.PartnerAccount account = account(call.session.values.get("partnerId"), call.session.values.get("certId"));
		if (account == null) {
			throw new Refused("F0001", "请先登录合作平台账户");
		}
		return account;
	}

	static void relate(Call call, Member member, Seed.PartnerAccount account) {
		member.relations.put(call.session.values.get("partnerId"), account.partnerMemberId);
		call.login(member);
	}

	/** The salt this session was handed (GETSALT), which the client's digest is made with. */
	private static String salt(Call call) {
		return call.session.values.getOrDefault("salt", StandInServer.state.loginSalt);
	}
}
