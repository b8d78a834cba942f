/*
 * Verifies the user's current payment password before a new one can be chosen, and offers a
 * forgotten-password branch. Next shows a wait dialog and requests a host salt. responseSucc keeps
 * the dialog up, sends the token, the old password and that salt, and on VALIDATEPAYPWD success
 * opens ResetPayPassWordActivity with the same salt and token. onForgetPwdProblems sends a
 * FindInitRequest, and the FINDPWDINIT response opens ResetPwdActivity with the masked mobile,
 * realNameEnc and this class's name. responseErro reacts to two error codes.
 */
package com.valnolor.wallet.password;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valnolor.wallet.R;
import com.valnolor.wallet.customview.CEditTextPwd;
import com.valnolor.wallet.customview.CTitle;
import com.valnolor.wallet.customview.SingletonToast;
import com.valnolor.wallet.mobile.model.FindInitRequest;
import com.valnolor.wallet.mobile.model.FindInitResponse;
import com.valnolor.wallet.password.model.ModifyValidatePayPassworRespone;
import com.valnolor.wallet.password.model.ModifyValidatePayPasswordRequest;
import com.valnolor.wallet.pay.PayBaseActivity;
import com.valnolor.wallet.pwd.model.GetHostWebSaltRequest;
import com.valnolor.wallet.pwd.model.GetHostWebSaltResponse;
import com.valnolor.wallet.tools.cmbkeyboard.CumKeyboardContainer;

import unnamed.CommonDialog;
import unnamed.OldPwdInputListener;
import unnamed.ModifyValidateBackListener;
import unnamed.ModifyValidateDialogListener;
import unnamed.ApiPath;

/**
 * 修改支付密码跳转此页面，验证原支付密码
 */
public class ModifyValidatePayPasswordActivity extends PayBaseActivity implements View.OnClickListener, CumKeyboardContainer.OnKeyDoneListener {

	private CTitle titleBar;

	private TextView payPwdText;

	private CEditTextPwd oldPwdEditText;

	private Button nextButton;

	private CumKeyboardContainer keyboardContainer;

	/**
	 * token comes from the launching intent and is passed unchanged to every request and to each
	 * screen started from here.
	 */
	private String token;

	private GetHostWebSaltRequest saltRequest;

	/**
	 * salt keeps the host salt used for validation so the same value can be handed to
	 * ResetPayPassWordActivity afterwards.
	 */
	private String salt;

	public static Button getNextButton(ModifyValidatePayPasswordActivity activity) {
		return activity.nextButton;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.verify_paypassword_activity);
		keyboardContainer = new CumKeyboardContainer(this);
		keyboardContainer.attachKeyBoardView();
		keyboardContainer.setOnKeyDoneListener(this);
		token = getIntent().getStringExtra("token");
		initViews();
	}

	private void initViews() {

		titleBar = (CTitle) findViewById(R.id.title);
		payPwdText = (TextView) findViewById(R.id.pay_pwd);
		oldPwdEditText = (CEditTextPwd) findViewById(R.id.input_pwd);
		nextButton = (Button) findViewById(R.id.btnNext);
		payPwdText.setText(getString(R.string.old_pay_password));
		oldPwdEditText.setTextHit(getString(R.string.input_old_pay_password));
		oldPwdEditText.setmCmbView(keyboardContainer);
		oldPwdEditText.addTextWatcher(new OldPwdInputListener(this));
		titleBar.setLeftBtnListener(new ModifyValidateBackListener(this));
		nextButton.setEnabled(false);
		nextButton.setOnClickListener(this);
	}

	public void onForgetPwdProblems(View v) {
		showWaitDialog("");
		FindInitRequest request = new FindInitRequest(new FindInitResponse(this));
		request.doRequest(token);
	}

	@Override
	public void responseSucc(String operType, Object response, int resultCode, String resultMsg) {
		hideWaitDialog();
		if (ApiPath.GETHOSTWEBSALT.getOperationType().equals(operType)) {
			// hideWaitDialog above closed the dialog from the salt request, so it is shown again
			// to cover the validation request.
			showWaitDialog("");
			salt = ((GetHostWebSaltResponse) response).body.data.salt;
			ModifyValidatePayPasswordRequest request = new ModifyValidatePayPasswordRequest(new ModifyValidatePayPassworRespone(
					ModifyValidatePayPasswordActivity.this));
			request.request(token, oldPwdEditText.getText(), salt);
		} else if (ApiPath.VALIDATEPAYPWD.getOperationType().equals(operType)) {
			Intent intent = new Intent(this, ResetPayPassWordActivity.class);
			// ResetPayPassWordActivity's Next button submits the new password with this salt as
			// received.
			intent.putExtra("salt", salt);
			intent.putExtra("token", token);
			startActivity(intent);
		}
		else if (ApiPath.FINDPWDINIT.getOperationType().equals(operType)) {
			this.findInit = ((FindInitResponse) response).body.data;
			Intent intent = new Intent(this, ResetPwdActivity.class);
			intent.putExtra("token", token);
			intent.putExtra("maskMobile", this.findInit.maskMobile);
			intent.putExtra("realNameEnc", this.findInit.realNameEnc);
			// This class's name is forwarded through ResetPwdActivity, ResetPwdVerifyIdActivity
			// and FindSetPayPwdActivity. Each of them uses it to unwind the activity stack back to
			// this screen when the back key is pressed.
			intent.putExtra("className", ModifyValidatePayPasswordActivity.class.getName());
			// Request code 1013 identifies this launch.
			startActivityForResult(intent, 1013);

		}

	}

	private FindInitResponse.FindInit findInit;

	@Override
	public void responseErro(String operType, String errorCode, String errorMsg) {
		hideWaitDialog();
		// "666" is compared on the literal, so a null errorCode does not fail this first check.
		// The dialog shows its server section and a "知道了" button.
		if ("666".equals(errorCode)) {
			CommonDialog dialog = new CommonDialog(this);
			dialog.setServerVisibility(View.VISIBLE);
			dialog.setOkText("知道了");
			dialog.setButtonListener(new ModifyValidateDialogListener(this, dialog));
			dialog.show();
		} else if (errorCode.equals("400")) {
			// On "400" the old-password field is cleared and errorMsg is shown in a bottom toast.
			// Any other code only closes the wait dialog.
			oldPwdEditText.setText("");
			SingletonToast.getInstance().createBottomToast(getBaseContext(), errorMsg, 1).show();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		oldPwdEditText.getEditText().showCMBKeyboardWindow();
	}

	@Override
	public void onKeyDoneClicked() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnNext:
			// Unlike the new-password screens, Next runs no local check before the requests; the
			// server validation decides.
			showWaitDialog("");
			saltRequest = new GetHostWebSaltRequest(new GetHostWebSaltResponse(this));
			saltRequest.setToken(token);
			saltRequest.doRequest();
			break;
		}

	}

}
