package standin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Part of the stand-in server (see StandInServer): everything it knows, in memory. Lock it
 * (synchronized (StandInServer.state)) when reading or changing it from outside a path, e.g. in a
 * test.
 */
public class State {

	/** Members by login phone. */
	public final Map<String, Member> members = new HashMap<String, Member>();
	/** Sessions by token. */
	public final Map<String, Session> sessions = new HashMap<String, Session>();
	/** The SMS code last sent to each mobile and not yet used. */
	public final Map<String, String> smsCodes = new HashMap<String, String>();
	public final Seed seed = Seed.load();
	public final SecureRandom random = new SecureRandom();
	/**
	 * The salt GETSALT hands to a caller not yet logged in. Before a login the client names no
	 * member (LoginActivity sends only operType), and the digest is one-way, so every new password
	 * is made with this salt, random for each run; the member keeps it in Member.salt.
	 */
	public final String loginSalt = digits(16);
	private long lastMemberId = 100000000000L;

	public Member member(String phone) {
		return members.get(phone);
	}

	public Member newMember(String phone) {
		Member member = new Member(String.valueOf(++lastMemberId), phone);
		members.put(phone, member);
		return member;
	}

	/** A member whose login password is password, made as the client makes it (for tests and seeds). */
	public Member addMember(String phone, String password) {
		Member member = newMember(phone);
		member.salt = loginSalt;
		member.passwordDigest = digest(password, loginSalt);
		return member;
	}

	public Session openSession(Member member) {
		Session session = new Session(UUID.randomUUID().toString().replace("-", ""), member);
		sessions.put(session.token, session);
		return session;
	}

	/** Makes a random 6-digit code for the mobile, prints it in the log and keeps it. */
	public String sendSms(String mobile) {
		String code = digits(6);
		smsCodes.put(mobile, code);
		StandInServer.log("SMS to " + mobile + ": " + code);
		return code;
	}

	/** Refuses a code other than the one last sent to the mobile (or none sent); a right code is used up. */
	public void checkSms(String mobile, String code) {
		if (mobile == null || code == null || !code.equals(smsCodes.get(mobile))) {
			throw new Refused("F0003", "验证码错误，请重新输入");
		}
		smsCodes.remove(mobile);
	}

	public String digits(int count) {
		StringBuilder digits = new StringBuilder();
		for (int i = 0; i < count; i++) {
			digits.append(random.nextInt(10));
		}
		return digits.toString();
	}

	/**
	 * The client's password rule (ActionTracker.encryptPassword through JniEncryptI.setPassword):
	 * lowercase hex SHA-256 of the UTF-8 bytes of password + salt. For passwords the stand-in
	 * makes itself (seed data); what the app sends is compared as it comes.
	 */
	public static String digest(String password, String salt) {
		try {
			byte[] hash = MessageDigest.getInstance("SHA-256").digest((password + salt).getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder();
			for (byte b : hash) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
