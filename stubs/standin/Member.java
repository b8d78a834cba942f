package standin;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in server (see StandInServer): a wallet member. Areas add the fields they need
 * here as plain public fields (balance, bank cards, pay password, withholding ...).
 */
public class Member {

	public final String memberId;
	/** The login phone, bare digits. */
	public String phone;
	/** The salt the login password digest was made with (GETSALT hands it out). */
	public String salt;
	/** What the client sent: ActionTracker.encryptPassword(password, salt), see State.digest. */
	public String passwordDigest;
	/** The pay password as the client sends it: ActionTracker.encryptPassword(password, paySalt). */
	public String payPassword;
	/** The salt of the pay password, handed out by /salt/getHostWebSalt.m. */
	public String paySalt;
	/** The phone verified by SMS when the pay password was set. */
	public String securityPhone;
	/** The member's real name and ID card number (18 characters), as a real-name check holds them. */
	public String realName;
	public String idNumber;
	/** The withholding authority opened ("ACCOUNT" or "ALL"), or null. */
	public String withholdAuthType;
	/** The card the withholding authority draws on (authType ALL), or null (EntrustPaths). */
	public String withholdCardId;
	/** The authority's limits in yuan, per order and per day; "++" is no limit. */
	public String withholdQuota;
	public String withholdDayQuota;
	/** The saving pot's balance in yuan: a transfer moves the balance into it (EntrustPaths). */
	public BigDecimal savingPot = BigDecimal.ZERO;
	/** Related partner accounts: partnerId to the account on that partner platform. */
	public final Map<String, String> relations = new LinkedHashMap<String, String>();
	/** The account balance in yuan. */
	public BigDecimal balance = BigDecimal.ZERO;
	/** The bank cards bound to the member, in the order they were bound (BankPaths). */
	public final List<Card> cards = new ArrayList<Card>();

	/** A bound bank card. */
	public static class Card {
		public String cardId;
		/** One of the seed's banks. */
		public String bankCode;
		/** The whole number, digits only. */
		public String cardNo;
		/** As the bank's BIN gives it: DEBIT (the BIN check refuses others). */
		public String cardType;
		/** SAFE_CARD, VERIFIED_CARD (bound with its bank's SMS) or WITHDRAW_CARD (added to withdraw). */
		public String cardFlag;
		/** The phone the bank keeps for the card, or null. */
		public String mobile;
		/** What withdrawals have paid out to the card, in yuan (BankPaths). */
		public BigDecimal withdrawn = BigDecimal.ZERO;
	}

	Member(String memberId, String phone) {
		this.memberId = memberId;
		this.phone = phone;
	}
}
