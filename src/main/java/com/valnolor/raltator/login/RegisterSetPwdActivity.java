/*
 * Final registration step. It checks the typed password with validatePayPwdStrict, fetches a LOGIN
 * salt, sets the password with that salt, fetches the member id, saves the login state and opens
 * the success screen. updateNextButton enables the next button and is called by the password
 * watcher, and the agreement checkbox listener receives this activity. Tapping the protocol text
 * opens the agreement page in a web view. bizCode, partnerName and registPhoneNum come from the
 * launching intent.
 */
package com.valnolor.raltator.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.valnolor.wallet.comm.WebViewH5Activity;
import com.valnolor.wallet.customview.CEditTextPwd;
import com.valnolor.raltator.R;
import com.valnolor.raltator.comm.BaseActivityW;
import com.valnolor.raltator.comm.GetH5Url;
import com.valnolor.raltator.customview.CWDialog;
import com.valnolor.raltator.login.model.GetMemberIdRequest;
import com.valnolor.raltator.login.model.GetMemberIdResponse;
import com.valnolor.raltator.login.model.GetSaltRequest;
import com.valnolor.raltator.login.model.GetSaltResponse;
import com.valnolor.raltator.login.model.RegisterSetPasswordRequest;
import com.valnolor.raltator.login.model.RegisterSetPasswordResponse;

import unnamed.UserInfoCache;
import unnamed.UserInfo;
import unnamed.UserPrefs;
import unnamed.InputValidator;
import unnamed.ApiAction;
import unnamed.SetPwdCheckedChangeListener;
import unnamed.SetPwdDismissDialogListener;
import unnamed.ActionTracker;

/**
 * 注册时设置密码页面
 */
public class RegisterSetPwdActivity extends BaseActivityW implements View.OnClickListener {
	private CEditTextPwd passwordInput;
	private CheckBox agreementCheckBox;
	private TextView protocolView;
	private TextView customServiceView;
	private Button nextButton;

