/*
 * Runs the account security screen, where the gesture lock is switched on or off and the gesture
 * and login-password screens are opened. onCreate wires the three rows and asks the server for the
 * member id. onResume repaints the switch from ActionTracker. Server answers come into
 * responseSucc or responseErro, told apart by their ApiAction tag: a GETSALT answer sends
 * CHECKPASSWORD with the held password, whose success saves the gesture record with "0" and hides
 * the modify row, and a LOGOUT answer clears the session and opens the SMS-code login.
 */
package com.valnolor.raltator.safety;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.valnolor.wallet.comm.App;
import com.valnolor.wallet.customview.SingletonToast;
import com.valnolor.raltator.R;
import com.valnolor.raltator.comm.BaseActivityW;
import com.valnolor.raltator.customview.CWDialog;
import com.valnolor.raltator.login.LoginActivity;
import com.valnolor.raltator.login.model.CheckPasswordRequest;
import com.valnolor.raltator.login.model.CheckPasswordResponse;
import com.valnolor.raltator.login.model.GetMemberIdRequest;
import com.valnolor.raltator.login.model.GetMemberIdResponse;
import com.valnolor.raltator.login.model.GetSaltResponse;
import com.valnolor.raltator.password.LoginPwdSmsCodeActivity;

import unnamed.ActionTracker;
import unnamed.ApiAction;
import unnamed.Constants;
import unnamed.SessionCleaner;
import unnamed.UserInfo;
import unnamed.UserInfoCache;
import unnamed.UserPrefs;
import unnamed.AccountPwdCancelListener;
import unnamed.AccountRelogOkListener;
import unnamed.AccountLoginRedirectListener;

/**
 * Account security screen: turns the gesture lock on or off and opens the modify-gesture and
 * modify-login-password screens. The three request codes below, plus SAFETYLOCK_REQCODE, route results back in
 * onActivityResult.
 */
public class AccountsaftyActivity extends BaseActivityW implements View.OnClickListener {
	private RelativeLayout gesturePasswordLayout, modifyGesturePasswordLayout, modifyLoginPasswordLayout;
	private ImageView switchImage, divider;

	/**
	 * onActivityResult tells child screens apart only by these codes. They must differ from each
	 * other and from Constants.SAFETYLOCK_REQCODE, or an earlier else-if branch would take the
	 * wrong result.
	 */
	private final int REQUEST_MODIFY_LOGIN_PWD = 10001;
	private final int REQUEST_SET_GESTURE = 10002;
	private final int REQUEST_MODIFY_GESTURE = 10003;

	private String salt;
	/**
	 * Passed unchanged as the first argument of every CHECKPASSWORD request sent from here.
	 */
	private String verifyType = "0004";
	/**
	 * Filled only through setPassword and read when a GETSALT answer arrives; it stays null if
	 * nothing set it first.
	 */
	private String password;// 暂存登录密码
	private String memberId;

