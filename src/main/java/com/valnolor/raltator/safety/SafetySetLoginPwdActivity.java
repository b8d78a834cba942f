/*
 * Checks the current login password before a new one is chosen. The button starts a salt request,
 * and the salt reply starts a check of the typed password with verifyType. A passing check opens
 * SafetySetNewLoginPwdActivity with verifyType as its bizCode. Both replies arrive in
 * responseSucc, told apart by tag, and the wait dialog stays up from the button press until the
 * check passes or fails. When the second screen returns RESULT_OK, this screen finishes with
 * RESULT_OK too.
 */
package com.valnolor.raltator.safety;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.valnolor.wallet.customview.CEditTextPwd;
import com.valnolor.raltator.R;
import com.valnolor.raltator.comm.BaseActivityW;
import com.valnolor.raltator.customview.CWDialog;
import com.valnolor.raltator.login.model.CheckPasswordRequest;
import com.valnolor.raltator.login.model.CheckPasswordResponse;
import com.valnolor.raltator.login.model.GetSaltRequest;
import com.valnolor.raltator.login.model.GetSaltResponse;

import unnamed.ApiAction;
import unnamed.SafetySetLoginPwdClearListener;
import unnamed.SafetySetLoginPwdRedirectListener;

/**
 * First step of changing the login password: the current password is checked (salt, then
 * checkPassword), then SafetySetNewLoginPwdActivity takes the new one.
 */
public class SafetySetLoginPwdActivity extends BaseActivityW implements View.OnClickListener {

	/**
	 * The request code that onActivityResult matches against the result of the new-password
	 * screen.
	 */
	private final int REQUEST_NEW_LOGIN_PWD = 10001;

	private CEditTextPwd pwdInput;
	private Button nextButton;

	/**
	 * Sent with the check and passed on as bizCode, so the second step's request names the same
	 * check.
	 */
	private String verifyType = "0004";

	/**
	 * Static accessor so that code outside this class can reach the password field.
	 */
	public static CEditTextPwd getPwdInput(SafetySetLoginPwdActivity activity) { return activity.pwdInput; }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.safety_set_login_pwd_activity);
		pwdInput = (CEditTextPwd) findViewById(R.id.pwdInput);
		nextButton = (Button) findViewById(R.id.btnNext);
		nextButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnNext) {
			showWaitDialog("");
			GetSaltRequest getSaltRequest = new GetSaltRequest(new GetSaltResponse(this));
			getSaltRequest.setOperType("LOGIN");
			// A salt is fetched for every attempt, and the password is read only once the salt has
			// arrived.
			getSaltRequest.request(null);
		}
	}

	@Override
	public void responseSucc(String tag, Object result, int successType, String message) {
		if (ApiAction.GETSALT.getAction().equals(tag)) {
			String salt = ((GetSaltResponse) result).body.data.salt;
			// The wait dialog stays up across this second request; only the check's reply or
			// responseErro hides it.
			new CheckPasswordRequest(new CheckPasswordResponse(this)).doRequest(verifyType, pwdInput.getText(), salt);

		} else if (ApiAction.CHECKPASSWORD.getAction().equals(tag)) {
			hideWaitDialog();
			Intent intent = new Intent(this, SafetySetNewLoginPwdActivity.class);
			intent.putExtra("bizCode", verifyType);
			// Started for a result so that this screen can close itself once the new password is
			// saved.
			startActivityForResult(intent, REQUEST_NEW_LOGIN_PWD);
		}
	}

	@Override
	public void responseErro(String tag, String code, String message) {
		// Errors from both the salt request and the check end here, so a failed salt request also
		// shows this dialog.
		hideWaitDialog();
		// "F0005" is a wrong password: OK empties the field for another try. A code containing
		// "F0005_" means no tries are left: OK goes to the login screen.
		CWDialog dialog = new CWDialog(this);
		dialog.setTitle(getString(R.string.remind));
		dialog.setMsg(message);
		// Uses contains, not equals, so any code holding "F0005_" followed by more text takes this
		// branch, while plain "F0005" does not.
		if (code.contains("F0005_")) {
			dialog.setBtnOkTxt("确定退出");
			dialog.setClickDialogListener(new SafetySetLoginPwdRedirectListener(this));
		} else {
			dialog.setBtnOkTxt(getString(R.string.sure));
			dialog.setClickDialogListener(new SafetySetLoginPwdClearListener(this));
		}
		dialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancel or any other result leaves this screen open for another try.
		if (requestCode == REQUEST_NEW_LOGIN_PWD && resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		}
	}
}
