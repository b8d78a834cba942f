package standin;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in server (see StandInServer): relating a logged-in member's partner accounts
 * and showing them. A member's account on a platform is the one with the member's phone
 * (Seed.PartnerAccount.mobile); relating it checks that account's pay password and keeps it in
 * Member.relations. A related account shows its funds (each balance adds up its records), its
 * holder, its bank cards and its fund records, PAGE_SIZE a page.
 */
public class RelatePaths {

	static final int PAGE_SIZE = 10;

	static void register() {
		StandInServer.onMember("/merchant/verificationPartner.m", RelatePaths::verificationPartner);
		StandInServer.onMember("/member/relationPartner.m", RelatePaths::relationPartner);
		StandInServer.onMember("/merchant/getRelationPartnerList.m", RelatePaths::getRelationPartnerList);
		StandInServer.onMember("/merchant/getPartnerMemberInfo.m", RelatePaths::getPartnerMemberInfo);
		StandInServer.onMember("/merchant/getCardList.m", RelatePaths::getCardList);
		StandInServer.onMember("/member/capitalDetail.m", RelatePaths::capitalDetail);
	}

	static Object verificationPartner(Call call) {
		String partnerId = call.require("partnerId");
		Seed.PartnerAccount account = ownAccount(call.member, partnerId);
		Map<String, String> data = new HashMap<String, String>();
		data.put("partnerId", partnerId);
		data.put("isRegisterPartner", account != null ? "Y" : "N");
		data.put("isRelationWallet", account != null && PlatformPaths.related(partnerId, account) != null ? "Y" : "N");
		return data;
	}

	/** The pay password comes made with the salt this session was handed (GETSALT). */
	static Object relationPartner(Call call) {
		String partnerId = call.require("partnerId");
		Seed.PartnerAccount account = ownAccount(call.member, partnerId);
		if (account == null) {
			throw new Refused("F1001", "目标平台并未查询到您的账户");
		}
		if (PlatformPaths.related(partnerId, account) != null) {
			throw new Refused("F1002", "该平台账号已关联");
		}
		if (!State.digest(account.payPassword, call.session.values.get("salt")).equals(call.require("payPassword"))) {
			throw new Refused("F1004", "支付密码错误，请重新输入");
		}
		call.member.relations.put(partnerId, account.partnerMemberId);
		Map<String, String> data = new HashMap<String, String>();
		data.put("partnerId", partnerId);
		data.put("refMemberId", account.partnerMemberId);
		data.put("walletMemberId", call.member.memberId);
		return data;
	}

	static Object getRelationPartnerList(Call call) {
		List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
		for (Map.Entry<String, String> relation : call.member.relations.entrySet()) {
			Seed.Partner partner = partner(relation.getKey());
			Seed.PartnerAccount account = account(partner, relation.getValue());
			List<Map<String, String>> accountList = new ArrayList<Map<String, String>>();
			for (Seed.Fund fund : account.funds) {
				Map<String, String> item = new HashMap<String, String>();
				item.put("accountType", fund.accountType);
				item.put("accountDesc", fund.accountDesc);
				item.put("balance", balance(fund));
				accountList.add(item);
			}
			Map<String, Object> item = new HashMap<String, Object>();
			item.put("partnerMemberId", account.partnerMemberId);
			item.put("partnerId", partner.partnerId);
			item.put("partnerName", partner.partnerName);
			item.put("partnerLogoUrl", partner.partnerLogoUrl);
			item.put("accountList", accountList);
			items.add(item);
		}
		return data(items);
	}

	static Object getPartnerMemberInfo(Call call) {
		Seed.Partner partner = partner(call.require("partnerId"));
		Seed.PartnerAccount account = relatedAccount(call, partner);
		List<Map<String, String>> accountList = new ArrayList<Map<String, String>>();
		for (Seed.Fund fund : account.funds) {
			Map<String, String> item = new HashMap<String, String>();
			item.put("accountId", fund.accountId);
			item.put("accountType", fund.accountType);
			item.put("accountDesc", fund.accountDesc);
			item.put("balance", balance(fund));
			item.put("frozenAmount", fund.frozenAmount);
			accountList.add(item);
		}
		List<Map<String, String>> cardInfos = new ArrayList<Map<String, String>>();
		for (Seed.Card card : account.cards) {
			cardInfos.add(card(card));
		}
		Map<String, String> verifyInfo = new HashMap<String, String>();
		verifyInfo.put("memberName", account.memberName);
		verifyInfo.put("certId", account.certId.substring(0, 4) + "**********" + account.certId.substring(account.certId.length() - 4));
		verifyInfo.put("verifyMobile", BankPaths.mask(account.mobile));
		Map<String, Object> partnerInfo = new HashMap<String, Object>();
		partnerInfo.put("partnerId", partner.partnerId);
		partnerInfo.put("partnerName", partner.partnerName);
		partnerInfo.put("partnerLogoUrl", partner.partnerLogoUrl);
		partnerInfo.put("openTime", account.openTime);
		partnerInfo.put("accountList", accountList);
		partnerInfo.put("verifyInfo", verifyInfo);
		partnerInfo.put("cardInfo", cardInfos.isEmpty() ? null : cardInfos.get(0));
		partnerInfo.put("cardInfos", cardInfos);
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("partnerInfo", partnerInfo);
		return data;
	}

