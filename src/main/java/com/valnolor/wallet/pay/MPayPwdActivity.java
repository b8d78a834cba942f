/*
 * Checks the pay password before a verification step. token, operType and mobile come from the
 * launching intent. Next is enabled at eight or more characters and fetches a salt, then
 * MVerifyPayPwdRequest sends the password with it. Status "0" hands over to VerifyFlow, while
 * status "1" shows the server's errMsg in a toast. An MRESULT reply opens OperateResultActivity.
 * When an activity started with Constants.VERIFY_M returns, this screen closes. Forgot password
 * goes to FindPasswordEntry with the token and this class's name.
 */
package com.valnolor.wallet.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.valnolor.wallet.R;
import com.valnolor.wallet.customview.CEditTextPwd;
import com.valnolor.wallet.customview.SingletonToast;
import com.valnolor.wallet.pay.model.GetCDWebSaltRequest;
import com.valnolor.wallet.pay.model.GetCDWebSaltResponse;
import com.valnolor.wallet.pay.model.MResultResponse;
import com.valnolor.wallet.pay.model.MVerifyPayPwdRequest;
import com.valnolor.wallet.pay.model.MVerifyPayPwdResponse;
import com.valnolor.wallet.tools.cmbkeyboard.CumKeyboardContainer;

import unnamed.ApiPath;
import unnamed.Constants;
import unnamed.FindPasswordEntry;
import unnamed.VerifyFlow;

/**
 * 支付密码控件
 */
public class MPayPwdActivity extends PayBaseActivity implements View.OnClickListener,CumKeyboardContainer.OnKeyDoneListener {

	private CEditTextPwd pwdEdit;
	private TextView forgetPwdView;
	private Button nextButton;
	private String token;// user identity
	private String operType;
	
	/**
	 * Passed to VerifyFlow.startVerify after a successful check.
	 */
	private String mobile;

	private CumKeyboardContainer keyboardContainer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.entrust_pwd_activity);
		token = this.getIntent().getStringExtra("token");
		operType = this.getIntent().getStringExtra("operType");
		mobile = this.getIntent().getStringExtra("mobile");

		initViews();
	}

	private void initViews() {

		keyboardContainer = new CumKeyboardContainer(this);
		keyboardContainer.attachKeyBoardView();
		keyboardContainer.setOnKeyDoneListener(this);
		
		pwdEdit = (CEditTextPwd) findViewById(R.id.pwdEdit);
		pwdEdit.setmCmbView(keyboardContainer);
		pwdEdit.addTextWatcher(new MPayPwdTextWatcher());
		
		nextButton = (Button) findViewById(R.id.btnNext);
		nextButton.setOnClickListener(this);
		forgetPwdView = (TextView) findViewById(R.id.forgetPwd);
		// Unlike the bind-card screen, forgot-password is handled in this class's own onClick.
		forgetPwdView.setOnClickListener(this);
	}

	private void updateNextButtonState() {
		// Above 7 means at least eight: 8 characters enable Next, 7 disable it.
		if (pwdEdit.getText().length() > 7) {
			nextButton.setEnabled(true);
		} else {
			nextButton.setEnabled(false);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.btnNext:
			this.requestSalt();
			break;
		case R.id.forgetPwd:
			// className tells the recovery flow which screen started it; only the token and this
			// name are passed.
			FindPasswordEntry entry = new FindPasswordEntry();
			Bundle bundle = new Bundle();
			bundle.putString("token", token);
			bundle.putString("className", MPayPwdActivity.class.getName());
			entry.entry(bundle, this);
			break;
		}
	}

	private void requestSalt() {

		// Shown here and hidden only when the MVERIFYPAYPWD reply arrives.
		this.showWaitDialog("");
		GetCDWebSaltRequest request = new GetCDWebSaltRequest(
				new GetCDWebSaltResponse(this));
		request.setToken(token);
		request.setOperType(operType);
		request.doRequest();
	}

	@Override
	public void responseSucc(String operateType, Object data, int status,
			String description) {
		super.responseSucc(operateType, data, status, description);

		// The salt reply triggers the verify request, so the two always run in that order.
		if (ApiPath.GETCDWEBSALT.getOperationType().equals(operateType)) {
			GetCDWebSaltResponse getSaltResponse = (GetCDWebSaltResponse) data;
			String salt = getSaltResponse.body.data.salt;

			MVerifyPayPwdRequest request = new MVerifyPayPwdRequest(
					new MVerifyPayPwdResponse(this));
			request.setToken(token);
			request.setOperType(operType);
			request.setSalt(salt);
			// Reads the current field text when the salt arrives.
			request.setPayPassword(pwdEdit.getText());
			request.doRequest();
		} else if (ApiPath.MVERIFYPAYPWD.getOperationType().equals(operateType)) {

			// Hidden before the status is checked, so every verify reply closes it.
			this.hideWaitDialog();

			MVerifyPayPwdResponse orderResponse = (MVerifyPayPwdResponse) data;
			// On success the next step belongs to VerifyFlow, which gets this activity, the token
			// and the mobile number.
			if ("0".equals(orderResponse.body.data.status)) { // 成功
				VerifyFlow.getInstance().startVerify(this, token, mobile);
			} else if("1".equals(orderResponse.body.data.status)){//密码错误
				SingletonToast
                .getInstance()
                .createBottomToast(getBaseContext(),
                        orderResponse.body.errMsg,
                        Toast.LENGTH_LONG).show();
			}
		} else if (ApiPath.MRESULT.getOperationType().equals(operateType)) {
			// An MRESULT reply is handled here too and forwarded whole to the result screen.
			MResultResponse orderResponse = (MResultResponse) data;

			Intent i = new Intent(this, OperateResultActivity.class);
			// The extra named operateResult carries VerifyFlow's pending mobile rather than a
			// result code.
			i.putExtra("operateResult",VerifyFlow.getInstance().getPendingMobile());
			i.putExtra("operateResultData",orderResponse);
			startActivity(i);

		}

	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Checks requestCode only, so a return from VERIFY_M closes this screen whatever
		// resultCode is.
		if(requestCode== Constants.VERIFY_M){
			MPayPwdActivity.this.finish();
		}

	}
	@Override
	protected void onResume() {
		super.onResume();
		// Reopens the custom keyboard each time the screen comes to the front.
		pwdEdit.getEditText().showCMBKeyboardWindow();
	}

	@Override
	public void responseErro(String operateType, String data, String description) {
		super.responseErro(operateType, data, description);
		// Any failed call clears the password and reopens the keyboard so the user can type it
		// again.
		pwdEdit.setText("");
		pwdEdit.getEditText().showCMBKeyboardWindow();
	}

	public class MPayPwdTextWatcher implements TextWatcher {

		@Override
		public void afterTextChanged(Editable arg0) {
			updateNextButtonState();

		}

		@Override
		public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3) {

		}

		@Override
		public void onTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3) {

		}

	}

	@Override
	public void onKeyDoneClicked() {
	}

}