	/**
	 * Filled from the intent; registPhoneNum becomes the cached user name once the member id
	 * arrives.
	 */
	private String registPhoneNum, bizCode;
	private String partnerName;
	private String memberId;
	private String salt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_set_pwd_activity);

		bizCode = getIntent().getStringExtra("bizCode");
		partnerName = getIntent().getStringExtra("partnerName");
		registPhoneNum = getIntent().getStringExtra("registPhoneNum");

		initViews();
	}

	private void initViews() {
		passwordInput = (CEditTextPwd) findViewById(R.id.registerPwd);// 密码
		agreementCheckBox = (CheckBox) findViewById(R.id.agreementProtocol);// 协议
		protocolView = (TextView) findViewById(R.id.viewProtocol);
		customServiceView = (TextView) findViewById(R.id.customService);
		nextButton = (Button) findViewById(R.id.btnNext);// 下一步

		passwordInput.addTextWatcher(new PasswordTextWatcher());// 密码监听
		agreementCheckBox.setOnCheckedChangeListener(new SetPwdCheckedChangeListener(this));// 协议勾选监听

		// The agreement title is tinted, and the whole TextView opens the agreement through
		// onClick.
		protocolView.setText(buildProtocolText(" 我已阅读并同意《微钱包用户协议》"));
		protocolView.setOnClickListener(this);
		protocolView.setMovementMethod(LinkMovementMethod.getInstance());
		customServiceView.setOnClickListener(this);
		nextButton.setOnClickListener(this);
	}

	/**
	 * 设置字体显示的颜色
	 */
	private SpannableString buildProtocolText(String str) {
		SpannableString sp = new SpannableString(str);
		// Splits at the first 《: text before it is gray and the rest is blue. With the string
		// used, the leading space and agreement clause are gray and the bracketed title is blue.
		int endIndex = str.indexOf("《");
		sp.setSpan(new ForegroundColorSpan(0xff333333), 0, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		sp.setSpan(new ForegroundColorSpan(0xff00a0e8), endIndex, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		return sp;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnNext) { // 密码下一步
			// Only the full rules run on click; the watcher checks just length and the checkbox.
			if (checkPasswordValid(passwordInput.getText())) {
				showWaitDialog("");
				GetSaltRequest req = new GetSaltRequest(new GetSaltResponse(RegisterSetPwdActivity.this));
				// The salt is requested with operation type LOGIN, while platform login asks for
				// PAY.
				req.setOperType("LOGIN");
				req.request(null);
			}

		} else if (v.getId() == R.id.customService) { // 客服
			CWDialog dialog = new CWDialog(this);
			dialog.setTitle(getString(R.string.call_custom_phone));
			dialog.setSinaServer("400-000-0000");
			dialog.setBtnOkTxt("取消");
			dialog.setClickDialogListener(new SetPwdDismissDialogListener(this, dialog));
			dialog.show();

		} else if (v.getId() == R.id.viewProtocol) { // 微钱包用户协议
			Intent intent = new Intent(RegisterSetPwdActivity.this, WebViewH5Activity.class);
			intent.putExtra("proUrl", GetH5Url.instance().getAgreement());
			intent.putExtra("title", getResources().getString(R.string.user_pro));
			startActivity(intent);
		}
	}

	@Override
	public void responseSucc(String action, Object obj, int status, String msg) {
		if (ApiAction.GETSALT.getAction().equals(action)) {
			GetSaltResponse resp = (GetSaltResponse) obj;
			salt = resp.body.data.salt;
			// Password setting is sent only after the salt arrives, using the bizCode carried over
			// from the SMS step.
			new RegisterSetPasswordRequest(new RegisterSetPasswordResponse(RegisterSetPwdActivity.this)).doRequest(
					bizCode, passwordInput.getText(), salt);
		} else if (ApiAction.SETPASSWORD.getAction().equals(action)) {
			// 密码设置成功
			RegisterSetPasswordResponse resp = (RegisterSetPasswordResponse) obj;
			// The wait dialog stays open through the member-id request.
			requestMemberId();

		} else if (ApiAction.GETMEMBERID.getAction().equals(action)) {

			hideWaitDialog();

			GetMemberIdResponse loginResponse = (GetMemberIdResponse) obj;
			memberId = loginResponse.body.data.memberId;

			// 保存登录信息
			saveLoginState(RegisterSetPwdActivity.this, memberId, registPhoneNum);
			// 移除缓存的memberId
			removeCachedMember(memberId);

			Intent intent = new Intent(RegisterSetPwdActivity.this, RegisterSuccResultActivity.class);
			intent.putExtra("partnerName", partnerName);
			startActivity(intent);
		}
	}

	/**
	 * 获取用户memberId
	 */
	private void requestMemberId() {
		new GetMemberIdRequest(new GetMemberIdResponse(this)).request(null);
	}

	// * 当获取到登录信息的时候，把当前用户的登录信息更新到本地
	public static void saveLoginState(Context ctx, String memberId, String userName) {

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

			info = new UserInfo(userName);
			UserInfoCache.checkVersion().put(userId, info);
		}

		String currentUserName = info.getUserName();
		if (!userName.equals(currentUserName)) {
			UserInfoCache.checkVersion().updateUserName(userId, userName);
		}

		// 保存当前用户
		UserPrefs userPrefs = UserPrefs.getInstance(ctx);
		userPrefs.setCurrent(userId);
		// Commits the current-user key so the selection survives the process.
		userPrefs.commit();

		ActionTracker.updateUserInfo(info.getRealName(), info.getToken(), false, false);

	}

	/**
	 * 联登成功，移除缓存的user id
	 * 
	 * @param userId
	 */
	public void removeCachedMember(String userId) {
		if (userId == null || userId.equals("")) {
			return;
		}
		// Removes the entry stored under the raw member id, which is not the buildKey form that
		// saveLoginState stores under.
		UserInfoCache.checkVersion().remove(userId);
	}

	// 判断按钮状态
	public void updateNextButton() {
		// Needs the agreement checked and at least 8 password characters. A 12-character password
		// with the box unchecked stays disabled.
		if (agreementCheckBox.isChecked() && (passwordInput.getText().length() >= 8)) {
			nextButton.setEnabled(true);
		} else {
			nextButton.setEnabled(false);
		}
	}

	/**
	 * 校验输入密码是否合理
	 */
	boolean checkPasswordValid(String pwdp6) {
		// Spaces are removed before validation.
		pwdp6 = pwdp6.replaceAll(" ", "");
		String res = InputValidator.validatePayPwdStrict(pwdp6);
		// The validator returns the string true on success and otherwise a message, which is shown
		// as a warning.
		if (!res.equals("true")) {
			warning(res);
			return false;
		}
		return true;
	}

	class PasswordTextWatcher implements TextWatcher {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable edt) {
			// 设置button状态
			updateNextButton();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns true for every key, so Back and any other key are consumed before default
		// handling.
		return true;

	}

}
