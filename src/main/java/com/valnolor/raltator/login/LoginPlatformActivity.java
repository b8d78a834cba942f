/*
 * Lets a user log in through a partner platform with an ID-card number and password, then sends
 * them on to wallet linking, wallet sign-up, a gesture-lock screen or the index screen. Tapping
 * the platform row fetches the partner list and opens a search screen; its result fills partnerId
 * and partnerName. Text watchers on both inputs re-check the login button after each edit. The
 * login tap starts a chain of callbacks in responseSucc: salt, then partner login with that salt,
 * then, when the wallet is registered and linked, the member id, which saves the login state and
 * picks the next screen. A failure at any step lands in responseErro, which maps server codes to
 * dialogs.
 */
package com.valnolor.raltator.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnolor.wallet.customview.CEditText;
import com.valnolor.wallet.customview.CEditTextPwd;
import com.valnolor.raltator.R;
import com.valnolor.raltator.comm.BaseActivityW;
import com.valnolor.raltator.customview.CWDialog;
import com.valnolor.raltator.customview.ToastDialog;
import com.valnolor.raltator.index.IndexActivity;
import com.valnolor.raltator.login.model.GetMemberIdRequest;
import com.valnolor.raltator.login.model.GetMemberIdResponse;
import com.valnolor.raltator.login.model.GetPartnerAllListRequest;
import com.valnolor.raltator.login.model.GetPartnerAllListResponse;
import com.valnolor.raltator.login.model.GetSaltRequest;
import com.valnolor.raltator.login.model.GetSaltResponse;
import com.valnolor.raltator.login.model.PartnetLoginRequest;
import com.valnolor.raltator.login.model.PartnetLoginResponse;
import com.valnolor.raltator.safety.SafetySetLockPatternActivity;

import unnamed.Constants;
import unnamed.UserInfoCache;
import unnamed.UserInfo;
import unnamed.UserPrefs;
import unnamed.InputValidator;
import unnamed.ApiAction;
import unnamed.ServiceHotlineDialogListener;
import unnamed.ClearPasswordDialogListener;
import unnamed.ClearLoginFieldsDialogListener;
import unnamed.ClearFieldsConfirmListener;
import unnamed.ForgotPasswordDialogListener;
import unnamed.ForgotPasswordHintListener;
import unnamed.LoginCardNumberFormatWatcher;
import unnamed.ActionTracker;

public class LoginPlatformActivity extends BaseActivityW implements View.OnClickListener {

	private RelativeLayout wexFlatLoginLayout;
	private RelativeLayout choosePlatformLayout;

	private CEditText idCardInput;
	private CEditTextPwd passwordInput;

	/**
	 * Stays null until a platform is picked in the search screen, and refreshLoginButtonState
	 * keeps the login button disabled while it is null or empty.
	 */
	private String partnerId;
	private String partnerName;
	private String walletPhone;
	private String memberId;

	private Button loginButton;
	private TextView platLogo;
	private String partnerLogoUrl;

	/**
	 * Set by the partner login reply; the member-id branch and the F1003 error branch read its
	 * mobile and partner fields, so those paths expect a partner login to have succeeded first.
	 */
	private PartnetLoginResponse.PartnerLogin partnerLogin;

