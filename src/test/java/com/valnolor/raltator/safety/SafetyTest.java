package com.valnolor.raltator.safety;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.Jobs.draw;
import static unnamed.Jobs.open;
import static unnamed.Jobs.shownText;
import static unnamed.Jobs.started;
import static unnamed.Jobs.text;
import static unnamed.Jobs.toast;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.valnolor.raltator.R;
import com.valnolor.raltator.index.IndexActivity;
import com.valnolor.raltator.login.LoginActivity;
import com.valnolor.raltator.login.LoginLockPatternActivity;
import com.valnolor.raltator.personal.PersonalActivity;
import com.valnolor.wallet.customview.CEditTextPwd;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import standin.Member;
import standin.StandInServer;
import unnamed.ActionTracker;
import unnamed.Jobs;
import unnamed.UserPrefs;

/** Account safety (gesture on, off and modified, login password changed) and the auto lock, through their screens. */
@RunWith(RobolectricTestRunner.class)
public class SafetyTest {

	/**
	 * Every member gets this login password in loggedIn, and the password-change and turn-off
	 * flows type it as the correct one.
	 */
	private static final String PASSWORD = "abcd1234";

	@Rule
	public final TestRule freshStart = Jobs.freshStart();

	/**
	 * Runs once before all tests. The test that stops the server restarts it in a finally block,
	 * so later tests can still reach it.
	 */
	@BeforeClass
	public static void server() {
		Jobs.startServer();
	}

	@Test
	public void gestureSetByDrawingTwiceTurnsTheLockOn() {
		loggedIn("13300000001");
		AccountsaftyActivity safety = open(AccountsaftyActivity.class, new Intent());
		Intent request = tapUntilMemberId(safety, R.id.gesturePassword);
		SafetySetLockPatternActivity set = open(SafetySetLockPatternActivity.class, request);
		draw(set, 0, 1, 2, 5, 8);
		Jobs.idleUntil(() -> "请再次绘制解锁图案".equals(text(set, R.id.text_display_lockpattern)), 5000);
		draw(set, 0, 1, 2, 5, 8);
		Jobs.idleUntil(set::isFinishing, 5000);
		assertTrue(ActionTracker.isGestureLockEnabled());
		// The set screen's result is not delivered on its own. Its code is handed back to the
		// safety screen, which then shows the modify row and the success toast.
		shadowOf(safety).receiveResult(request, shadowOf(set).getResultCode(), null);
		assertEquals(View.VISIBLE, safety.findViewById(R.id.modify_gesture_password).getVisibility());
		assertEquals("设置成功", toast());
	}

	@Test
	public void tooShortOrDifferentPatternsAreRedrawn() {
		SafetySetLockPatternActivity set = open(SafetySetLockPatternActivity.class, new Intent().putExtra("memberId", "1"));
		// Three cells fail the four-cell minimum that the prompt names. Two valid but different
		// patterns then fail the match, so the screen stays open with the lock still off.
		draw(set, 0, 1, 2);
		Jobs.idleUntil(() -> "至少连接4个点，请重新绘制".equals(text(set, R.id.text_display_lockpattern)), 5000);
		draw(set, 0, 1, 2, 5, 8);
		draw(set, 0, 3, 6, 7, 8);
		Jobs.idleUntil(() -> "与上次绘制不一致，请重新绘制".equals(text(set, R.id.text_display_lockpattern)), 5000);
		assertFalse(set.isFinishing());
		assertFalse(ActionTracker.isGestureLockEnabled());
	}

	/** A key other than back, such as volume, leaves the gesture being set as it is. */
	@Test
	public void volumeKeyLeavesTheSetScreenOpen() {
		SafetySetLockPatternActivity set = open(SafetySetLockPatternActivity.class, new Intent().putExtra("memberId", "1"));
		set.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		assertFalse(set.isFinishing());
	}

	@Test
	public void gestureModifiedAfterTheOldOne() {
		String memberId = withGesture("13300000002");
		SafetyModifyLockPatternActivity modify = open(SafetyModifyLockPatternActivity.class, new Intent().putExtra("memberId", memberId));
		// This is the gesture withGesture saved, so the old-pattern check passes and the set
		// screen is started in modify mode.
		draw(modify, 0, 1, 2, 5, 8);
		Intent request = started();
		assertEquals("MODIDY_GESTURE_PWD", request.getStringExtra("lockStatus"));
		SafetySetLockPatternActivity set = open(SafetySetLockPatternActivity.class, request);
		draw(set, 0, 3, 6, 7, 8);
		Jobs.idleUntil(() -> "请再次绘制解锁图案".equals(text(set, R.id.text_display_lockpattern)), 5000);
		draw(set, 0, 3, 6, 7, 8);
		// Waits until characters 128 to 255 of the stored current value equal the hash of the new
		// pattern.
		Jobs.idleUntil(() -> UserPrefs.getInstance(set).getCurrent().substring(128, 256).equals(ActionTracker.hashPattern("0 3 6 7 8")), 5000);
		assertTrue(ActionTracker.isGestureLockEnabled());
		assertEquals(Activity.RESULT_OK, shadowOf(set).getResultCode());
	}

