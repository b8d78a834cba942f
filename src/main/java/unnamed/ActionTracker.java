/*
 * The checks below read UserPrefs' current value and compare 128-character blocks made by
 * hashPattern. A length of 384 means the key, gesture and state blocks are all present, and a
 * length of 128 means the key alone. saveGesturePwd writes both the current value and the
 * per-member state entry, and updateUserInfo takes the first block as the member key.
 */
package unnamed;

import com.raltator.android.app.encrypt.JniEncryptI;
import com.valnolor.wallet.comm.App;

/**
 * The login and gesture-lock state of the current user, and the crypto of the requests (through
 * JniEncryptI). The state is UserPrefs' current value: the member's key alone after a login, and
 * once a gesture is saved the key, the gesture's digest and the digest of its state ("1" on, "0"
 * off), 128 characters each. The digest of the state is also kept in UserPrefs under the member's
 * key, so that it outlives the login that resets the current value.
 */
public class ActionTracker {

	/**
	 * 128 hex characters, the size of one block of the current value: the SHA-256 of the text
	 * followed by the SHA-256 of that digest.
	 */
	public static String hashPattern(String text) {
		String digest = JniEncryptI.getInstance().sha256(text);
		return digest + JniEncryptI.getInstance().sha256(digest);
	}

	/**
	 * The member's key in UserInfoCache and the first block of the current value.
	 */
	public static String buildKey(String memberId) {
		return hashPattern(memberId);
	}

	/**
	 * Passes the salt first and the password second to the native setPassword, the reverse of this
	 * method's own parameter order.
	 */
	public static String encryptPassword(String password, String salt) {
		return JniEncryptI.getInstance().setPassword(salt, password);
	}

	/**
	 * Calls the native aes256 with the same salt-first order, here on the identity card text.
	 */
	public static String encodeIdentityCard(String identityCard, String salt) {
		return JniEncryptI.getInstance().aes256(salt, identityCard);
	}

	/**
	 * True while the current value holds a gesture switched on, the one the lock screens check.
	 */
	public static boolean isGestureEnabled() {
		String current = UserPrefs.getInstance(App.instance()).getCurrent();
		// Blocks start at 0, 128 and 256, so substring(256) is the state block. A state saved as 0
		// fails this check even when a gesture is present.
		return current.length() == 384 && current.substring(256).equals(hashPattern("1"));
	}

	/**
	 * True while the member of the current value has switched the gesture lock on, also straight
	 * after a login, before a gesture is drawn again.
	 */
	public static boolean isGestureLockEnabled() {
		UserPrefs prefs = UserPrefs.getInstance(App.instance());
		String current = prefs.getCurrent();
		// The per-member entry outlives a login that cuts the current value to 128 characters, so
		// this can be true while isGestureEnabled is false. A current value shorter than 128
		// counts as no lock.
		return current.length() >= 128 && hashPattern("1").equals(prefs.getString(current.substring(0, 128), ""));
	}

	/**
	 * True while a login has left a member whose gesture lock is on without a gesture in the
	 * current value: the set screen is then part of the login and goes on to the index.
	 */
	public static boolean isLoginFlow() {
		// For example, right after a login the current value is the 128-character key alone while
		// the member's entry holds the digest of 1, so this stays true until saveGesturePwd makes
		// the value 384 characters long.
		return isGestureLockEnabled() && UserPrefs.getInstance(App.instance()).getCurrent().length() != 384;
	}

	/**
	 * True unless the current value already holds a gesture of this member.
	 */
	public static boolean needsLockPattern(String memberId) {
		String current = UserPrefs.getInstance(App.instance()).getCurrent();
		// Both checks are needed: another member's full value, or this member's key on its own,
		// still calls for a new pattern.
		return current.length() != 384 || !current.startsWith(buildKey(memberId));
	}

	public static void saveGesturePwd(String memberId, String pattern, String state) {
		UserPrefs prefs = UserPrefs.getInstance(App.instance());
		String key = buildKey(memberId);
		// Key, gesture and state together make the 384-character value. The same state digest is
		// also written under the key, and one commit saves both.
		prefs.setCurrent(key + hashPattern(pattern) + hashPattern(state));
		prefs.putString(key, hashPattern(state));
		prefs.commit();
	}

	/**
	 * Stores the name and token on the current user's cache entry. The callers pass both flags
	 * true only when the gesture has locked the user out; nothing reads them.
	 */
	public static void updateUserInfo(String realName, String token, boolean lockedOut, boolean mustRelogin) {
		String current = UserPrefs.getInstance(App.instance()).getCurrent();
		// The current value must be at least 128 characters long, or substring throws a
		// StringIndexOutOfBoundsException.
		UserInfoCache.checkVersion().updateAccount(current.substring(0, 128), realName, token);
	}
}
