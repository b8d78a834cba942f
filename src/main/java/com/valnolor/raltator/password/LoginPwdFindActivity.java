/*
 * Lets the user choose a new login password and submits it in two server calls. Tapping next
 * checks the entered password, shows a wait dialog and requests a salt with oper type LOGIN. When
 * the salt reply reaches responseSucc, it sends the set-password request with the bizCode from the
 * launching intent, the password text and that salt. A set-password success closes the screen with
 * RESULT_OK, and back closes it with RESULT_CANCELED. Errors close the wait dialog and show either
 * a dialog or a warning. The next button is enabled only while the field holds at least eight
 * characters.
 */
package com.valnolor.raltator.password;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valnolor.wallet.customview.CEditTextPwd;
import com.valnolor.wallet.customview.CTitle;
import com.valnolor.raltator.R;
import com.valnolor.raltator.comm.BaseActivityW;
import com.valnolor.raltator.customview.CWDialog;
import com.valnolor.raltator.login.model.GetSaltRequest;
import com.valnolor.raltator.login.model.GetSaltResponse;
import com.valnolor.raltator.login.model.RegisterSetPasswordRequest;
import com.valnolor.raltator.login.model.RegisterSetPasswordResponse;

import unnamed.ApiAction;
import unnamed.InputValidator;
import unnamed.LoginPwdFindClickListener;
import unnamed.LoginPwdFindDialPhoneClick;
import unnamed.LoginPwdFindDismissDialog;

public class LoginPwdFindActivity extends BaseActivityW implements View.OnClickListener{

	private CTitle titleBar;
	private CEditTextPwd passwordEdit;
	private Button nextButton;
	private TextView customServiceText;
	private String bizCode;
	/**
	 * Set from the salt reply and used at once for the set-password request; it holds the last
	 * salt received.
	 */
	private String salt;

	/**
	 * Static bridge so code outside this class can end the screen with RESULT_CANCELED.
	 */
	public static void cancelFrom(LoginPwdFindActivity activity) {
		activity.finishWithCancel();
	}

	/**
	 * Gives code outside the class access to the private password field.
	 */
	public static CEditTextPwd getPasswordEdit(LoginPwdFindActivity activity) {
		return activity.passwordEdit;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_pwd_find_activity);
		// Read from the caller's bizCode extra; a missing extra leaves it null, and it is passed
		// unchanged to the set-password request.
		bizCode = getIntent().getStringExtra("bizCode");
		initViews();
	}

	private void initViews() {
		titleBar = (CTitle)findViewById(R.id.title);
		passwordEdit = (CEditTextPwd)findViewById(R.id.setPwd);
		nextButton = (Button)findViewById(R.id.btnNext);
		customServiceText = (TextView) findViewById(R.id.customService);
		nextButton.setOnClickListener(this);
		customServiceText.setOnClickListener(this);
		// Drives the enabled state of the next button from the text length alone.
		passwordEdit.addTextWatcher(new PwdLengthWatcher());
		titleBar.setLeftBtnListener(new LoginPwdFindClickListener(LoginPwdFindActivity.this));
	}

	@Override
	public void responseSucc(String name, Object response, int statusCode,
			String errorMessage) {
		// the salt arrives first, then the new password is submitted with it
		if(ApiAction.GETSALT.getAction().equals(name)){
			// Keeps the salt, then reads the field again, so the text present when the salt
			// arrives is what gets submitted.
			salt = ((GetSaltResponse)response).body.data.salt;
			new RegisterSetPasswordRequest(new RegisterSetPasswordResponse(this)).doRequest(bizCode, passwordEdit.getText(), salt);
		}else if(ApiAction.SETPASSWORD.getAction().equals(name)){
			// The wait dialog stays up across both requests and is closed only here or in
			// responseErro.
			hideWaitDialog();
			setResult(Activity.RESULT_OK);
			finish();
		}
	}

	@Override
	public void responseErro(String name, String errEntity, String message) {
		hideWaitDialog();
		// Error code F0001 opens a dialog with a customer service button; any other code only
		// shows the message as a warning.
		if(errEntity.equals("F0001")){
			showErrorDialog(message);
		}else{
			warning(message);
		}
	}

	private void showErrorDialog(String msg) {
		CWDialog dialog = new CWDialog(this);
		dialog.setTitle(getString(R.string.remind));
		dialog.setBtnOkTxt(getString(R.string.sure));
		dialog.setBtnCancleTxt(getString(R.string.custom_service));
		dialog.setMsg(msg);
		dialog.setClickDialogListener(new LoginPwdFindDialPhoneClick(this, dialog));
		dialog.show();
	}
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.btnNext){
			String pwd = passwordEdit.getText();
			if(validatePassword(pwd)){
				showWaitDialog("");
				// Only the salt is requested here; the password goes out from responseSucc once
				// the salt arrives, so the two calls always run in that order.
				GetSaltRequest request = new GetSaltRequest(new GetSaltResponse(this));
				request.setOperType("LOGIN");
				request.request(null);
			}
		}else if(v.getId() == R.id.customService){
			CWDialog dialog = new CWDialog(this);
			dialog.setTitle(getString(R.string.call_custom_phone));
			dialog.setSinaServer("400-000-0000");
			dialog.setBtnOkTxt("取消");
			dialog.setClickDialogListener(new LoginPwdFindDismissDialog(this, dialog));
			dialog.show();
		}
	}
	
	// the validator returns "true" when valid, otherwise the message to show
	boolean validatePassword(String pwd){
		// Spaces are removed only for this strict check.
		String validate = InputValidator.validatePayPwdStrict(pwd.replaceAll(" ", ""));
		if(!validate.equals("true")){
			warning(validate);
			return false;
		}
		return true;
	}
	
	class PwdLengthWatcher implements TextWatcher{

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
			// Eight or more characters enables next; for example, seven keeps it disabled. This is
			// only a length gate, and the full check runs on tap.
			if(s.length() >= 8){
				nextButton.setEnabled(true);
			}else{
				nextButton.setEnabled(false);
			}
		}
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back sets RESULT_CANCELED before the default handling runs, so the caller sees a cancel.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			finishWithCancel();
		}
		return super.onKeyDown(keyCode, event);
		
	}

	private void finishWithCancel() {
		setResult(Activity.RESULT_CANCELED);
		finish();
	}
}
