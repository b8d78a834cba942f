/*
 * Takes the new payment password in the change-password flow opened by
 * ModifyValidatePayPasswordActivity. Next validates the text locally and sends ModifyPayPwdRequest
 * with the token and the salt received in the intent. On MODIFYPAYPWD success it shows a toast and
 * posts ResetPayPwdResultRunnable two seconds later. responseSucc also accepts a GETHOSTWEBSALT
 * response, which replaces salt and submits again with the wait dialog shown. The back key
 * finishes the screen with a cancel result.
 */
package com.valnolor.wallet.password;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.google.gson.Gson;
import com.valnolor.wallet.R;
import com.valnolor.wallet.customview.CEditTextPwd;
import com.valnolor.wallet.customview.CTitle;
import com.valnolor.wallet.customview.SingletonToast;
import com.valnolor.wallet.password.model.ModifyPayPwdRequest;
import com.valnolor.wallet.password.model.ModifyPayPwdRespone;
import com.valnolor.wallet.pay.PayBaseActivity;
import com.valnolor.wallet.pay.model.Result;
import com.valnolor.wallet.pwd.model.GetHostWebSaltResponse;
import com.valnolor.wallet.tools.cmbkeyboard.CumKeyboardContainer;

import unnamed.Constants;
import unnamed.PayPwdInputListener;
import unnamed.ResetPayPwdBackListener;
import unnamed.ResetPayPwdResultRunnable;
import unnamed.InputValidator;
import unnamed.ApiPath;

/**
 * 修改支付密码(新密码输入)
 */
public class ResetPayPassWordActivity extends PayBaseActivity implements View.OnClickListener, CumKeyboardContainer.OnKeyDoneListener {

	private CEditTextPwd pwdEditText;

	private CTitle titleBar;

	private Button nextButton;

	private CumKeyboardContainer keyboardContainer;

	private String token;

	/**
	 * salt arrives as the value that ModifyValidatePayPasswordActivity used to validate the old
	 * password. It is sent as is unless a GETHOSTWEBSALT response replaces it.
	 */
	private String salt;

	public static Button getNextButton(ResetPayPassWordActivity activity) {
		return activity.nextButton;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reset_pay_password_activity);
		salt = getIntent().getStringExtra("salt");
		token = getIntent().getStringExtra("token");
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		pwdEditText.getEditText().showCMBKeyboardWindow();
	}

	private void initViews() {
		keyboardContainer = new CumKeyboardContainer(this);
		keyboardContainer.attachKeyBoardView();
		keyboardContainer.setOnKeyDoneListener(this);
		titleBar = (CTitle) findViewById(R.id.title);
		nextButton = (Button) findViewById(R.id.btnNext);
		pwdEditText = (CEditTextPwd) findViewById(R.id.pwdEditText);
		pwdEditText.setmCmbView(keyboardContainer);
		// Next starts disabled; code outside the class reaches it through getNextButton.
		nextButton.setEnabled(false);

		titleBar.setLeftBtnListener(new ResetPayPwdBackListener(this));
		nextButton.setOnClickListener(this);
		pwdEditText.addTextWatcher(new PayPwdInputListener(this));
	}

	@Override
	public void onKeyDoneClicked() {
		if (nextButton.isEnabled()) {
		}
	}

	@Override
	public void responseSucc(String operType, Object response, int resultCode, String resultMsg) {
		hideWaitDialog();
		if (ApiPath.GETHOSTWEBSALT.getOperationType().equals(operType)) {
			// The dialog hidden just above is shown again so it covers the submit request.
			showWaitDialog("");
			salt = ((GetHostWebSaltResponse) response).body.data.salt;
			ModifyPayPwdRequest request = new ModifyPayPwdRequest(new ModifyPayPwdRespone(this));
			request.request(token, pwdEditText.getText(), salt);
		} else if (ApiPath.MODIFYPAYPWD.getOperationType().equals(operType)) {
			SingletonToast.getInstance().createToast(getBaseContext(), "支付密码修改成功！", 1000).show();
			new Handler().postDelayed(new ResetPayPwdResultRunnable(this), 2000);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnNext:
			if (validatePwd(pwdEditText.getText())) {
				ModifyPayPwdRequest request = new ModifyPayPwdRequest(new ModifyPayPwdRespone(this));
				// This path shows no wait dialog and fetches no fresh salt; it submits directly
				// with the salt from the intent.
				request.request(token, pwdEditText.getText(), salt);
			}
			break;
		default:
			break;
		}

	}

	boolean validatePwd(String pwd) {
		// Only the literal "true" counts as valid. For example, " 1 2 3 4 5 6" is checked as
		// "123456", while the request still sends the unstripped text.
		String result = InputValidator.validatePayPwd(pwd.replaceAll(" ", ""));
		if (!result.equals("true")) {
			warning(result);
			return false;
		}
		return true;
	}

	@Override
	public void onBackPressed() {
		// When the keyboard container is visible, a back press only hides it. If the keyboard is
		// hidden or the container is null, default back handling runs.
		if (keyboardContainer != null) {
			if (keyboardContainer.getVisibility() == View.VISIBLE) {
				keyboardContainer.setCmbVisibility(View.GONE);
			} else
				super.onBackPressed();
		} else
			super.onBackPressed();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			returnToActivity();
		}
		return super.onKeyDown(keyCode, event);
	}

	private void returnToActivity() {
		// There is no className here to unwind to, so the screen always finishes with a Result
		// carrying Constants.CANCLE and "返回", serialized by Gson under "result".
		Intent intent = new Intent();
		Result result = new Result();
		result.resCode = Constants.CANCLE;
		result.resMsg = "返回";
		intent.putExtra("result", new Gson().toJson(result));
		finishWithResult(intent);
	}

}