	/**
	 * Fetched again before every login attempt and sent with the password in the partner login
	 * request.
	 */
	private String salt;
	/**
	 * Taken from the launching intent, compared with LOGIN_GESTURE_PWD after login, and passed on
	 * to the screens opened from here.
	 */
	private String lockStatus;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_platform_activity);

		// Extras from the caller, null when absent; walletPhone is later compared with the wallet
		// mobile returned by the partner login.
		walletPhone = getIntent().getStringExtra("walletPhone");
		lockStatus = getIntent().getStringExtra("lockStatus");

		initViews();
	}

	private void initViews() {
		choosePlatformLayout = (RelativeLayout) findViewById(R.id.choosePlatform);
		wexFlatLoginLayout = (RelativeLayout) findViewById(R.id.wexFlatLogin);
		idCardInput = (CEditText) findViewById(R.id.idCard);
		passwordInput = (CEditTextPwd) findViewById(R.id.loginPlatPwd);
		loginButton = (Button) findViewById(R.id.btnLogin);
		platLogo = (TextView) findViewById(R.id.plat_logo);

		choosePlatformLayout.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		wexFlatLoginLayout.setOnClickListener(this);

		// The ID field gets two watchers: this one re-checks the button, and the one added by
		// addIdCardWatcher formats the number.
		idCardInput.addTextWatcher(new IdCardTextWatcher());
		passwordInput.addTextWatcher(new PasswordTextWatcher());

		// Hidden at start because the password is empty; refreshLoginButtonState shows it again
		// once text is typed.
		passwordInput.setClearIconVisible(false);
		addIdCardWatcher(idCardInput);
	}

	/**
	 * 设置button状态
	 */
	private void refreshLoginButtonState() {
		// Runs after every edit of either field and after a platform is picked.
		if (passwordInput.getText().length() > 0) {
			passwordInput.setClearIconVisible(true);
		} else {
			passwordInput.setClearIconVisible(false);
		}
		// All must hold: ID text of at least 18 characters, counting any spaces the formatter
		// inserts, a password of at least 8, a space-stripped ID that passes isValidIdCard, and a
		// chosen partner. For example, a valid 18-digit ID and an 8-character password still leave
		// the button disabled until a platform is selected.
		if (idCardInput.getText().length() >= 18 && passwordInput.getText().length() >= 8
				&& InputValidator.isValidIdCard(idCardInput.getText().replaceAll(" ", "")) && partnerId != null
				&& !"".equals(partnerId)) {
			loginButton.setEnabled(true);
		} else {
			loginButton.setEnabled(false);
		}
	}

	@Override
	public void responseSucc(String action, Object obj, int status, String msg) {
		if (ApiAction.GETSALT.getAction().equals(action)) {
			GetSaltResponse resp = (GetSaltResponse) obj;
			salt = resp.body.data.salt;
			// Partner login is sent only once the salt arrives, with spaces stripped from the ID
			// and the password as typed. The wait dialog stays up across the chained requests.
			new PartnetLoginRequest(new PartnetLoginResponse(LoginPlatformActivity.this)).doRequest(partnerId,
					idCardInput.getText().replaceAll(" ", ""), passwordInput.getText(), salt);
		} else if (ApiAction.PARTNERLOGIN.getAction().equals(action)) {
			partnerLogin = ((PartnetLoginResponse) obj).body.data;
			String isRegistWallet = partnerLogin.isRegistWallet;
			// "Y"/"N" flags decide the route. Registered and linked continues to the member id.
			// Registered but not linked opens account linking. Not registered opens wallet sign-up
			// with request code WALLETINFO_REQCODE.
			if ("Y".equals(isRegistWallet)) {
				String isRelationWallet = partnerLogin.isRelationWallet;

				if ("Y".equals(isRelationWallet)) {// 开通，关联( 继续登录)
					// The wait dialog is left open here because the member-id request follows.
					requestMemberId();

				} else if ("N".equals(isRelationWallet)) {// 开通，未关联(跳到账户关联页面)

					hideWaitDialog();
					Intent intent = new Intent(this, WalletRelateAccountActivity.class);
					intent.putExtra("phoneNum", partnerLogin.walletMobile);
					intent.putExtra("walletPhone", walletPhone);
					intent.putExtra("partnerName", partnerName);
					intent.putExtra("lockStatus", lockStatus);
					startActivity(intent);
				}
			} else if ("N".equals(isRegistWallet)) {// 未开通(跳到开通页面)
				hideWaitDialog();
				Intent intent = new Intent(this, WalletInfoActivity.class);
				intent.putExtra("phoneNum", partnerLogin.partnerMobile);
				intent.putExtra("partnerId", partnerLogin.partnerId);
				intent.putExtra("partnerName", partnerName);
				// The result comes back in onActivityResult, which forwards the phone number to
				// this screen's caller.
				startActivityForResult(intent, Constants.WALLETINFO_REQCODE);
			}
		} else if (ApiAction.GETMEMBERID.getAction().equals(action)) {

			GetMemberIdResponse loginResponse = (GetMemberIdResponse) obj;
			memberId = loginResponse.body.data.memberId;
			hideWaitDialog();

			// 保存登录信息
			saveLoginState(LoginPlatformActivity.this, memberId, partnerLogin.walletMobile);
			// 移除缓存的memberId
			removeCachedMember(memberId);

			// 如果登录的用户是钱包当前用户，并且设置了手势密码，则登录平台时需要手势验证
			if (partnerLogin.walletMobile.equals(walletPhone) && "LOGIN_GESTURE_PWD".equals(lockStatus)) {
				Intent intent = new Intent(this, SafetySetLockPatternActivity.class);
				intent.putExtra("memberId", memberId);
				intent.putExtra("lockStatus", lockStatus);
				startActivity(intent);
			} else {
				// 需要手势密码时，跳转到手势页面
				if (ActionTracker.isGestureLockEnabled() && ActionTracker.needsLockPattern(memberId)) {
					Intent intent = new Intent(LoginPlatformActivity.this, SafetySetLockPatternActivity.class);
					intent.putExtra("memberId", memberId);
					intent.putExtra("lockStatus", lockStatus);
					startActivity(intent);
				} else {
					Intent intent = new Intent(LoginPlatformActivity.this, IndexActivity.class);
					// CLEAR_TOP closes the activities above an existing IndexActivity in the task,
					// this screen among them.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
			}
		} else if (ApiAction.GETPARTNERALLLIST.getAction().equals(action)) {
			hideWaitDialog();
			GetPartnerAllListResponse resp = (GetPartnerAllListResponse) obj;
			Intent intent = new Intent(LoginPlatformActivity.this, SearchPlatformActivity.class);
			intent.putExtra("items", resp.body.data.items);
			// Request code 10001 pairs with the check in onActivityResult that reads the chosen
			// partner.
			startActivityForResult(intent, 10001);
		}
	}

	/**
	 * 获取钱包用户memberId
	 */
	private void requestMemberId() {
		new GetMemberIdRequest(new GetMemberIdResponse(this)).request(null);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnLogin) {// 联登
			// The dialog shown here is hidden at the end of the success chain or in responseErro.
			showWaitDialog("");
			GetSaltRequest req = new GetSaltRequest(new GetSaltResponse(this));
			// The salt is requested with operation type PAY, while the registration screen asks
			// for LOGIN.
			req.setOperType("PAY");
			req.request(null);

		} else if (v.getId() == R.id.wexFlatLogin) {// 钱包用户登录
			// Closes this screen and returns to the activity that started it.
			finish();

		} else if (v.getId() == R.id.choosePlatform) {// 选择平台
			showWaitDialog("");
			GetPartnerAllListRequest req = new GetPartnerAllListRequest(new GetPartnerAllListResponse(this));
			req.request(null);
		}
	}

	@Override
	public void responseErro(String action, String errorCode, String msg) {
		// Hidden first, because an error from any step in the chain ends the request sequence.
		hideWaitDialog();
		if (errorCode.equals("F0005")) {// 有忘记密码按钮的弹框
			showPwdErrorDialog(msg);

		} else if (errorCode.equals("F0008")) {// 有客服按钮的弹框
			showServiceDialog(msg);

		} else if (errorCode.equals("F1001")) {
			showRetryPwdDialog(msg);

		} else if (errorCode.equals("F1002")) {
			showMessageDialog(msg);

		} else if (errorCode.equals("F1003")) {// (跳到开通页面)
			// Unlike the N route in responseSucc, this opens sign-up without a request code, so no
			// phone number is passed back to the caller.
			Intent intent = new Intent(this, WalletInfoActivity.class);
			intent.putExtra("phoneNum", partnerLogin.partnerMobile);
			intent.putExtra("partnerId", partnerLogin.partnerId);
			intent.putExtra("partnerName", partnerName);
			startActivity(intent);

		} else if (errorCode.equals("F1004")) { // 有忘记密码按钮的弹框
			showPwdErrorDialog(msg);

		} else if (errorCode.contains("F1004_")) { // 有忘记密码按钮的提示弹框
			showForgetPwdDialog(msg);

		} else { // 其他错误提示弹框
			warning(msg);
		}
	}

	/**
	 * 带客服按钮的提示对话框
	 * 
	 * @param msg
	 *            对话框内容
	 */
	private void showServiceDialog(String msg) {
		// The cancel-side button carries the customer-service label, and
		// ServiceHotlineDialogListener handles both buttons.
		CWDialog dlg = new CWDialog(this);
		dlg.setTitle(getString(R.string.remind));
		dlg.setBtnOkTxt(getString(R.string.sure));
		dlg.setBtnCancleTxt(getString(R.string.custom_service));
		dlg.setMsg(msg);
		dlg.setClickDialogListener(new ServiceHotlineDialogListener(this));
		dlg.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// A null result, for example when the search screen is left without a pick, keeps the
		// current partner.
		if (requestCode == 10001 && data != null) {
			partnerId = data.getStringExtra("partnerId");
			partnerName = data.getStringExtra("partnerName");
			partnerLogoUrl = data.getStringExtra("logoUrl");

			platLogo.setText(partnerName);
			// Needed because a chosen partner is one of the conditions for enabling login.
			refreshLoginButtonState();

		} else if (requestCode == Constants.WALLETINFO_REQCODE && resultCode == RESULT_OK && data != null) {

			// Passes the phone number from wallet sign-up back to this screen's caller and closes,
			// ending the platform login flow.
			Intent it = new Intent();
			it.putExtra("phoneNum", data.getStringExtra("phoneNum"));
			setResult(RESULT_OK, it);
			finish();
		}
	}

	/**
	 * 带“确定”按钮的提示对话框
	 * 
	 * @param msg
	 *            对话框内容
	 */
	public void showMessageDialog(String msg) {
		CWDialog dlg = new CWDialog(this);
		dlg.setTitle(getString(R.string.remind));
		dlg.setMsg(msg);
		dlg.setBtnOkTxt(getString(R.string.sure));
		// The same layout as showInfoDialog, but with a different click listener.
		dlg.setClickDialogListener(new ClearPasswordDialogListener(this));
		dlg.show();
	}

	/**
	 * 带“重新输入密码”按钮的提示对话框
	 * 
	 * @param msg
	 *            对话框内容
	 */
	public void showRetryPwdDialog(String msg) {
		CWDialog dlg = new CWDialog(this);
		dlg.setTitle(getString(R.string.remind));
		dlg.setMsg(msg);
		dlg.setBtnOkTxt(getString(R.string.again_input_pwd));
		dlg.setClickDialogListener(new ClearLoginFieldsDialogListener(this));
		dlg.show();
	}

	/**
	 * 带“确定”按钮的提示对话框
	 * 
	 * @param msg
	 *            对话框内容
	 */
	public void showInfoDialog(String msg) {
		CWDialog dlg = new CWDialog(this);
		dlg.setTitle(getString(R.string.remind));
		dlg.setMsg(msg);
		dlg.setBtnOkTxt(getString(R.string.sure));
		dlg.setClickDialogListener(new ClearFieldsConfirmListener(this));
		dlg.show();
	}

	/**
	 * 带“重新输入密码”和“忘记密码”按钮的提示对话框
	 * 
	 * @param msg
	 *            对话框内容
	 */
	public void showPwdErrorDialog(String msg) {
		CWDialog dlg = new CWDialog(this);
		dlg.setTitle(getString(R.string.remind));
		dlg.setBtnOkTxt(getString(R.string.again_input_pwd));
		dlg.setBtnCancleTxt(getString(R.string.forget_pwd));
		dlg.setMsg(msg);
		// The dialog itself is passed in so the listener can act on it.
		dlg.setClickDialogListener(new ForgotPasswordDialogListener(this, dlg));
		dlg.show();
	}

	/**
	 * 带“确定”和“忘记密码”按钮的提示对话框
	 * 
	 * @param msg
	 *            对话框内容
	 */
	public void showForgetPwdDialog(String msg) {
		CWDialog dlg = new CWDialog(this);
		dlg.setTitle(getString(R.string.remind));
		dlg.setBtnOkTxt(getString(R.string.sure));
		dlg.setBtnCancleTxt(getString(R.string.forget_pwd));
		dlg.setMsg(msg);
		dlg.setClickDialogListener(new ForgotPasswordHintListener(this));
		dlg.show();
	}

	/**
	 * Static accessors that give code outside the class the private inputs and partner name.
	 */
	public static CEditText getIdCardInput(LoginPlatformActivity activity) {
		return activity.idCardInput;
	}

	public static CEditTextPwd getPasswordInput(LoginPlatformActivity activity) {
		return activity.passwordInput;
	}

	public static String getPartnerName(LoginPlatformActivity activity) {
		return activity.partnerName;
	}

	public void addIdCardWatcher(CEditText editText) {
		// Adds a second watcher to the field passed in, so both run on each edit.
		editText.addTextWatcher(new LoginCardNumberFormatWatcher(this, editText));
	}

	// * 当获取到登录信息的时候，把当前用户的登录信息更新到本地
	public static void saveLoginState(Context ctx, String memberId, String phoneNum) {

		// Returns early without touching the cache or prefs when no member id is present.
		if (memberId == null || memberId.equals("")) {
			return;
		}
		// 登录成功后，把user基本信息保存到本地
		String userId = ActionTracker.buildKey(memberId);
		UserInfo info = (UserInfo) UserInfoCache.checkVersion().get(userId);
		// On a cache miss, every cached user is cleared before this one is stored, so afterwards
		// only this user's entry remains from this path.
		if (info == null) {
			// 先清空已有的用户信息，再保存新的用户信息
			UserInfoCache.checkVersion().clear();

			info = new UserInfo(phoneNum);
			UserInfoCache.checkVersion().put(userId, info);
		}

		String currentUserName = info.getUserName();
		// Refreshes the stored name when the phone differs, for example for an entry cached under
		// an older number.
		if (!phoneNum.equals(currentUserName)) {
			UserInfoCache.checkVersion().updateUserName(userId, phoneNum);
		}

		// 保存当前用户
		UserPrefs userPrefs = UserPrefs.getInstance(ctx);
		userPrefs.setCurrent(userId);
		// Commits the current-user key so the selection survives the process.
		userPrefs.commit();

		// Real name and token come from the cached entry, which for a newly created entry holds
		// only what the UserInfo constructor set.
		ActionTracker.updateUserInfo(info.getRealName(), info.getToken(), false, false);

	}

	/**
	 * 联登成功，移除缓存的user id
	 * 
	 * @param userId
	 */
	public void removeCachedMember(String userId) {
		// Removes the entry stored under the raw member id, which is not the buildKey form that
		// saveLoginState stores under.
		if (userId == null || userId.equals("")) {
			return;
		}
		UserInfoCache.checkVersion().remove(userId);
	}

	@Override
	public void onBackPressed() {
		// super is not called, so Back shows a toast and leaves this screen open.
		ToastDialog.onShowToast(this, 2001);
	}

	class PasswordTextWatcher implements TextWatcher {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		/**
		 * Only afterTextChanged acts, so the button is re-checked once per edit.
		 */
		@Override
		public void afterTextChanged(Editable edt) {
			// 设置button状态
			refreshLoginButtonState();
		}
	}

	class IdCardTextWatcher implements TextWatcher {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		/**
		 * Only afterTextChanged acts, and it runs again when the formatter rewrites the text.
		 */
		@Override
		public void afterTextChanged(Editable edt) {
			// 设置button状态
			refreshLoginButtonState();
		}
	}

}
