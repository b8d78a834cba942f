/*
 * Finishes wallet registration. The phone number from the intent is shown formatted and read-only,
 * and the user enters a login password. The Next button is enabled only while the agreement is
 * checked and the password has at least 8 characters. Next validates the password and then chains
 * three requests through responseSucc: GETSALT, then REGISTWALLET with that salt, then
 * GETMEMBERID. The last one caches the account and opens IndexActivity. The wait dialog shown
 * before GETSALT is hidden only on GETMEMBERID. Changing the phone goes through RegisterActivity,
 * whose OK result is passed back to this screen's caller.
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
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.valnolor.wallet.comm.WebViewH5Activity;
import com.valnolor.wallet.customview.CEditText;
import com.valnolor.wallet.customview.CEditTextPwd;
import com.valnolor.raltator.R;
import com.valnolor.raltator.comm.BaseActivityW;
import com.valnolor.raltator.comm.GetH5Url;
import com.valnolor.raltator.index.IndexActivity;
import com.valnolor.raltator.login.model.GetMemberIdRequest;
import com.valnolor.raltator.login.model.GetMemberIdResponse;
import com.valnolor.raltator.login.model.GetSaltRequest;
import com.valnolor.raltator.login.model.GetSaltResponse;
import com.valnolor.raltator.login.model.RegistWalletRequest;
import com.valnolor.raltator.login.model.RegistWalletResponse;

import unnamed.ActionTracker;
import unnamed.ApiAction;
import unnamed.Constants;
import unnamed.InputValidator;
import unnamed.UserInfo;
import unnamed.UserInfoCache;
import unnamed.UserPrefs;
import unnamed.WalletInfoCheckedChangeListener;
import unnamed.WalletInfoPhoneFormatWatcher;

public class WalletInfoActivity extends BaseActivityW implements
		View.OnClickListener {

	private String phoneNum;
	private String partnerId;
	private String salt;
	private String memberId;

	private TextView changePhoneView;
	private CEditText phoneEdit;
	private CEditTextPwd pwdEdit;
	private Button nextButton;
	private CheckBox agreementCheck;
	private TextView protocolView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wallet_info_activity);
		phoneNum = getIntent().getStringExtra("phoneNum");
		partnerId = getIntent().getStringExtra("partnerId");
		initViews();
		// The watcher is added after initViews has set the formatted number, so that initial
		// setText does not reach it.
		watchPhone(phoneEdit);
	}

	private void initViews() {
		changePhoneView = (TextView) findViewById(R.id.changePhone);
		phoneEdit = (CEditText) findViewById(R.id.phoneNum);
		pwdEdit = (CEditTextPwd) findViewById(R.id.loginPwd);
		nextButton = (Button) findViewById(R.id.btnNext);
		agreementCheck = (CheckBox) findViewById(R.id.agreementProtocol);
		protocolView = (TextView) findViewById(R.id.viewProtocol);

		agreementCheck.setChecked(true);
		agreementCheck.setOnCheckedChangeListener(new WalletInfoCheckedChangeListener(this));
		protocolView.setText(makeAgreementSpan(" 我已阅读并同意《微钱包用户协议》"));
		protocolView.setOnClickListener(this);
		protocolView.setMovementMethod(LinkMovementMethod.getInstance());
		changePhoneView.setOnClickListener(this);
		nextButton.setOnClickListener(this);

		// Requires phoneNum to have at least 11 characters. For example, "12345678901" is shown as
		// "123 4567 8901".
		phoneEdit.setText(phoneNum.substring(0, 3) + " "
				+ phoneNum.substring(3, 7) + " " + phoneNum.substring(7, 11));
		phoneEdit.setClearbtnVisibility(View.GONE);
		phoneEdit.setEditable(false);

		pwdEdit.setClearIconVisible(false);
		pwdEdit.addTextWatcher(new PasswordWatcher());
	}

	public void watchPhone(final CEditText phoneEdit) {
		// The watcher is registered on the field and receives the parameter; onCreate passes the
		// same view for both.
		this.phoneEdit.addTextWatcher(new WalletInfoPhoneFormatWatcher(this, phoneEdit));
	}

	private SpannableString makeAgreementSpan(String sourceStr) {
		SpannableString spanStr = new SpannableString(sourceStr);
		// Text before "《" gets the first color, and text from "《" to the end gets the second. The
		// source string must contain "《".
		spanStr.setSpan(new ForegroundColorSpan(0xFF333333),
				0, sourceStr.indexOf("《"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spanStr.setSpan(new ForegroundColorSpan(0xFF00A0E8),
				sourceStr.indexOf("《"), sourceStr.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spanStr;
	}

	public void updateButtonState() {
		if (pwdEdit.getText().length() > 0) {
			pwdEdit.setClearIconVisible(true);
		} else {
			pwdEdit.setClearIconVisible(false);
		}
		// The clear icon tracks whether the password is non-empty, while enabling the button also
		// needs the agreement checked and at least 8 characters.
		boolean isReady = agreementCheck.isChecked()
				&& pwdEdit.getText().length() >= 8;
		if (isReady) {
			nextButton.setEnabled(true);
		} else {
			nextButton.setEnabled(false);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.changePhone) {
			Intent intent = new Intent(WalletInfoActivity.this,
					RegisterActivity.class);
			intent.putExtra("partnerName",
					getIntent().getStringExtra("partnerName"));
			startActivityForResult(intent, Constants.REGISTER_REQCODE);
		} else if (v.getId() == R.id.btnNext) {
			if (validatePassword(pwdEdit.getText())) {
				// 获取salt
				showWaitDialog("");
				GetSaltRequest getSaltRequest = new GetSaltRequest(
						new GetSaltResponse(this));
				// The salt is requested for operation type "LOGIN"; its response continues
				// registration in responseSucc.
				getSaltRequest.setOperType("LOGIN");
				getSaltRequest.request(null);
			}
		} else if (v.getId() == R.id.viewProtocol) {
			Intent intent = new Intent(this, WebViewH5Activity.class);
			intent.putExtra("proUrl", GetH5Url.instance().getAgreement());
			intent.putExtra("title",
					this.getResources().getString(R.string.user_pro));
			startActivity(intent);
		}
	}

	@Override
	public void responseSucc(String action, Object jsonObj, int requestCode, String jsonStr) {
		if (ApiAction.GETSALT.getAction().equals(action)) {
			// 注册钱包
			salt = ((GetSaltResponse) jsonObj).body.data.salt;
			RegistWalletRequest registWalletRequest = new RegistWalletRequest(
					new RegistWalletResponse(this));
			// Spaces are stripped from the phone number before it is sent, together with the
			// password text and the salt just received.
			registWalletRequest.doRequest(partnerId, phoneNum.replaceAll(" ",
					""), pwdEdit.getText(), salt);
		} else if (ApiAction.REGISTWALLET.getAction().equals(action)) {
			requestMemberId();
		} else if (ApiAction.GETMEMBERID.getAction().equals(action)) {
			// The wait dialog opened on Next stays up through all three requests and is closed
			// only here.
			hideWaitDialog();
			// 注册成功
			memberId = ((GetMemberIdResponse) jsonObj).body.data.memberId;
			// phoneNum is passed in the token parameter, so it becomes the cached user name.
			cacheAccount(WalletInfoActivity.this, memberId, phoneNum);
			removeCachedAccount(memberId);
			Intent mainIntent = new Intent(WalletInfoActivity.this,
					IndexActivity.class);
			// FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing IndexActivity in
			// the task.
			mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(mainIntent);
		}
	}

	private void requestMemberId() {
		GetMemberIdRequest getMemberIdRequest = new GetMemberIdRequest(
				new GetMemberIdResponse(this));
		getMemberIdRequest.request(null);
	}

	public static void cacheAccount(Context ctx, String userId, String token) {
		// Null or empty user ids leave the cache and preferences unchanged.
		if (userId == null || userId.equals("")) {
			return;
		}
		String userKey = ActionTracker.buildKey(userId);
		UserInfo userInfo = (UserInfo) UserInfoCache.checkVersion().get(userKey);
		// With no entry for this key, the whole cache is cleared before the new user is stored, so
		// it then holds only this account.
		if (userInfo == null) {
			UserInfoCache.checkVersion().clear();
			userInfo = new UserInfo(token);
			UserInfoCache.checkVersion().put(userKey, userInfo);
		}
		// An existing entry whose user name differs from token is updated to token.
		if (!token.equals(userInfo.getUserName())) {
			UserInfoCache.checkVersion().updateUserName(userKey, token);
		}
		UserPrefs prefs = UserPrefs.getInstance(ctx);
		// Marks this key as the current user and commits the preferences before the tracker is
		// updated.
		prefs.setCurrent(userKey);
		prefs.commit();
		ActionTracker.updateUserInfo(userInfo.getRealName(), userInfo.getToken(),
				false, false);
	}

	public void removeCachedAccount(String userId) {
		if (userId == null || userId.equals("")) {
			return;
		}
		// Removes the entry stored under the raw userId, not under the key built in cacheAccount.
		UserInfoCache.checkVersion().remove(userId);
	}

	class PasswordWatcher implements TextWatcher {

		private PasswordWatcher() {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// Re-evaluates the clear icon and the Next button after every password edit.
			updateButtonState();
		}

	}

	boolean validatePassword(String password) {
		boolean isValid = true;
		// Spaces are removed before the check. The validator returns the string "true" on success;
		// any other string is shown as the warning.
		String result = InputValidator.validatePayPwdStrict(password
				.replaceAll(" ", ""));
		if (!result.equals("true")) {
			warning(result);
			isValid = false;
		}
		return isValid;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// REGISTER_REQCODE is the changePhone request. The new phone number is passed back to the caller
		// and this screen closes.
		if (requestCode == Constants.REGISTER_REQCODE && resultCode == RESULT_OK) {
			Intent i = new Intent();
			// The phone number returned by RegisterActivity is passed unchanged to this screen's
			// caller.
			i.putExtra("phoneNum", data.getStringExtra("phoneNum"));
			setResult(RESULT_OK, i);
			finish();
		}
	}

}