	@Test
	public void modifyChancesRunOutThenLoginAgain() {
		String memberId = withGesture("13300000003");
		SafetyModifyLockPatternActivity modify = open(SafetyModifyLockPatternActivity.class, new Intent().putExtra("memberId", memberId));
		// Four wrong four-cell drawings show the remaining chances as 4, 3, 2 and 1, and the fifth
		// one below ends the attempt.
		for (int left = 4; left > 0; left--) {
			// A fresh variable is made each pass because the lambda cannot capture left, which the
			// loop changes.
			String shown = "密码错误，还可以再输入" + left + "次";
			draw(modify, 0, 1, 2, 5);
			Jobs.idleUntil(() -> shown.equals(text(modify, R.id.text_display_lockpattern)), 5000);
		}
		draw(modify, 0, 1, 2, 5);
		Jobs.idleUntil(() -> "手势密码已输错5次，请重新登录".equals(shownText(R.id.topMsg)), 5000);
		// After the fifth failure the stored current value is empty, and the dialog's OK starts
		// the login screen in gesture-login mode.
		assertEquals("", UserPrefs.getInstance(modify).getCurrent());
		ShadowDialog.getLatestDialog().findViewById(R.id.okBtn).performClick();
		Intent login = started();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals("LOGIN_GESTURE_PWD", login.getStringExtra("lockStatus"));
	}

	@Test
	public void gestureTurnedOffWithTheLoginPassword() {
		withGesture("13300000004");
		AccountsaftyActivity safety = open(AccountsaftyActivity.class, new Intent());
		turnOffWithThePassword(safety);
	}

	/** The memberId failed to load while the network was down: a gesture row asks for it again, then the switch turns the lock off. */
	@Test
	public void gestureTurnedOffAfterTheMemberIdFailedToLoad() {
		withGesture("13300000008");
		// With the server stopped, the memberId request fails, and the test detects this as a log
		// under the onErrorResponse tag. The finally block restarts the server even if opening or
		// waiting throws, so the later taps can load the memberId.
		StandInServer.stop();
		AccountsaftyActivity safety;
		try {
			safety = open(AccountsaftyActivity.class, new Intent());
			Jobs.idleUntil(() -> !ShadowLog.getLogsForTag("onErrorResponse").isEmpty(), 5000);
		} finally {
			Jobs.startServer();
		}
		turnOffWithThePassword(safety);
	}

	@Test
	public void loginPasswordChangedAfterTheCurrentOne() {
		String phone = "13300000005";
		loggedIn(phone);
		AccountsaftyActivity safety = open(AccountsaftyActivity.class, new Intent());
		safety.findViewById(R.id.modify_login_password).performClick();
		Intent request = started();
		SafetySetLoginPwdActivity current = open(SafetySetLoginPwdActivity.class, request);
		// A wrong current password shows an error dialog, and its OK clears the password box
		// before the right password is typed.
		type(current, "abcd9999");
		current.findViewById(R.id.btnNext).performClick();
		Jobs.idleUntil(() -> "密码错误，请重新输入".equals(shownText(R.id.topMsg)), 5000);
		ShadowDialog.getLatestDialog().findViewById(R.id.okBtn).performClick();
		assertEquals("", ((CEditTextPwd) current.findViewById(R.id.pwdInput)).getText());
		type(current, PASSWORD);
		current.findViewById(R.id.btnNext).performClick();
		Intent next = started();
		SafetySetNewLoginPwdActivity newPwd = open(SafetySetNewLoginPwdActivity.class, next);
		type(newPwd, "wxyz6789");
		newPwd.findViewById(R.id.btnNext).performClick();
		Jobs.idleUntil(newPwd::isFinishing, 5000);
		// Results are passed back by hand. The new-password screen's code makes the
		// current-password screen finish, and that screen's code makes the safety screen show its
		// toast.
		shadowOf(current).receiveResult(next, shadowOf(newPwd).getResultCode(), null);
		assertTrue(current.isFinishing());
		shadowOf(safety).receiveResult(request, shadowOf(current).getResultCode(), null);
		assertEquals("修改成功", toast());
		// Takes the same lock that loggedIn takes around the server state. The stored digest must
		// be the new password encrypted with the member's salt.
		synchronized (StandInServer.state) {
			Member member = StandInServer.state.member(phone);
			assertEquals(ActionTracker.encryptPassword("wxyz6789", member.salt), member.passwordDigest);
		}
	}

