/*
 * Takes the new login password and validates it locally. It then fetches a salt and sends the
 * password to SETPASSWORD with the bizCode received from the first step. Both network replies
 * arrive in responseSucc, told apart by tag, and the wait dialog shows from the button press until
 * the password is saved. Success finishes with RESULT_OK, which makes the first step finish too.
 * cancelActivity ends the screen with RESULT_CANCELED instead.
 */
package com.valnolor.raltator.safety;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.valnolor.wallet.customview.CEditTextPwd;
import com.valnolor.wallet.customview.CTitle;
import com.valnolor.raltator.R;
import com.valnolor.raltator.comm.BaseActivityW;
import com.valnolor.raltator.login.model.GetSaltRequest;
import com.valnolor.raltator.login.model.GetSaltResponse;
import com.valnolor.raltator.login.model.RegisterSetPasswordRequest;
import com.valnolor.raltator.login.model.RegisterSetPasswordResponse;

import unnamed.ApiAction;
import unnamed.InputValidator;
import unnamed.SafetySetNewLoginPwdListener;

/**
 * Second step of changing the login password: the new password goes out with a fresh salt under
 * the bizCode of the check that the first step passed.
 */
public class SafetySetNewLoginPwdActivity extends BaseActivityW implements View.OnClickListener {

	private CTitle titleBar;
	private CEditTextPwd pwdInput;
	private Button nextButton;

	/**
	 * Read from the "bizCode" extra in onCreate; it is null if the screen was started without that
	 * extra.
	 */
	private String bizCode;

	/**
	 * Static so that a listener object outside this class can close the screen with a cancel
	 * result.
	 */
	public static void cancelActivity(SafetySetNewLoginPwdActivity activity) {
		activity.setResult(RESULT_CANCELED);
		activity.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.safety_set_new_login_pwd_activity);
		bizCode = getIntent().getStringExtra("bizCode");
		titleBar = (CTitle) findViewById(R.id.title);
		pwdInput = (CEditTextPwd) findViewById(R.id.pwdInput);
		nextButton = (Button) findViewById(R.id.btnNext);
		titleBar.setLeftBtnListener(new SafetySetNewLoginPwdListener(this));
		nextButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnNext) {
			// the validator returns "true" when valid, otherwise the message to show
			String validate = InputValidator.validatePayPwdStrict(pwdInput.getText().replaceAll(" ", ""));
			if (!validate.equals("true")) {
				warning(validate);
				return;
			}
			showWaitDialog("");
			GetSaltRequest getSaltRequest = new GetSaltRequest(new GetSaltResponse(this));
			getSaltRequest.setOperType("LOGIN");
			// Uses the same "LOGIN" salt type as the first step.
			getSaltRequest.request(null);
		}
	}

	@Override
	public void responseSucc(String tag, Object result, int successType, String message) {
		if (ApiAction.GETSALT.getAction().equals(tag)) {
			String salt = ((GetSaltResponse) result).body.data.salt;
			// The typed password goes out with the salt just received and the bizCode from the
			// first step.
			new RegisterSetPasswordRequest(new RegisterSetPasswordResponse(this)).doRequest(bizCode, pwdInput.getText(), salt);

		} else if (ApiAction.SETPASSWORD.getAction().equals(tag)) {
			hideWaitDialog();
			// This RESULT_OK is what makes the first step finish as well.
			setResult(RESULT_OK);
			finish();
		}
	}
}
