/*
 * Starts wallet registration by phone number. The user requests an SMS code and enters it, and
 * after the server validates it the user moves to the set-password screen with the space-stripped
 * phone number. Watchers on both fields enable the next button. The SMS field's right button is
 * wired to RegisterNextClickListener, and callRequestSmsCode lets code outside the class trigger
 * the private send step. Server replies return to responseSucc and responseErro, matched by action
 * name.
 */
package com.valnolor.raltator.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valnolor.wallet.customview.CEditText;
import com.valnolor.wallet.customview.CEditTextSMS;
import com.valnolor.raltator.R;
import com.valnolor.raltator.comm.BaseActivityW;
import com.valnolor.raltator.customview.CWDialog;
import com.valnolor.raltator.login.model.ValidateCodeRequest;
import com.valnolor.raltator.login.model.ValidateCodeResponse;
import com.valnolor.raltator.login.model.WalletSendSmsRequest;
import com.valnolor.raltator.login.model.WalletSendSmsResponse;

import unnamed.ApiAction;
import unnamed.RegisterNextClickListener;
import unnamed.RegisterPhoneFormatWatcher;
import unnamed.RegisterDismissDialogListener;
import unnamed.RegisterPhoneResultDialogListener;
import unnamed.RegisterClearPhoneDialogListener;

public class RegisterActivity extends BaseActivityW implements View.OnClickListener {

	private TextView customServiceView;
	/**
	 * A fixed business code sent with both the SMS and the validation request, then passed on to
	 * the set-password screen.
	 */
	private final String bizCode = "0001";

	private CEditText phoneInput;
	private CEditTextSMS smsInput;
	private Button nextButton;

	/**
	 * Static accessors that give code outside the class the private inputs and the SMS send step.
	 */
	public static CEditText getPhoneInput(RegisterActivity activity) {
		return activity.phoneInput;
	}

	public static void callRequestSmsCode(RegisterActivity activity) {
		activity.requestSmsCode();
	}

	public static CEditTextSMS getSmsInput(RegisterActivity activity) {
		return activity.smsInput;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_activity);

		initViews();
		addPhoneWatcher(phoneInput);
	}

	private void initViews() {
		phoneInput = (CEditText) findViewById(R.id.phoneNum);
		smsInput = (CEditTextSMS) findViewById(R.id.smsNo);
		nextButton = (Button) findViewById(R.id.btnNext);
		customServiceView = (TextView) findViewById(R.id.customService);

		nextButton.setOnClickListener(this);
		customServiceView.setOnClickListener(this);

		smsInput.onCountDownFinished();
		phoneInput.addTextWatcher(new PhoneTextWatcher());
		smsInput.addTextWatcher(new SmsTextWatcher());

		smsInput.setRightBtnClick(new RegisterNextClickListener(RegisterActivity.this));
	}

	private void requestSmsCode() {
		showWaitDialog("");
		// Spaces are stripped because the phone format watcher inserts them.
		new WalletSendSmsRequest(new WalletSendSmsResponse(RegisterActivity.this)).doRequest(bizCode,
				phoneInput.getText().replaceAll(" ", ""));
	}

	public void addPhoneWatcher(CEditText editText) {
		// The format watcher is always attached to phoneInput, whatever field is passed in.
		phoneInput.addTextWatcher(new RegisterPhoneFormatWatcher(this, editText));
	}

	private void updateNextButton() {
		// Enabled at 6 or more SMS characters and more than 10 phone characters. The phone length
		// counts the formatter's spaces, so 9 digits with two inserted spaces already reach 11
		// characters.
		if (smsInput.getText().length() > 5 && phoneInput.getText().length() > 10) {
			nextButton.setEnabled(true);
		} else {
			nextButton.setEnabled(false);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnNext) {// 下一步
			showWaitDialog("");
			// Only the business code and the SMS code are sent; the phone number is not part of
			// this request.
			new ValidateCodeRequest(new ValidateCodeResponse(RegisterActivity.this)).doRequest(bizCode,
					smsInput.getText());
		} else if (v.getId() == R.id.customService) {// 客服

			CWDialog dialog = new CWDialog(this);
			dialog.setTitle(getString(R.string.call_custom_phone));
			dialog.setSinaServer("400-000-0000");
			dialog.setBtnOkTxt("取消");
			dialog.setClickDialogListener(new RegisterDismissDialogListener(this, dialog));
			dialog.show();
		}
	}

	@Override
	public void responseSucc(String action, Object obj, int status, String msg) {
		// The wait dialog is hidden for every reply before branching.
		hideWaitDialog();
		if (ApiAction.SENDSMS.getAction().equals(action)) {// 发送短信
			hideWaitDialog();
			// The countdown starts only after the server confirms the send, so a failed send
			// leaves the button available.
			smsInput.startCountDown();// 开始倒计时
		} else if (ApiAction.VALIDATECODE.getAction().equals(action)) {// 验证验证码
			hideWaitDialog();
			Intent intent = new Intent(this, RegisterSetPwdActivity.class);
			intent.putExtra("bizCode", bizCode);
			// The partner name is forwarded unchanged from whatever started this screen, and may
			// be null.
			intent.putExtra("partnerName", getIntent().getStringExtra("partnerName"));
			intent.putExtra("registPhoneNum", phoneInput.getText().replaceAll(" ", ""));
			startActivity(intent);
		}
	}

	@Override
	public void responseErro(String action, String errorCode, String msg) {
		hideWaitDialog();
		// F0006 gets the dialog with the login button, 417 gets the re-entry dialog, and any other
		// code gets a plain warning.
		if (errorCode.equals("F0006")) {
			showNowLoginDialog(msg);
		} else if (errorCode.equals("417")) {
			showRetryDialog(msg);
		} else {
			warning(msg);
		}
	}

	/**
	 * 带“立即登录”按钮的提示对话框
	 * 
	 * @param msg
	 */
	private void showNowLoginDialog(String msg) {
		CWDialog dlg = new CWDialog(this);
		dlg.setTitle(getString(R.string.remind));
		dlg.setMsg(msg);
		dlg.setBtnOkTxt(getString(R.string.now_login));
		dlg.setBtnCancleTxt(getString(R.string.again_input_pwd));
		dlg.setClickDialogListener(new RegisterPhoneResultDialogListener(RegisterActivity.this, dlg));
		dlg.show();
	}

	/**
	 * 带“重新输入”按钮的提示对话框
	 * 
	 * @param msg
	 */
	private void showRetryDialog(String msg) {
		CWDialog dlg = new CWDialog(this);
		dlg.setTitle(getString(R.string.remind));
		dlg.setMsg(msg);
		dlg.setBtnOkTxt(getString(R.string.again_input_pwd));
		dlg.setClickDialogListener(new RegisterClearPhoneDialogListener(RegisterActivity.this, dlg));
		dlg.show();
	}

	class SmsTextWatcher implements TextWatcher {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable edt) {
			updateNextButton();
		}
	}

	class PhoneTextWatcher implements TextWatcher {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable edt) {
			updateNextButton();
		}
	}
}
