/*
 * Takes a new gesture in two draws and checks that they match. SafetySetPatternListener gets
 * finished drawings from the pattern view and calls verifyPattern, which keeps the draw state. A
 * first draw of at least seven characters is kept, and a later draw is compared with it. The
 * lockStatus extra changes the screen: "MODIDY_GESTURE_PWD" hides the back button and blocks back.
 * "LOGIN_GESTURE_PWD", or ActionTracker's login flow, sends back to IndexActivity. Tapping the
 * repaint label returns to the first-draw state.
 */
package com.valnolor.raltator.safety;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.valnolor.wallet.customview.CTitle;
import com.valnolor.raltator.R;
import com.valnolor.raltator.comm.BaseActivityW;
import com.valnolor.raltator.index.IndexActivity;
import com.valnolor.raltator.login.resource.LockPatternSmallView;
import com.valnolor.raltator.login.resource.LockPatternView;

import unnamed.ActionTracker;
import unnamed.LockPrefs;
import unnamed.UserPrefs;
import unnamed.SafetySetBackListener;
import unnamed.SafetySetPatternListener;
import unnamed.SafetySetHandler;

public class SafetySetLockPatternActivity extends BaseActivityW implements View.OnClickListener {

	private CTitle titleBar;
	private TextView displayText, hintText, repaintText;
	private LockPatternSmallView smallPatternView;
	private LockPatternView patternView;

	private UserPrefs storage;
	private LockPrefs attemptCounter;
	private int maxAttempts = 3;

	private String memberId;
	private String firstPattern, lockStatus;
	private String confirmPattern = null;
	public boolean firstInput = true;

	private boolean patternConfirmed = false;
	/**
	 * Raised on each mismatched second draw; other classes read and reset it through the static
	 * accessors.
	 */
	private int errorCount = 0;

	public Handler handler = new SafetySetHandler(this);