	/**
	 * Static so that code holding only the activity reference can place the password before the
	 * salt answer comes back.
	 */
	public static void setPassword(AccountsaftyActivity activity, String password) { activity.password = password; }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_safty_activity);
		initViews();
		initData();

		// memberId stays null until the GETMEMBERID response arrives; onClick asks again when a
		// gesture row is tapped before then.
		requestMemberId();
	}

	private void initData() {

	}

	private void requestMemberId() {
		// The handler is built with this activity, and responseSucc takes the answer under the
		// GETMEMBERID tag; each call sends a fresh request, so repeated taps send repeated
		// requests.
		GetMemberIdRequest getMemberIdRequest = new GetMemberIdRequest(new GetMemberIdResponse(this));
		getMemberIdRequest.request(null);
	}

	private void initViews() {
		gesturePasswordLayout = (RelativeLayout) findViewById(R.id.gesturePassword);
		modifyGesturePasswordLayout = (RelativeLayout) findViewById(R.id.modify_gesture_password);
		modifyLoginPasswordLayout = (RelativeLayout) findViewById(R.id.modify_login_password);
		switchImage = (ImageView) findViewById(R.id.switch_on_off);
		divider = (ImageView) findViewById(R.id.line);
		gesturePasswordLayout.setOnClickListener(this);
		modifyGesturePasswordLayout.setOnClickListener(this);
		modifyLoginPasswordLayout.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs again after every child screen returns, so the switch and the modify row follow the
		// stored flag even when onActivityResult changed nothing, for example after a cancel.
		if (ActionTracker.isGestureEnabled()) {
			switchImage.setImageResource(R.drawable.switch_on);
			divider.setVisibility(View.VISIBLE);
			modifyGesturePasswordLayout.setVisibility(View.VISIBLE);
		} else {
			switchImage.setImageResource(R.drawable.switch_off);
			divider.setVisibility(View.GONE);
			modifyGesturePasswordLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void responseSucc(String tag, Object result, int successType, String message) {
		// Hidden for every tag, including tags none of the branches below match.
		hideWaitDialog();

		if (ApiAction.GETMEMBERID.getAction().equals(tag)) {
			GetMemberIdResponse response = (GetMemberIdResponse) result;
			// Once set, onClick stops asking again and opens the gesture screens.
			memberId = response.body.data.memberId;

		} else if (ApiAction.GETSALT.getAction().equals(tag)) { // 获取key值(随机数)成功后，校验密码
			GetSaltResponse response = (GetSaltResponse) result;
			// The salt is used at once and not reused: each check needs a new GETSALT answer.
			salt = response.body.data.salt;

			CheckPasswordRequest checkPasswordRequest = new CheckPasswordRequest(new CheckPasswordResponse(this));
			checkPasswordRequest.doRequest(verifyType, password, salt);

		} else if (ApiAction.CHECKPASSWORD.getAction().equals(tag)) { // 手势密码取消
			UserInfoCache.checkVersion();
			UserPrefs userPrefs = UserPrefs.getInstance(App.instance());
			String currentCellPhoneNum = userPrefs.getCurrent();
			// Takes as many trailing characters of the current phone value as memberId has. For
			// example, an 11-character value and a 4-character memberId give substring(7), the
			// last 4 characters. memberId must be set here, or the length call throws.
			String lastPhoneLater = currentCellPhoneNum.substring(currentCellPhoneNum.length() - memberId.length());
			// The row and switch are updated right away below instead of waiting for the next
			// onResume.
			ActionTracker.saveGesturePwd(memberId, lastPhoneLater, "0");
			divider.setVisibility(View.GONE);
			modifyGesturePasswordLayout.setVisibility(View.GONE);
			switchImage.setImageResource(R.drawable.switch_off);

		} else if (ApiAction.LOGOUT.getAction().equals(tag)) {
			UserInfoCache infoCache = UserInfoCache.checkVersion();
			infoCache.size();
			// The first cached user is read before clearSession runs, so the phone number comes
			// from the cache as it was before the session is cleared; with no user the SMS screen
			// opens without a phone number.
			UserInfo userInfo = (UserInfo) UserInfoCache.checkVersion().getByIndex(0);
			SessionCleaner.clearSession(getApplicationContext());
			Intent intent = new Intent(this, LoginPwdSmsCodeActivity.class);
			intent.putExtra("classFlag", "MODIDY_GESTURE_PWD");
			if (userInfo != null) {
				intent.putExtra("phoneNum", userInfo.getUserName());
			}
			// Both outcomes of this request come back to the two SAFETYLOCK_REQCODE branches in
			// onActivityResult.
			startActivityForResult(intent, Constants.SAFETYLOCK_REQCODE);
		}
	}

	@Override
	public void onClick(View v) {
		// The gesture screens save the gesture under memberId: without it, ask again and open none.
		if (memberId == null && v.getId() != R.id.modify_login_password) {
			requestMemberId();
			return;
		}
		if (v.getId() == R.id.gesturePassword) {// 手势密码
			// When the gesture is on, a confirm dialog is shown and its listener decides what
			// happens next. When it is off, the set screen opens and its result comes back under
			// REQUEST_SET_GESTURE.
			if (ActionTracker.isGestureEnabled()) {
				final CWDialog dialog = new CWDialog(this);
				dialog.setPwdMsg(getString(R.string.close_gesture_pwd));
				dialog.setBtnOkTxt("取消");
				dialog.setBtnCancleTxt("确认");
				dialog.setBtnCancleUnEnabled(true);
				dialog.setClickDialogListener(new AccountPwdCancelListener(this, dialog));
				dialog.show();

			} else {
				Intent intent = new Intent(this, SafetySetLockPatternActivity.class);
				intent.putExtra("memberId", memberId);
				startActivityForResult(intent, REQUEST_SET_GESTURE);
			}

		} else if (v.getId() == R.id.modify_gesture_password) {// 修改手势密码
			Intent intent = new Intent(this, SafetyModifyLockPatternActivity.class);
			intent.putExtra("memberId", memberId);
			intent.putExtra("lockStatus", getString(R.string.set_gesture_password));
			startActivityForResult(intent, REQUEST_MODIFY_GESTURE);

		} else if (v.getId() == R.id.modify_login_password) {// 修改登录密码
			Intent intent = new Intent(this, SafetySetLoginPwdActivity.class);
			intent.putExtra("memberId", memberId);
			startActivityForResult(intent, REQUEST_MODIFY_LOGIN_PWD);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// 修改登录密码
		if (requestCode == REQUEST_MODIFY_LOGIN_PWD && RESULT_OK == resultCode) {
			showToast(getString(R.string.modify_succ));
		}
		// 设置手势密码
		else if (requestCode == REQUEST_SET_GESTURE && resultCode != RESULT_CANCELED) {
			divider.setVisibility(View.VISIBLE);
			modifyGesturePasswordLayout.setVisibility(View.VISIBLE);
			switchImage.setImageResource(R.drawable.switch_on);
			showToast(getString(R.string.set_succ));
		}
		// 修改手势密码
		else if (requestCode == REQUEST_MODIFY_GESTURE && resultCode != RESULT_CANCELED) {
			showToast(getString(R.string.modify_succ));
		}
		// 手势密码修改 验证码登录返回
		else if (requestCode == Constants.SAFETYLOCK_REQCODE && resultCode == RESULT_CANCELED) {
			this.setResult(RESULT_CANCELED);
			finish();
			// finish() does not tear the activity down at once, so it can still start
			// LoginActivity afterward.
			startActivity(new Intent(this, LoginActivity.class));
		}
		// 手势密码修改 验证码登录后返回
		else if (requestCode == Constants.SAFETYLOCK_REQCODE && resultCode == RESULT_OK) {
			this.setResult(RESULT_OK);
			finish();
			startActivity(new Intent(this, LoginActivity.class));
		}
	}

	public void showToast(String message) {
		Toast toast = SingletonToast.getInstance().createToast(getApplicationContext(), message, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		// The c_toast view is a LinearLayout. Index 0 puts the icon ahead of the
		// message.
		LinearLayout toastView = (LinearLayout) toast.getView();
		ImageView imageCodeProject = new ImageView(getApplicationContext());
		imageCodeProject.setImageResource(R.drawable.toast_icon);
		toastView.addView(imageCodeProject, 0);
		toast.show();
	}

	@Override
	public void responseErro(String tag, String code, String message) {
		hideWaitDialog();
		// "F0005" exactly gives the find-password dialog, and any other code containing "F0005_"
		// gives the exit dialog. Any other code only hides the wait dialog and shows nothing. A
		// null code throws here.
		if (code.equals("F0005")) {
			showExitFindPwdDialog(message);
		} else if (code.contains("F0005_")) {
			showExitDialog(message);
		}
	}

	/** 是否退出当前登录并转到找回密码页面 **/
	public void showExitFindPwdDialog(String message) {
		CWDialog dialog = new CWDialog(this);
		dialog.setTitle(getString(R.string.remind));
		dialog.setBtnOkTxt(getString(R.string.exit_find_pwd));
		dialog.setBtnCancleTxt(getString(R.string.give_up));
		dialog.setMsg(message);
		dialog.setClickDialogListener(new AccountRelogOkListener(this, dialog));
		dialog.show();
	}

	/** 退出重新登录 */
	private void showExitDialog(String message) {
		CWDialog dialog = new CWDialog(this);
		dialog.setTitle(getString(R.string.remind));
		dialog.setMsg(message);
		dialog.setBtnOkTxt("确定退出");
		// Only the OK text is set, so the dialog offers no separate cancel label of its own.
		dialog.setClickDialogListener(new AccountLoginRedirectListener(this));
		dialog.show();
	}
}
