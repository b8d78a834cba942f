/*
 * Lets a user sign in with the wallet password for a phone number passed in by intent, then links
 * that account and records the login session. The login button starts a chain of three requests
 * through the responseSucc callback: a salt fetch, then the relation request with the phone and
 * salted password, then a member id fetch. Each success starts the next step, and any failure
 * lands in responseErro. The member id reply saves the session in the shared user cache and
 * preferences, then opens the result screen with the intent extras passed on. Two text watchers
 * keep the login button enabled only while both fields meet the length rules.
 */
package com.valnolor.raltator.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.valnolor.wallet.customview.CEditText;
import com.valnolor.wallet.customview.CEditTextPwd;
import com.valnolor.wallet.customview.SingletonToast;
import com.valnolor.raltator.R;
import com.valnolor.raltator.comm.BaseActivityW;
import com.valnolor.raltator.customview.CWDialog;
import com.valnolor.raltator.login.model.GetMemberIdRequest;
import com.valnolor.raltator.login.model.GetMemberIdResponse;
import com.valnolor.raltator.login.model.GetSaltRequest;
import com.valnolor.raltator.login.model.GetSaltResponse;
import com.valnolor.raltator.login.model.RelationWalletRequest;
import com.valnolor.raltator.login.model.RelationWalletResponse;
import com.valnolor.raltator.password.LoginPwdSmsCodeActivity;

import unnamed.ActionTracker;
import unnamed.ApiAction;
import unnamed.Constants;
import unnamed.RelateAccountDialPhoneClick;
import unnamed.RelateAccountLoginPwdClick;
import unnamed.RelateAccountLoginPwdNextClick;
import unnamed.RelateAccountPhoneFormatWatcher;
import unnamed.UserInfo;
import unnamed.UserInfoCache;
import unnamed.UserPrefs;

/**
 * 真实钱包关联第三方账号登录页
 */