	@Test
	public void lockShowsAfterTheIdleTime() {
		withGesture("13300000006");
		IndexActivity index = open(IndexActivity.class, new Intent());
		// Idle time runs on the main looper's clock, so nine minutes pass without any real wait.
		// Nine minutes, a touch, then nine more start nothing, while two more start the lock. The
		// wait after the last touch is therefore longer than nine minutes and at most eleven.
		idleFor(Duration.ofMinutes(9));
		// A touch below the rows, where it opens nothing, starts the wait again.
		int bottom = index.getWindow().getDecorView().getHeight() - 1;
		index.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, bottom, 0));
		index.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, bottom, 0));
		idleFor(Duration.ofMinutes(9));
		assertNull(app().peekNextStartedActivity());
		idleFor(Duration.ofMinutes(2));
		assertEquals(LoginLockPatternActivity.class.getName(), started().getComponent().getClassName());

		// With the last use stored eleven minutes back, opening another screen starts the lock at
		// once, with no idling.
		idleSinceMinutes(11);
		open(PersonalActivity.class, new Intent());
		assertEquals(LoginLockPatternActivity.class.getName(), started().getComponent().getClassName());
	}

	@Test
	public void lockNotShownOnTheGesturePages() {
		String memberId = withGesture("13300000007");
		// Eleven minutes since the last use, plus eleven more idle on the modify screen, still
		// start nothing here.
		idleSinceMinutes(11);
		open(SafetyModifyLockPatternActivity.class, new Intent().putExtra("memberId", memberId));
		idleFor(Duration.ofMinutes(11));
		assertNull(app().peekNextStartedActivity());
	}

	/** A member of the stand-in logged in as the login screen leaves it; returns its memberId. */
	private static String loggedIn(String phone) {
		Member member;
		String token;
		// The member and the session are made under the state's lock, and the token is committed
		// before the account is saved.
		synchronized (StandInServer.state) {
			member = StandInServer.state.addMember(phone, PASSWORD);
			token = StandInServer.state.openSession(member).token;
		}
		UserPrefs prefs = UserPrefs.getInstance(RuntimeEnvironment.getApplication());
		prefs.setServiceToken(token);
		prefs.commit();
		LoginActivity.saveLoginAccount(RuntimeEnvironment.getApplication(), member.memberId, phone);
		return member.memberId;
	}

	/** Logged in with the gesture 0 1 2 5 8 saved and on, as the set screen saves it. */
	private static String withGesture(String phone) {
		String memberId = loggedIn(phone);
		ActionTracker.saveGesturePwd(memberId, "0 1 2 5 8", "1");
		return memberId;
	}

	/** The last use of the app, as a touch records it, this long ago. */
	private static void idleSinceMinutes(int minutes) {
		UserPrefs prefs = UserPrefs.getInstance(RuntimeEnvironment.getApplication());
		// Multiplying by 1000L makes the product a long, so eleven minutes sets the time 660000 ms
		// back.
		prefs.setCurrentTime(System.currentTimeMillis() - minutes * 60 * 1000L);
		prefs.commit();
	}

	private static void idleFor(Duration duration) {
		// Advances the main looper's clock by the duration and runs the tasks that fall due within
		// it.
		shadowOf(Looper.getMainLooper()).idleFor(duration);
	}

	/** Once the memberId is in, the switch turns the lock off after the login password. */
	private static void turnOffWithThePassword(AccountsaftyActivity safety) {
		// Once the memberId is in, the modify row is shown. The switch then asks for the login
		// password in a dialog, and the test confirms with the view whose id is cancelBtn.
		tapUntilMemberId(safety, R.id.modify_gesture_password);
		safety.findViewById(R.id.gesturePassword).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.input_pwd)).setText(PASSWORD);
		dialog.findViewById(R.id.cancelBtn).performClick();
		Jobs.idleUntil(() -> !ActionTracker.isGestureLockEnabled(), 5000);
		assertEquals(View.GONE, safety.findViewById(R.id.modify_gesture_password).getVisibility());
	}

	/** The safety screen learns the memberId from the stand-in: taps until the screen it opens gets one. */
	private static Intent tapUntilMemberId(Activity safety, int row) {
		// A one-element array lets the lambda store the intent. Each try taps the row and takes
		// the next recorded start, until one carries a memberId or 5000 passes. The queue is then
		// cleared so that intents from earlier taps do not reach later checks.
		Intent[] opened = new Intent[1];
		Jobs.idleUntil(() -> {
			safety.findViewById(row).performClick();
			opened[0] = app().getNextStartedActivity();
			return opened[0] != null && opened[0].getStringExtra("memberId") != null;
		}, 5000);
		app().clearNextStartedActivities();
		return opened[0];
	}

	private static ShadowApplication app() {
		return shadowOf(RuntimeEnvironment.getApplication());
	}

	private static void type(Activity screen, String text) {
		((CEditTextPwd) screen.findViewById(R.id.pwdInput)).setText(text);
	}
}
