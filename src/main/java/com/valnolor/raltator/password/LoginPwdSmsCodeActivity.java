/*
 * Confirms a phone number and an SMS code before handing off to LoginPwdFindActivity. The phone
 * field starts with the phoneNum extra. requestSmsCode sends bizCode "0002" and the number with
 * its spaces removed, and a send success starts the SMS field's countdown. Tapping next validates
 * the code with the same bizCode. A validation success opens LoginPwdFindActivity for a result,
 * and its OK or cancel is passed back before this screen finishes. The classFlag extra decides
 * whether back reports a cancel.
 */
package com.valnolor.raltator.password;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valnolor.wallet.customview.CEditText;
import com.valnolor.wallet.customview.CEditTextSMS;
import com.valnolor.wallet.customview.CTitle;
import com.valnolor.raltator.R;
import com.valnolor.raltator.comm.BaseActivityW;
import com.valnolor.raltator.customview.CWDialog;
import com.valnolor.raltator.login.model.ValidateCodeRequest;
import com.valnolor.raltator.login.model.ValidateCodeResponse;
import com.valnolor.raltator.login.model.WalletSendSmsRequest;
import com.valnolor.raltator.login.model.WalletSendSmsResponse;

import unnamed.ApiAction;
import unnamed.LoginPwdSmsCodeDismissDialog;
import unnamed.LoginPwdSmsCodeNextClick;
import unnamed.LoginPwdSmsCodeSendClick;
import unnamed.LoginPwdPhoneNumberFormatWatcher;

public class LoginPwdSmsCodeActivity extends BaseActivityW implements View.OnClickListener{

	private CTitle titleBar;
	private CEditText phoneNumEdit;
	private CEditTextSMS smsEdit;
	private Button nextButton;
	private TextView customServiceText;
	
	private String phoneNum;
	private String classFlag;
	/**
	 * Fixed business code used for the SMS request and the code check, and forwarded to the next
	 * screen as its bizCode extra.
	 */
	private String bizCode = "0002";
	
	/**
	 * Tags the LoginPwdFindActivity launch so that onActivityResult relays only that result.
	 */
	private final int requestCode = 1000;

	/**
	 * Static bridges give code outside this class the phone field, classFlag, the SMS request and
	 * finishByFlag.
	 */
	public static CEditText getPhoneNumEdit(LoginPwdSmsCodeActivity activity) {
		return activity.phoneNumEdit;
	}

	public static String getClassFlag(LoginPwdSmsCodeActivity activity) {
		return activity.classFlag;
	}

	public static void requestSmsCode(LoginPwdSmsCodeActivity activity) {
		activity.requestSmsCode();
	}

	public static void finishByFlag(LoginPwdSmsCodeActivity activity, String flag) {
		activity.finishByFlag(flag);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_pwd_sms_code_activity);
		phoneNum = getIntent().getStringExtra("phoneNum");
		classFlag = getIntent().getStringExtra("classFlag");
		initViews();
	}
	
	private void initViews(){
		titleBar = (CTitle)findViewById(R.id.title);
		phoneNumEdit = (CEditText)findViewById(R.id.phoneNum);
		smsEdit = (CEditTextSMS)findViewById(R.id.smsNo);
		nextButton = (Button)findViewById(R.id.btnNext);
		customServiceText = (TextView) findViewById(R.id.customService);
		nextButton.setOnClickListener(this);
		customServiceText.setOnClickListener(this);
		// Prefills the number before any watcher is attached, so this setText does not run
		// updateNextButton.
		phoneNumEdit.setText(phoneNum);
		smsEdit.onCountDownFinished();
		phoneNumEdit.addTextWatcher(new PhoneNumWatcher());
		smsEdit.addTextWatcher(new SmsCodeWatcher());
		smsEdit.setRightBtnClick(new LoginPwdSmsCodeNextClick(this));
		titleBar.setLeftBtnListener(new LoginPwdSmsCodeSendClick(this));
		// Adds a second watcher to the phone field after PhoneNumWatcher.
		watchPhoneNum(phoneNumEdit);
	}
	
	private void finishByFlag(String flag) {
		// Only the exact flag MODIDY_GESTURE_PWD sets RESULT_CANCELED before finishing; any other
		// value, including null, finishes without setting a result here.
		if("MODIDY_GESTURE_PWD".equals(flag)){
			setResult(RESULT_CANCELED);
			finish();
		}else{
			finish();
		}
	}

	private void requestSmsCode() {
		showWaitDialog("");
		WalletSendSmsRequest request = new WalletSendSmsRequest(new WalletSendSmsResponse(this));
		request.doRequest(bizCode, phoneNumEdit.getText().replace(" ", ""));
	}

	private void updateNextButton(){
		// Next is enabled only when the code has six or more characters and the phone text has
		// more than ten. For example, eleven digits qualify, and any formatting spaces also count
		// toward that length.
		if(smsEdit.getText().length() > 5 && phoneNumEdit.getText().length() > 10){
			nextButton.setEnabled(true);
		}else{
			nextButton.setEnabled(false);
		}
	}
	
	@Override
	public void responseSucc(String name, Object response, int statusCode,
			String errorMessage) {
		// The wait dialog is hidden for any success reply; names other than the two below cause
		// nothing more.
		hideWaitDialog();
		if(ApiAction.SENDSMS.getAction().equals(name)){
			smsEdit.startCountDown();
		}
		if(ApiAction.VALIDATECODE.getAction().equals(name)){
			Intent intent = new Intent(this, LoginPwdFindActivity.class);
			intent.putExtra("bizCode", bizCode);
			// The outcome returns to onActivityResult under requestCode.
			startActivityForResult(intent, requestCode);
		}
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.btnNext){
			// The fields are not rechecked here, because the button is enabled only when
			// updateNextButton allows it.
			showWaitDialog("");
			ValidateCodeRequest request = new ValidateCodeRequest(new ValidateCodeResponse(this));
			request.doRequest(bizCode, smsEdit.getText());
		}else if(v.getId() == R.id.customService){
			CWDialog dialog = new CWDialog(this);
			dialog.setTitle(getString(R.string.call_custom_phone));
			// Shows the fixed service number, with the OK button labelled with a fixed cancel
			// string.
			dialog.setSinaServer("400-000-0000");
			dialog.setBtnOkTxt("取消");
			dialog.setClickDialogListener(new LoginPwdSmsCodeDismissDialog(this, dialog));
			dialog.show();
		}
	}
	
	class PhoneNumWatcher implements TextWatcher{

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
			updateNextButton();
		}
		
	}
	class SmsCodeWatcher implements TextWatcher{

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
			updateNextButton();
		}
		
	}
	/**
	 * Always attaches to phoneNumEdit, whichever view is passed, and hands that view to the format
	 * watcher.
	 */
	public void watchPhoneNum(CEditText view) {
		phoneNumEdit.addTextWatcher(new LoginPwdPhoneNumberFormatWatcher(this,view));
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back runs the same flag-based finish as the bridge, then the default handling.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			finishByFlag(classFlag);
		}
		return super.onKeyDown(keyCode, event);
		
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// pass the password reset result back to the caller
		if(requestCode==this.requestCode&&resultCode==RESULT_CANCELED){
			this.setResult(RESULT_CANCELED);
			this.finish();
		}else if(requestCode==this.requestCode&&resultCode==RESULT_OK){
			this.setResult(RESULT_OK);
			this.finish();
		}
	}
}
