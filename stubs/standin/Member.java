package standin;

import java.util.LinkedHashMap;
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
	/** The withholding authority opened ("ACCOUNT" or "ALL"), or null. */
	public String withholdAuthType;
	/** Related partner accounts: partnerId to the account on that partner platform. */
	public final Map<String, String> relations = new LinkedHashMap<String, String>();

	Member(String memberId, String phone) {
		this.memberId = memberId;
		this.phone = phone;
	}
}
