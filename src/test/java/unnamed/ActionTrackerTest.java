/*
 * Checks two things. First, the native JniEncryptI results must match what Java's MessageDigest
 * and Cipher compute for the same input. Second, a gesture saved through ActionTracker must be the
 * one LoginLockPatternActivity accepts. Both tests run under Robolectric, so App.instance() and
 * the lock screen come up without a device.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.raltator.android.app.encrypt.JniEncryptI;
import com.valnolor.raltator.login.LoginActivity;
import com.valnolor.raltator.login.LoginLockPatternActivity;
import com.valnolor.wallet.comm.App;

/** The native library against Java's own digest and cipher, and a saved gesture against the lock screen's check. */
@RunWith(RobolectricTestRunner.class)
public class ActionTrackerTest {

	@Test
	public void nativeResultsEqualJava() throws Exception {
		JniEncryptI jni = JniEncryptI.getInstance();
		String text = "支付密码 pay-2024";
		assertEquals(hex(sha256(text)), jni.sha256(text));
		// setPassword takes the phone first, but its digest is over the password followed by the
		// phone; swapping either order changes the hex.
		assertEquals(hex(sha256("pwd12345" + "13800001234")), jni.setPassword("13800001234", "pwd12345"));
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		// The key is the 32-byte SHA-256 of the salt, so this is AES-256 in ECB mode with PKCS5
		// padding, and the native result is compared as lowercase hex.
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(sha256("盐salt"), "AES"));
		assertEquals(hex(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8))), jni.aes256("盐salt", text));
	}

	@Test
	public void savedGestureIsAcceptedForItsPatternOnlyAndStateZeroTurnsTheLockOff() {
		LoginActivity.saveLoginAccount(App.instance(), "M10001", "13800001234");
		ActionTracker.saveGesturePwd("M10001", "0124678", "1");

		LoginLockPatternActivity lock = Robolectric.buildActivity(LoginLockPatternActivity.class).setup().get();
		// The saved pattern answers 4. The same cells with the last two swapped answer 2, so the
		// order of the cells counts, not only which cells are used.
		assertEquals(4, LoginLockPatternActivity.checkPattern(lock, "0124678"));
		assertEquals(2, LoginLockPatternActivity.checkPattern(lock, "0124687"));
		assertTrue(ActionTracker.isGestureLockEnabled());
		ActionTracker.saveGesturePwd("M10001", "0124678", "0");
		assertFalse(ActionTracker.isGestureLockEnabled());
	}

	private static byte[] sha256(String text) throws Exception {
		return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
	}

	private static String hex(byte[] bytes) {
		StringBuilder hex = new StringBuilder();
		for (byte b : bytes) {
			// %02x on a Byte adds 256 to a negative value, so each byte always gives exactly two
			// lowercase digits.
			hex.append(String.format("%02x", b));
		}
		return hex.toString();
	}
}