	public static int checkPattern(SafetySetLockPatternActivity activity, String pattern) { return activity.verifyPattern(pattern); }
	public static LockPrefs getAttemptCounter(SafetySetLockPatternActivity activity) { return activity.attemptCounter; }
	public static TextView getDisplayText(SafetySetLockPatternActivity activity) { return activity.displayText; }
	public static TextView getHintText(SafetySetLockPatternActivity activity) { return activity.hintText; }
	public static TextView getRepaintText(SafetySetLockPatternActivity activity) { return activity.repaintText; }
	public static int getErrorCount(SafetySetLockPatternActivity activity) { return activity.errorCount; }
	public static void setErrorCount(SafetySetLockPatternActivity activity, int errorCount) { activity.errorCount = errorCount; }
	public static String getFirstPattern(SafetySetLockPatternActivity activity) { return activity.firstPattern; }
	public static String getLockStatus(SafetySetLockPatternActivity activity) { return activity.lockStatus; }
	public static String getMemberId(SafetySetLockPatternActivity activity) { return activity.memberId; }
	public static LockPatternView getPatternView(SafetySetLockPatternActivity activity) { return activity.patternView; }
	public static LockPatternSmallView getSmallPatternView(SafetySetLockPatternActivity activity) { return activity.smallPatternView; }
	public static CTitle getTitleBar(SafetySetLockPatternActivity activity) { return activity.titleBar; }
	public static void setPatternConfirmed(SafetySetLockPatternActivity activity, boolean patternConfirmed) { activity.patternConfirmed = patternConfirmed; }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_lockpattern_activity);
		// Both extras are read before initViews, which checks lockStatus to set up the title bar.
		lockStatus = getIntent().getStringExtra("lockStatus");
		memberId = getIntent().getStringExtra("memberId");
		initData();
		initViews();
	}

	private void initViews() {
		titleBar = (CTitle) findViewById(R.id.title);
		displayText = (TextView) findViewById(R.id.text_display_lockpattern);
		hintText = (TextView) findViewById(R.id.text_lockpattern);
		repaintText = (TextView) findViewById(R.id.lock_repaint);
		smallPatternView = (LockPatternSmallView) findViewById(R.id.lock_small_view);
		patternView = (LockPatternView) findViewById(R.id.hnLockview);
		titleBar.findViewById(R.id.titleBg).setBackgroundColor(Color.parseColor("#2D3031"));
		TextView centerTextView = (TextView) findViewById(R.id.centerText);
		centerTextView.setTextColor(Color.WHITE);
		titleBar.setCenterValue(getString(R.string.set_lockpattern));
		titleBar.setLeftBtnListener(new SafetySetBackListener(this));
		hintText.setText(getString(R.string.set_gesture_pwd_des));
		repaintText.setText(getString(R.string.default_open_gesture_pwd));

		if ("MODIDY_GESTURE_PWD".equals(lockStatus)) {
			titleBar.setBtnBackVisable(false);
			titleBar.setCenterValue(getString(R.string.set_gesture_password));
		}
		repaintText.setOnClickListener(this);
		displayText.setVisibility(View.INVISIBLE);
		patternView.setOnCompleteListener(new SafetySetPatternListener(this));
	}

	private void initData() {
		storage = UserPrefs.getInstance(getApplicationContext());
		attemptCounter = LockPrefs.getInstance(this);
	}

	// 返回 1：首次输入完成；3：两次输入不一致；4：两次输入一致
	private int verifyPattern(String pattern) {
		// Stays 0 when a first draw is shorter than 7 characters. For example, a 5-character draw
		// gives 0, and firstInput stays true so the next draw is taken as a first draw again.
		int status = 0;
		int patternSize = pattern.length();

		if (firstInput) {
			// The view is cleared after every first draw, whether or not it is kept, so the second
			// draw starts on a blank grid.
			patternView.reset();
			if (patternSize >= 7) {
				firstInput = false;
				firstPattern = pattern;
				status = 1;
			}
		} else {
			// The view's current pattern string is compared with the kept first draw. A mismatch
			// leaves firstInput false, so each later draw is checked against the same first
			// pattern until repaint resets it.
			if (!firstPattern.equals(patternView.toPatternString())) {
				patternView.showError();
				errorCount++;
				status = 3;
			} else {
				// A match only reports 4; nothing is stored here.
				status = 4;
			}
		}
		return status;
	}

	public void gotoIndex() {
		// Sends backStatus -1, while the back key path sends 0. FLAG_ACTIVITY_CLEAR_TOP brings an
		// IndexActivity already in the stack to the front and closes the screens above it.
		Intent intent = new Intent(this, IndexActivity.class);
		intent.putExtra("lockStatus", "LOGIN_GESTURE_PWD");
		intent.putExtra("backStatus", -1);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	public void shake_and_vibrate(View v) {
		Animation shake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
		v.startAnimation(shake);

		Vibrator vibrator = null;
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		long[] pattern = { 30, 30, 30, 30 };
		vibrator.vibrate(pattern, -1);
	}

	public void finishWithOk() {
		this.setResult(RESULT_OK);
		finish();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.lock_repaint) {
			// Drops the kept first draw so the next draw is taken as a new first pattern.
			firstPattern = null;

			if (smallPatternView != null) {
				smallPatternView.clearPattern();
			}
			firstInput = true;
			displayText.setText(getString(R.string.draw_paint));
			displayText.setTextColor(0xfff8b62c);
			patternConfirmed = false;

			firstInput = true;
			hintText.setText(getString(R.string.set_gesture_pwd_des));
			repaintText.setText(getString(R.string.default_open_gesture_pwd));
			// The back button stays hidden during a change and shows again otherwise, as initViews
			// sets it.
			if ("MODIDY_GESTURE_PWD".equals(lockStatus)) {
				titleBar.setBtnBackVisable(false);
			} else {
				titleBar.setBtnBackVisable(true);
			}
		}
	}

	/**
	 * The branch runs only for the back key, while unconfirmed and outside the modify flow; otherwise
	 * back is swallowed and other keys get the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 手势已确认或处于修改流程时屏蔽返回键
		if (keyCode == KeyEvent.KEYCODE_BACK && !patternConfirmed && !"MODIDY_GESTURE_PWD".equals(lockStatus)) {
			// Unless lockStatus is "LOGIN_GESTURE_PWD" or ActionTracker.isLoginFlow() is
			// true, the screen cancels and closes. Otherwise IndexActivity is brought up with
			// backStatus 0 and this screen is not finished here.
			if (!"LOGIN_GESTURE_PWD".equals(lockStatus) && !ActionTracker.isLoginFlow()) {
				// The cancelled result changes nothing on the account screen, and the modify
				// screen reacts only to OK.
				setResult(RESULT_CANCELED);
				finish();
			} else {
				Intent intent = new Intent(this, IndexActivity.class);
				intent.putExtra("lockStatus", "LOGIN_GESTURE_PWD");
				intent.putExtra("backStatus", 0);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
			return super.onKeyDown(keyCode, event);
		}

		return keyCode != KeyEvent.KEYCODE_BACK && super.onKeyDown(keyCode, event);
	}

}
