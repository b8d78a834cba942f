/*
 * Checks the user's current gesture before a new one may be drawn. The pattern view passes
 * finished drawings to SafetyModifyPatternListener. verifyPattern compares a hash of the drawing
 * with a slice of the stored UserPrefs value and returns 4, 5 or 2. When a GETSALT answer arrives,
 * the salt and the pattern field go to CHECKPASSWORD, and that check's success opens
 * SafetySetLockPatternActivity; an OK from that screen closes this one with OK. Server errors lead
 * to dialogs, and LOGOUT leads to the SMS-code login and then LoginActivity. The static accessors
 * reach private state from other classes, and the handler and listeners are built with this
 * activity.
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

import com.valnolor.wallet.comm.App;
import com.valnolor.wallet.customview.CTitle;
import com.valnolor.raltator.R;
import com.valnolor.raltator.comm.BaseActivityW;
import com.valnolor.raltator.customview.CWDialog;
import com.valnolor.raltator.login.LoginActivity;
import com.valnolor.raltator.login.model.CheckPasswordRequest;
import com.valnolor.raltator.login.model.CheckPasswordResponse;
import com.valnolor.raltator.login.model.GetSaltResponse;
import com.valnolor.raltator.login.resource.LockPatternSmallView;
import com.valnolor.raltator.login.resource.LockPatternView;
import com.valnolor.raltator.password.LoginPwdSmsCodeActivity;

import unnamed.ActionTracker;
import unnamed.ApiAction;
import unnamed.Constants;
import unnamed.LockPrefs;
import unnamed.SessionCleaner;
import unnamed.UserInfo;
import unnamed.UserInfoCache;
import unnamed.UserPrefs;
import unnamed.SafetyModifyBackListener;
import unnamed.SafetyModifyPatternListener;
import unnamed.SafetyModifyHandler;
import unnamed.SafetyModifyPwdDialogListener;
import unnamed.SafetyModifyRelogListener;
import unnamed.SafetyModifyLoginRedirectListener;

public class SafetyModifyLockPatternActivity extends BaseActivityW implements View.OnClickListener {

	private CTitle titleBar;
	private TextView displayText, hintText, repaintText;
	private LockPatternSmallView smallPatternView;
	private LockPatternView patternView;

	private UserPrefs storage;
	private LockPrefs attemptCounter;
	/**
	 * Starts at one less than the stored leave count (5 gives 4) and is lowered through
	 * decrementChances; verifyPattern never changes it.
	 */
	private int remainingChances;

	private String memberId;
	private String salt;
	private String pattern;
	private String verifyType = "0004";

	private String tempPassword = null;
	/**
	 * Used both to open the set screen and to match its result. onActivityResult's parameter hides
	 * this field, so the comparison there must say this.requestCode.
	 */
	private int requestCode = 10001; // 手势密码重置

	boolean firstDraw = true;

	/**
	 * Built with this activity so that messages it handles can reach the fields through the static
	 * accessors.
	 */
	public Handler handler = new SafetyModifyHandler(this);

	/**
	 * Lets other classes run the private check with the drawn pattern string.
	 */
	public static int checkPattern(SafetyModifyLockPatternActivity activity, String pattern) { return activity.verifyPattern(pattern); }
	public static void setPattern(SafetyModifyLockPatternActivity activity, String pattern) { activity.pattern = pattern; }
	public static LockPrefs getAttemptCounter(SafetyModifyLockPatternActivity activity) { return activity.attemptCounter; }
	public static TextView getDisplayText(SafetyModifyLockPatternActivity activity) { return activity.displayText; }
	public static String getMemberId(SafetyModifyLockPatternActivity activity) { return activity.memberId; }
	public static LockPatternView getPatternView(SafetyModifyLockPatternActivity activity) { return activity.patternView; }
	public static int getRemainingChances(SafetyModifyLockPatternActivity activity) { return activity.remainingChances; }
	public static void setRemainingChances(SafetyModifyLockPatternActivity activity, int remainingChances) { activity.remainingChances = remainingChances; }
	/**
	 * Lowers the count first and returns the new value: 3 becomes 2, and 2 is returned.
	 */
	public static int decrementChances(SafetyModifyLockPatternActivity activity) { return --activity.remainingChances; }
	public static int getRequestCode(SafetyModifyLockPatternActivity activity) { return activity.requestCode; }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_lockpattern_activity);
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
		titleBar.setCenterValue(getString(R.string.set_gesture_password));
		titleBar.setLeftBtnListener(new SafetyModifyBackListener(this));
		repaintText.setText(getString(R.string.verify_login_gesture_pwd));
		hintText.setText(getString(R.string.pls_input_old_gesture_pwd));
		displayText.setVisibility(View.INVISIBLE);
		displayText.setText(getString(R.string.draw_paint));
		displayText.setTextColor(0xfff8b62c);
		repaintText.setOnClickListener(this);
		patternView.setOnCompleteListener(new SafetyModifyPatternListener(this));
	}

	private void initData() {
		Intent intent = getIntent();
		storage = UserPrefs.getInstance(getApplicationContext());
		attemptCounter = LockPrefs.getInstance(this);
		// One attempt is taken off the stored count up front.
		remainingChances = attemptCounter.getLeaveNum() - 1;
		memberId = intent.getStringExtra("memberId");
	}

	// 返回 4：手势正确；5：剩余次数已用完；2：手势错误
	private int verifyPattern(String attempt) {
		UserPrefs us = UserPrefs.getInstance(App.instance());
		String tmp = us.getCurrent();

		// This passes only when the stored value is exactly 384 characters long and the attempt's
		// hash equals characters 128 through 255. A value of any other length fails whatever was
		// drawn.
		if ((tmp.length() == 384)
				&& ActionTracker.hashPattern(attempt).equals(tmp.substring(128, 256))) {
			return 4;
		} else {
			patternView.showError();
			// With a stored leave count of 1 or less this gives 5, otherwise 2; for example 3
			// gives 2. The counter itself is not changed here, so the caller must lower it.
			return (attemptCounter.getLeaveNum() <= 1) ? 5 : 2;
		}
	}

	public void shake_and_vibrate(View v) {
		Animation shake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
		v.startAnimation(shake);

		Vibrator vibrator = null;
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		// Android reads the array as alternating millisecond waits and buzzes, starting with a
		// wait; the -1 plays it once without repeating.
		long[] pattern = { 30, 30, 30, 30 };
		vibrator.vibrate(pattern, -1);
	}

	public void finishWithOk() {
		this.setResult(RESULT_OK);
		finish();
	}

	@Override
	public void onClick(View v) {
		// Only the repaint label is handled; the dialog's listener gets the dialog so it can close
		// it.
		if (v.getId() == R.id.lock_repaint) {
			final CWDialog dialog = new CWDialog(this);
			dialog.setPwdMsg(getString(R.string.set_gesture_password));
			dialog.setBtnOkTxt("取消");
			dialog.setBtnCancleTxt("确定");
			dialog.setBtnCancleUnEnabled(true);
			dialog.setClickDialogListener(new SafetyModifyPwdDialogListener(this, dialog));
			dialog.show();
		}
	}

	@Override
	public void responseSucc(String tag, Object result, int successType, String message) {
		// The wait dialog stays up here because another request follows; it is hidden on the
		// CHECKPASSWORD answer or on an error.
		if (ApiAction.GETSALT.getAction().equals(tag)) { // 获取key值(随机数)成功后，校验密码
			GetSaltResponse response = (GetSaltResponse) result;
			salt = response.body.data.salt;

			CheckPasswordRequest checkPasswordRequest = new CheckPasswordRequest(new CheckPasswordResponse(this));
			// pattern is whatever setPattern last stored, or null if it was never set.
			checkPasswordRequest.doRequest(verifyType, pattern, salt);

		} else if (ApiAction.CHECKPASSWORD.getAction().equals(tag)) { // 密码校验成功后设置新手势密码
			hideWaitDialog();
			Intent intent = new Intent(this, SafetySetLockPatternActivity.class);
			intent.putExtra("memberId", memberId);
			// The set screen reads this value to hide its back button and ignore the back key, so
			// the user cannot leave halfway through a change.
			intent.putExtra("lockStatus", "MODIDY_GESTURE_PWD");
			startActivityForResult(intent, requestCode);

		} else if (ApiAction.LOGOUT.getAction().equals(tag)) {
			hideWaitDialog();
			UserInfoCache infoCache = UserInfoCache.checkVersion();
			infoCache.size();
			// The cached user is read before clearSession so the SMS screen can be given the phone
			// number.
			UserInfo userInfo = (UserInfo) UserInfoCache.checkVersion().getByIndex(0);
			SessionCleaner.clearSession(getApplicationContext());
			Intent intent = new Intent(this, LoginPwdSmsCodeActivity.class);
			intent.putExtra("classFlag", "MODIDY_GESTURE_PWD");
			if (userInfo != null) {
				intent.putExtra("phoneNum", userInfo.getUserName());
			}
			startActivityForResult(intent, Constants.SAFETYLOCK_REQCODE);
		}
	}

	@Override
	public void responseErro(String tag, String code, String message) {
		hideWaitDialog();
		// Same routing as on the account screen: an exact "F0005" offers find-password, a code
		// containing "F0005_" offers exit, and anything else only hides the wait dialog.
		if (code.equals("F0005")) {
			showVerifyFailDialog(message);
		} else if (code.contains("F0005_")) {
			showExitDialog(message);
		}
	}

	/** 是否退出当前登录并转到找回密码页面 **/
	public void showVerifyFailDialog(String message) {
		CWDialog dialog = new CWDialog(this);
		dialog.setTitle(getString(R.string.remind));
		dialog.setBtnOkTxt(getString(R.string.exit_find_pwd));
		dialog.setBtnCancleTxt(getString(R.string.give_up));
		dialog.setMsg(message);
		dialog.setClickDialogListener(new SafetyModifyRelogListener(this, dialog));
		dialog.show();
	}

	/** 退出重新登录 */
	private void showExitDialog(String message) {
		CWDialog dialog = new CWDialog(this);
		dialog.setTitle(getString(R.string.remind));
		dialog.setMsg(message);
		dialog.setBtnOkTxt("确定退出");
		dialog.setClickDialogListener(new SafetyModifyLoginRedirectListener(this));
		dialog.show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back reports RESULT_CANCELED, which the account screen's gesture branch ignores, so no
		// toast is shown; the key still goes to super afterward.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(RESULT_CANCELED);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only OK from the set screen closes this one; any other result leaves it open to be drawn
		// again.
		if (requestCode == this.requestCode) {
			if (RESULT_OK == resultCode) {
				finishWithOk();
			}
		}
		// 手势密码修改 验证码登录返回
		else if (requestCode == Constants.SAFETYLOCK_REQCODE && resultCode == RESULT_CANCELED) {
			this.setResult(RESULT_CANCELED);
			finish();
			startActivity(new Intent(this, LoginActivity.class));
		}
		// 手势密码修改 验证码登录后返回
		else if (requestCode == Constants.SAFETYLOCK_REQCODE && resultCode == RESULT_OK) {
			this.setResult(RESULT_OK);
			finish();
			startActivity(new Intent(this, LoginActivity.class));
		} else if (requestCode == 5567) {
			Intent intent = new Intent(this, SafetySetLockPatternActivity.class);
			intent.putExtra("memberId", memberId);
			intent.putExtra("lockStatus", "modify_gesture_pws");
			startActivityForResult(intent, this.requestCode);
		}
	}

}