	static Object getCardList(Call call) {
		Seed.PartnerAccount account = relatedAccount(call, partner(call.require("partnerId")));
		List<Map<String, String>> items = new ArrayList<Map<String, String>>();
		for (Seed.Card card : account.cards) {
			Map<String, String> item = card(card);
			item.put("mobile", card.mobile);
			item.put("time", card.time);
			item.put("bankLogoUrl", BankPaths.bank(card.bankCode).logoUrl);
			items.add(item);
		}
		return data(items);
	}

	/** The page currentPage (from 1) of the fund's records, newest first; past the last, none. */
	static Object capitalDetail(Call call) {
		Seed.PartnerAccount account = relatedAccount(call, partner(call.require("partnerId")));
		String accountId = call.require("accountId");
		int page = Integer.parseInt(call.require("currentPage"));
		for (Seed.Fund fund : account.funds) {
			if (fund.accountId.equals(accountId)) {
				List<Map<String, String>> items = new ArrayList<Map<String, String>>();
				for (int i = (page - 1) * PAGE_SIZE; i < Math.min(page * PAGE_SIZE, fund.records.size()); i++) {
					Seed.FundRecord record = fund.records.get(i);
					Map<String, String> item = new HashMap<String, String>();
					item.put("id", fund.accountId + "-" + (fund.records.size() - i));
					item.put("capitalType", record.capitalType);
					item.put("amount", record.amount);
					item.put("time", record.time);
					items.add(item);
				}
				Map<String, Object> data = data(items);
				data.put("currentPage", String.valueOf(page));
				return data;
			}
		}
		throw new Refused("F1005", "该账户不存在");
	}

	/** The member's own account on the platform: the one with the member's phone. */
	static Seed.PartnerAccount ownAccount(Member member, String partnerId) {
		Seed.Partner partner = partner(partnerId);
		if (partner != null) {
			for (Seed.PartnerAccount account : partner.accounts) {
				if (account.mobile.equals(member.phone)) {
					return account;
				}
			}
		}
		return null;
	}

	/** The partner account named by partnerMemberId, which must be related to this member. */
	private static Seed.PartnerAccount relatedAccount(Call call, Seed.Partner partner) {
		String partnerMemberId = call.require("partnerMemberId");
		if (partner == null || !partnerMemberId.equals(call.member.relations.get(partner.partnerId))) {
			throw new Refused("F1003", "未关联该平台账户");
		}
		return account(partner, partnerMemberId);
	}

	private static Seed.Partner partner(String partnerId) {
		for (Seed.Partner partner : StandInServer.state.seed.partners) {
			if (partner.partnerId.equals(partnerId)) {
				return partner;
			}
		}
		return null;
	}

	private static Seed.PartnerAccount account(Seed.Partner partner, String partnerMemberId) {
		for (Seed.PartnerAccount account : partner.accounts) {
			if (account.partnerMemberId.equals(partnerMemberId)) {
				return account;
			}
		}
		return null;
	}

	/** What the fund's records add up to: in and profit add, out takes away. */
	static String balance(Seed.Fund fund) {
		BigDecimal balance = BigDecimal.ZERO;
		for (Seed.FundRecord record : fund.records) {
			BigDecimal amount = new BigDecimal(record.amount);
			balance = "out".equals(record.capitalType) ? balance.subtract(amount) : balance.add(amount);
		}
		return balance.setScale(2).toPlainString();
	}

	private static Map<String, String> card(Seed.Card card) {
		Map<String, String> item = new HashMap<String, String>();
		item.put("cardNo", card.cardNo);
		item.put("cardFlag", card.cardFlag);
		item.put("cardType", card.cardType);
		item.put("bankName", BankPaths.bank(card.bankCode).shortBankName);
		return item;
	}

	private static Map<String, Object> data(List<?> items) {
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("items", items);
		return data;
	}
}