public class WalletRelateAccountActivity extends BaseActivityW implements
		View.OnClickListener {
	/**
	 * Password input; its text length drives the clear icon and, together with the phone field,
	 * the login button state.
	 */
	private CEditTextPwd pwdEdit;
	private CEditText phoneEdit;
	private Button loginButton;
	private String phoneNum;// 第三方账号的手机号

	/**
	 * Re-evaluates the login button after each phone field change; only afterTextChanged does
	 * anything.
	 */
	class PhoneWatcher implements TextWatcher {

		@Override
		public void afterTextChanged(Editable s) {
			updateLoginButton();
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

	}

	/**
	 * Shows the clear icon only while the password is non-empty, then re-evaluates the login
	 * button; deleting the last character hides the icon and disables the button, since 0 is below
	 * 8.
	 */
	class PasswordWatcher implements TextWatcher {

		@Override
		public void afterTextChanged(Editable s) {
			if (getPwdEdit(WalletRelateAccountActivity.this).getText().length() > 0) {
				getPwdEdit(WalletRelateAccountActivity.this).setClearIconVisible(true);
			} else {
				getPwdEdit(WalletRelateAccountActivity.this).setClearIconVisible(false);
			}
			updateLoginButton();
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wallet_relate_account_activity);
		// phoneNum must have at least 11 characters, because initViews slices it up to index 11; a
		// shorter or missing extra throws there.
		phoneNum = getIntent().getStringExtra("phoneNum");// 第三方账号的手机号
		walletPhone = getIntent().getStringExtra("walletPhone");// 真实钱包的手机号
		// lockStatus is only forwarded to the result screen.
		lockStatus = getIntent().getStringExtra("lockStatus");
		initViews();
		// Must run after initViews, which assigns phoneEdit; watchPhoneEdit dereferences that
		// field.
		watchPhoneEdit(phoneEdit);
	}

	private void initViews() {
		phoneEdit = (CEditText) findViewById(R.id.phoneNum);
		pwdEdit = (CEditTextPwd) findViewById(R.id.loginRelatePwd);

		loginButton = (Button) findViewById(R.id.btnLoginRelate);

		pwdEdit.setClearIconVisible(false);
		// Groups the number as 3-4-4 digits, so 12345678901 becomes 123 4567 8901; responseSucc
		// strips the spaces again before sending it.
		phoneEdit.setText(phoneNum.substring(0, 3) + " "
				+ phoneNum.substring(3, 7) + " " + phoneNum.substring(7, 11));
		phoneEdit.setClearbtnVisibility(View.GONE);
		// The phone number is fixed on this screen; only the password is typed.
		phoneEdit.setEditable(false);
		// The watchers are attached after setText, so the initial number does not pass through
		// them; the button state is first recomputed on a later text change.
		phoneEdit.addTextWatcher(new PhoneWatcher());
		pwdEdit.addTextWatcher(new PasswordWatcher());

		loginButton.setOnClickListener(this);
	}

	/**
	 * The format watcher is always added to the phoneEdit field; the carEditText argument is only
	 * handed to the watcher.
	 */
	public void watchPhoneEdit(CEditText carEditText) {
		phoneEdit.addTextWatcher(new RelateAccountPhoneFormatWatcher(this, carEditText));
	}

	/**
	 * Opens the SMS password reset screen for a result; onActivityResult matches
	 * Constants.FINDPWDREQCODE to clear the password and show a toast.
	 */
	public void onForgetPwdProblems(View view) {
		startActivityForResult(
				new Intent(WalletRelateAccountActivity.this,
						LoginPwdSmsCodeActivity.class), Constants.FINDPWDREQCODE);
	}

	/**
	 * Salt from the latest GETSALT reply, set just before the relation request uses it.
	 */
	private String salt;
	private String walletPhone;// 真实钱包
	private String memberId;
	private String lockStatus;

	/**
	 * Routes each successful reply by reqID: GETSALT starts RELATIONWALLET, RELATIONWALLET starts
	 * GETMEMBERID, and GETMEMBERID finishes the flow. The wait dialog shown in onClick stays up
	 * through the first two steps and is hidden only at the end or in responseErro.
	 */
	@Override
	public void responseSucc(String reqID, Object o, int count, String desc) {
		if (ApiAction.GETSALT.getAction().equals(reqID)) {// 得到salt
			salt = ((GetSaltResponse) o).body.data.salt;
			RelationWalletResponse responseMode = new RelationWalletResponse(
					this);

			// Spaces added by initViews are removed, so 123 4567 8901 is sent as 12345678901 along
			// with the password and salt.
			new RelationWalletRequest(responseMode).doRequest(
					phoneEdit.getText().replaceAll(" ", ""), pwdEdit.getText(),
					salt);
		} else if (ApiAction.RELATIONWALLET.getAction().equals(reqID)) {// 关联账号
			requestMemberId();
			// 获取memberid，保存登录状态
		} else if (ApiAction.GETMEMBERID.getAction().equals(reqID)) {// 得到memberid
			hideWaitDialog();
			memberId = ((GetMemberIdResponse) o).body.data.memberId;
			// Runs before the result screen starts, so UserPrefs already holds this member as
			// current when that screen opens.
			saveLoginSession(this, memberId, phoneNum);
			// This removes the entry keyed by the raw memberId. saveLoginSession stores its entry
			// under ActionTracker.buildKey(memberId) instead.
			clearCachedAccount(memberId);
			// Forwards partnerName from this screen's intent, both phone numbers, the member id
			// and lockStatus; WalletRelateResultActivity reads all five extras.
			Intent intent = new Intent(WalletRelateAccountActivity.this,
					WalletRelateResultActivity.class);
			intent.putExtra("partnerName",
					getIntent().getStringExtra("partnerName"));
			intent.putExtra("phoneNum", phoneNum);// 第三方账号的手机号
			intent.putExtra("walletPhone", walletPhone);// 真实钱包的手机号
			intent.putExtra("memberId", memberId);
			intent.putExtra("lockStatus", lockStatus);
			startActivity(intent);
		}
	}

	/**
	 * Sends GETMEMBERID with an empty parameter map; the reply returns to responseSucc through the
	 * GetMemberIdResponse built with this activity as listener.
	 */
	private void requestMemberId() {
		GetMemberIdResponse responseMode = new GetMemberIdResponse(this);
		new GetMemberIdRequest(responseMode).request(null);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnLoginRelate:// 登录关联
			showWaitDialog("");
			GetSaltResponse responseMode = new GetSaltResponse(this);
			GetSaltRequest request = new GetSaltRequest(responseMode);
			// Must be set before request, because GetSaltRequest.parameters reads it when the map
			// is built.
			request.setOperType("LOGIN");
			request.request(null);
			break;

		default:
			break;
		}
	}

	/**
	 * Enables login when the password has at least 8 characters and the phone text is longer than
	 * 10. The phone number alone has 11 digits, so once that field is filled only the password
	 * decides: 7 characters keep the button disabled, 8 enable it.
	 */
	private void updateLoginButton() {
		if (pwdEdit.getText().length() >= 8 && phoneEdit.getText().length() > 10) {
			loginButton.setEnabled(true);
		} else {
			loginButton.setEnabled(false);
		}
	}

	@Override
	public void responseErro(String reqID, String code, String desc) {
		hideWaitDialog();
		if (code.equals("F0004")) {
			showRemindDialog(desc);
		} else if (code.equals("F0005")) {
			showPwdErrorDialog(desc);
		} else if (code.equals("F0006")) {
			showRemindDialog(desc);
		} else if (code.equals("F0008")) {
			showCustomServiceDialog(desc);
		} else if (code.contains("F0005_")) {
			showOkDialog(desc);
		} else {
			warning(desc);
		}
	}

	/**
	 * Static accessor through which PasswordWatcher reaches the password field.
	 */
	public static CEditTextPwd getPwdEdit(WalletRelateAccountActivity act) {
		return act.pwdEdit;
	}

	public static CEditText getPhoneEdit(WalletRelateAccountActivity act) {
		return act.phoneEdit;
	}

	/**
	 * Remind dialog with retry and forgot-password buttons, shown for F0005; clicks are handled by
	 * RelateAccountLoginPwdClick.
	 */
	public void showPwdErrorDialog(String errorDesc) {
		CWDialog dialog = new CWDialog(this);
		dialog.setTitle(getString(R.string.remind));
		dialog.setBtnOkTxt(getString(R.string.again_input_pwd));
		dialog.setBtnCancleTxt(getString(R.string.forget_pwd));
		dialog.setMsg(errorDesc);
		dialog.setClickDialogListener(new RelateAccountLoginPwdClick(this,
				dialog));
		dialog.show();
	}

	/**
	 * Plain remind dialog with no click listener; used for F0004 and F0006.
	 */
	public void showRemindDialog(String errorDesc) {
		CWDialog dialog = new CWDialog(this);
		dialog.setTitle(getString(R.string.remind));
		dialog.setMsg(errorDesc);
		dialog.show();
	}

	/**
	 * Shown for F0008; button clicks go to RelateAccountDialPhoneClick.
	 */
	private void showCustomServiceDialog(String errorDesc) {
		CWDialog dialog = new CWDialog(this);
		dialog.setTitle(getString(R.string.remind));
		dialog.setBtnOkTxt(getString(R.string.sure));
		dialog.setBtnCancleTxt(getString(R.string.custom_service));
		dialog.setMsg(errorDesc);
		dialog.setClickDialogListener(new RelateAccountDialPhoneClick(this,
				dialog));

		dialog.show();
	}

	/**
	 * Shown for codes containing F0005_; the single OK button is handled by
	 * RelateAccountLoginPwdNextClick.
	 */
	private void showOkDialog(String errorDesc) {
		CWDialog dialog = new CWDialog(this);
		dialog.setTitle(getString(R.string.remind));
		dialog.setMsg(errorDesc);
		dialog.setBtnOkTxt(getString(R.string.sure));
		dialog.setClickDialogListener(new RelateAccountLoginPwdNextClick(this,
				dialog));
		dialog.show();
	}

	/**
	 * 从忘记密码界面设置成功返回后，清空密码并提示
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case Constants.FINDPWDREQCODE:
			// Any other result code leaves the password as it was.
			if (resultCode == RESULT_OK) {
				pwdEdit.setText("");
				showToast("设置成功");
			}
			break;
		default:
			break;
		}
	}

	public void showToast(String message) {
		Toast toast = SingletonToast.getInstance().createToast(getApplicationContext(), message, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		// The c_toast view is a LinearLayout. The icon goes in at index 0,
		// ahead of the text.
		LinearLayout toastView = (LinearLayout) toast.getView();
		ImageView imageCodeProject = new ImageView(getApplicationContext());
		imageCodeProject.setImageResource(R.drawable.toast_icon);
		toastView.addView(imageCodeProject, 0);
		toast.show();
	}

	/**
	 * Makes the member the current user. It looks up the cache entry under
	 * ActionTracker.buildKey(aMemberId) and creates it if missing, keeps its user name equal to
	 * aPhoneNum, stores the key as current in UserPrefs, and passes the entry's real name and
	 * token to ActionTracker.updateUserInfo. A null or empty member id does nothing. aPhoneNum
	 * must be non-null, because equals is called on it.
	 */
	public static void saveLoginSession(Context aContext, String aMemberId,
			String aPhoneNum) {

		if (aMemberId != null && !aMemberId.equals("")) {
			String userKey = ActionTracker.buildKey(aMemberId);
			// 需要检查，当前memberId是否在历史记录中已存在，如果不存在，创建之
			UserInfo userInfo = (UserInfo) UserInfoCache.checkVersion().get(userKey);
			if (userInfo == null) {
				// On a miss the whole cache is cleared before the new entry is put, so only this
				// member's entry remains.
				UserInfoCache.checkVersion().clear();// 清理
				userInfo = new UserInfo(aPhoneNum);
				UserInfoCache.checkVersion().put(userKey, userInfo);
			}
			// 查看缓存中是否有手机号（之前不一定有）
			if (!aPhoneNum.equals(userInfo.getUserName())) {
				UserInfoCache.checkVersion().updateUserName(userKey, aPhoneNum);
			}
			UserPrefs userPrefs = UserPrefs.getInstance(aContext);
			userPrefs.setCurrent(userKey);
			userPrefs.commit();
			// 更新登录信息
			ActionTracker.updateUserInfo(userInfo.getRealName(), userInfo.getToken(),
					false, false);
		}
	}

	/**
	 * Removes the cache entry stored under exactly the given string; null or empty ids are
	 * ignored.
	 */
	public void clearCachedAccount(String aMemberId) {
		if (aMemberId != null && !aMemberId.equals("")) {
			UserInfoCache.checkVersion().remove(aMemberId);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// -- 禁止返回
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Returning false without calling super skips the default back handling; every other
			// key goes to super.
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
