/*
 * Robolectric tests of the start screen, password and gesture login, registration and finding the
 * login password, driven through the screens. Each test seeds StandInServer.state, clicks and
 * types through real activities, and follows the intents they start. Every LoginActivity is opened
 * through the local open, which takes the SoftwareUpdate intent from its version check off the
 * queue. That way each later started() call sees the screen the test expects. Results between
 * activities are passed on by hand through their shadows.
 */
package com.valnolor.raltator.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.Jobs.draw;
import static unnamed.Jobs.shownText;
import static unnamed.Jobs.started;
import static unnamed.Jobs.text;
import static unnamed.Jobs.toast;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.valnolor.raltator.MainActivity;
import com.valnolor.raltator.R;
import com.valnolor.raltator.index.IndexActivity;
import com.valnolor.raltator.password.LoginPwdFindActivity;
import com.valnolor.raltator.password.LoginPwdSmsCodeActivity;
import com.valnolor.raltator.safety.SafetySetLockPatternActivity;
import com.valnolor.raltator.versionCheck.SoftwareUpdate;
import com.valnolor.wallet.customview.CEditText;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.Member;
import standin.StandInServer;
import unnamed.ActionTracker;
import unnamed.Jobs;
import unnamed.UserPrefs;

/** The start, password and gesture login, register and finding the login password, through their screens. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	/**
	 * The login password that member() gives every member; tests log in with it unless they change
	 * it.
	 */
	private static final String PASSWORD = "abcd1234";
	/**
	 * The same cells as the "0 1 2 5 8" string that withGesture saves, so drawing it unlocks the
	 * member.
	 */
	private static final int[] GESTURE = { 0, 1, 2, 5, 8 };

	@Rule
	public final TestRule freshStart = Jobs.freshStart();

	@BeforeClass
	public static void server() {
		Jobs.startServer();
	}

	@Test
	public void startOpensPasswordLoginWhichOffersTheNewVersion() {
		// With no gesture saved, MainActivity opens the password login and finishes itself.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(LoginActivity.class.getName(), name(started()));
		assertTrue(main.isFinishing());
		// Built directly rather than through the local open, so the SoftwareUpdate intent is
		// checked here instead.
		Robolectric.buildActivity(LoginActivity.class).setup();
		assertEquals(SoftwareUpdate.class.getName(), name(started()));
	}

	@Test
	public void loginOpensHomeAndRemembersThePhone() {
		member("13900000001");
		login("13900000001", PASSWORD);
		assertEquals(IndexActivity.class.getName(), name(started()));
		// The saved phone comes back masked: 13900000001 shows as 139****0001, with the first
		// three and last four digits kept.
		LoginActivity again = open(LoginActivity.class, new Intent());
		assertEquals("139****0001", ((CEditText) again.findViewById(R.id.phoneNum)).getText());
	}

	/** A partner account whose wallet gets another phone: registered, related to it, logs in. */
	@Test
	public void registerThroughAPartnerRelatesItThenLoginWithTheNewPassword() {
		String phone = "13500000012";
		// The partner account's mobile, 13500000011, differs from the phone that registers, so the
		// flow goes through changePhone.
		PlatformTest.account(0, "110101199001010055", "13500000011");
		LoginPlatformActivity platform = open(LoginPlatformActivity.class, new Intent());
		PlatformTest.choose(platform, 0);
		PlatformTest.loginAs(platform, "110101199001010055");
		// changePhone leaves the wallet info screen for registration, where another phone is
		// typed.
		open(WalletInfoActivity.class, started()).findViewById(R.id.changePhone).performClick();
		RegisterActivity register = open(RegisterActivity.class, started());
		type(register, R.id.phoneNum, phone);
		// The code is read from StandInServer after the send button starts its countdown.
		type(register, R.id.smsNo, smsCode(register, phone));
		register.findViewById(R.id.btnNext).performClick();
		RegisterSetPwdActivity setPwd = open(RegisterSetPwdActivity.class, started());
		type(setPwd, R.id.registerPwd, PASSWORD);
		((CheckBox) setPwd.findViewById(R.id.agreementProtocol)).setChecked(true);
		setPwd.findViewById(R.id.btnNext).performClick();
		RegisterSuccResultActivity done = open(RegisterSuccResultActivity.class, started());
		// The success text names partner 0, which choose(platform, 0) picked.
		assertEquals("恭喜您，钱包注册成功，已关联北辰商城账户", text(done, R.id.succInfo));
		done.findViewById(R.id.btnOK).performClick();
		IndexActivity index = open(IndexActivity.class, started());
		// The one related account is the partner account that the wallet was registered through.
		Jobs.idleUntil(() -> "1个".equals(text(index, R.id.accountNum)), 5000);
		// Logging in with the new phone and password shows that registration stored both.
		login(phone, PASSWORD);
		assertEquals(IndexActivity.class.getName(), name(started()));
	}

	@Test
	public void findLoginPasswordWithSmsCodeThenLoginWithTheNewOne() {
		String phone = "13500000013";
		member(phone);
		// The SMS screen takes the phone from the phoneNum extra instead of asking for it.
		LoginPwdSmsCodeActivity sms = open(LoginPwdSmsCodeActivity.class, new Intent().putExtra("phoneNum", phone));
		type(sms, R.id.smsNo, smsCode(sms, phone));
		sms.findViewById(R.id.btnNext).performClick();
		LoginPwdFindActivity find = open(LoginPwdFindActivity.class, started());
		type(find, R.id.setPwd, "wxyz6789");
		find.findViewById(R.id.btnNext).performClick();
		// Saving the new password needs a request, so the test waits for the screen to finish and
		// then checks RESULT_OK.
		Jobs.idleUntil(find::isFinishing, 5000);
		assertEquals(Activity.RESULT_OK, shadowOf(find).getResultCode());
		login(phone, "wxyz6789");
		assertEquals(IndexActivity.class.getName(), name(started()));
	}

	@Test
	public void gestureLoginOpensHome() {
		withGesture("13500000014");
		// With a gesture saved for the current member, the start opens the lock pattern screen for
		// a result.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Intent request = started();
		LoginLockPatternActivity lock = open(LoginLockPatternActivity.class, request);
		// The lock screen shows the masked phone of the member it unlocks.
		assertEquals("135****0014", text(lock, R.id.lockpatternDesc));
		draw(lock, GESTURE);
		Jobs.idleUntil(lock::isFinishing, 5000);
		// The lock screen's result code is handed to main by hand, and main then opens home.
		shadowOf(main).receiveResult(request, shadowOf(lock).getResultCode(), null);
		assertEquals(IndexActivity.class.getName(), name(started()));
	}

	@Test
	public void passwordLoginWithTheGestureLockOnDrawsANewGestureThenGoesHome() {
		withGesture("13900000008");
		// A password login while gesture login is on leads to drawing a new gesture instead of
		// straight home.
		login("13900000008", PASSWORD);
		SafetySetLockPatternActivity set = open(SafetySetLockPatternActivity.class, started());
		draw(set, 0, 3, 6, 7, 8);
		// After the first drawing the screen asks for it again; the matching second drawing
		// finishes the setup.
		Jobs.idleUntil(() -> "请再次绘制解锁图案".equals(text(set, R.id.text_display_lockpattern)), 5000);
		draw(set, 0, 3, 6, 7, 8);
		assertEquals(IndexActivity.class.getName(), name(started()));
		// The new gesture leaves gesture login switched on.
		assertTrue(ActionTracker.isGestureEnabled());
	}

	@Test
	public void emptyPhoneSendsNothing() {
		LoginActivity login = open(LoginActivity.class, new Intent());
		// An empty phone keeps the login button disabled even with a password typed.
		type(login, R.id.phoneNum, "");
		type(login, R.id.loginPwd, PASSWORD);
		assertFalse(login.findViewById(R.id.btnLogin).isEnabled());
		RegisterActivity register = open(RegisterActivity.class, new Intent());
		// The send-code button inside the smsNo field checks the phone first and shows a toast
		// instead of sending.
		register.findViewById(R.id.smsNo).findViewById(R.id.rightBtn).performClick();
		assertEquals("手机号格式不正确", toast());
	}

	@Test
	public void wrongPasswordIsRefused() {
		member("13900000006");
		login("13900000006", "abcd9999");
		// Waits for the error on the top message bar, then checks that no screen was started.
		Jobs.idleUntil(() -> shownText(R.id.topMsg) != null, 5000);
		assertEquals("登录密码错误，请重新输入", shownText(R.id.topMsg));
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
	}

	@Test
	public void wrongSmsCodeIsRefused() {
		String phone = "13900000007";
		RegisterActivity register = open(RegisterActivity.class, new Intent());
		type(register, R.id.phoneNum, phone);
		// Picks a code that cannot be the one sent: 000000, unless that was the real code, in
		// which case 111111.
		type(register, R.id.smsNo, smsCode(register, phone).equals("000000") ? "111111" : "000000");
		register.findViewById(R.id.btnNext).performClick();
		Jobs.idleUntil(() -> "验证码错误，请重新输入".equals(toast()), 5000);
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
	}

	@Test
	public void wrongGesturesCountDownThenSendToPasswordLogin() {
		withGesture("13900000005");
		Robolectric.buildActivity(MainActivity.class).setup();
		LoginLockPatternActivity lock = open(LoginLockPatternActivity.class, started());
		// Four wrong drawings count the tries left down from 4 to 1; the fifth ends gesture login.
		for (int left = 4; left > 0; left--) {
			String shown = "密码错误，还可以再输入" + left + "次";
			draw(lock, 0, 1, 2);
			// shown is a fresh variable on each pass, so the lambda captures that pass's text.
			Jobs.idleUntil(() -> shown.equals(text(lock, R.id.lockpatternErrorDesc)), 5000);
		}
		assertEquals(View.VISIBLE, lock.findViewById(R.id.lockpatternErrorDesc).getVisibility());
		draw(lock, 0, 1, 2);
		Jobs.idleUntil(() -> "手势密码已输错5次，请重新登录".equals(shownText(R.id.topMsg)), 5000);
		// The fifth miss clears the current account in UserPrefs.
		assertEquals("", UserPrefs.getInstance(lock).getCurrent());
		ShadowDialog.getLatestDialog().findViewById(R.id.okBtn).performClick();
		Intent login = started();
		assertEquals(LoginActivity.class.getName(), name(login));
		// The lockStatus extra tells the login screen that the user came from gesture login.
		assertEquals("LOGIN_GESTURE_PWD", login.getStringExtra("lockStatus"));
	}

	/** A member of the stand-in with PASSWORD, as registering leaves one; returns its memberId. */
	private static String member(String phone) {
		synchronized (StandInServer.state) {
			Member member = StandInServer.state.newMember(phone);
			member.salt = StandInServer.state.loginSalt;
			member.passwordDigest = ActionTracker.encryptPassword(PASSWORD, member.salt);
			return member.memberId;
		}
	}

	/** Logs a new member in and saves GESTURE as the safety screens do, so the start asks for it. */
	private static void withGesture(String phone) {
		String memberId = member(phone);
		login(phone, PASSWORD);
		assertEquals(IndexActivity.class.getName(), name(started()));
		// Called after the login, so the gesture belongs to the member who is now current.
		ActionTracker.saveGesturePwd(memberId, "0 1 2 5 8", "1");
	}

	/** Asks for an SMS code, waits until the screen counts down, and reads the code the stand-in sent. */
	private static String smsCode(Activity screen, String phone) {
		// The send button lives inside the smsNo field's view, under rightBtn.
		View send = screen.findViewById(R.id.smsNo).findViewById(R.id.rightBtn);
		send.performClick();
		// Once the button is disabled, its countdown has begun, and the code is read only after
		// that.
		Jobs.idleUntil(() -> !send.isEnabled(), 5000);
		return StandInServer.smsCode(phone);
	}

	/** Opens the login screen, lets its version check answer, and logs in. */
	private static void login(String phone, String password) {
		LoginActivity login = open(LoginActivity.class, new Intent());
		type(login, R.id.phoneNum, phone);
		type(login, R.id.loginPwd, password);
		// Callers read started() afterwards to see where the login went.
		login.findViewById(R.id.btnLogin).performClick();
	}

	/** Opens a screen and waits until its first request has its answer. */
	private static <T extends Activity> T open(Class<T> screen, Intent intent) {
		T activity = Jobs.open(screen, intent);
		// The login screen's version check always starts SoftwareUpdate, and taking that intent
		// now keeps it out of each test's later checks.
		if (screen == LoginActivity.class) {
			assertEquals(SoftwareUpdate.class.getName(), name(started()));
		}
		return activity;
	}

	private static void type(Activity activity, int id, String text) {
		((CEditText) activity.findViewById(id)).setText(text);
	}

	private static String name(Intent intent) {
		return intent.getComponent().getClassName();
	}
}
