/*
 * Runs the SMS-code step of setting up an entrust (withhold) authorization: it receives the auth
 * type, token, card id, phone number and limits as intent extras, sends an SMS code as soon as the
 * screen is built, and starts a 60-second countdown. When the countdown finishes, the "code not
 * received" link appears. The Next button is enabled once the typed code is at least six
 * characters long, and pressing it sends a verification request. A successful verification opens
 * EntrustPwdActivity with the launching intent's data and closes this screen. sendHostSms is
 * public so a resend can be triggered from outside the class.
 */
package com.valnolor.wallet.entrust;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valnolor.wallet.R;
import com.valnolor.wallet.customview.CEditTextSMS;
import com.valnolor.wallet.entrust.model.HostSMSRequest;
import com.valnolor.wallet.entrust.model.HostSMSResponse;
import com.valnolor.wallet.entrust.model.VerifyCodeRequest;
import com.valnolor.wallet.entrust.model.VerifyCodeResponse;
import com.valnolor.wallet.pay.PayBaseActivity;

import unnamed.ApiPath;
import unnamed.CommonDialog;
import unnamed.CountDownHelper;
import unnamed.VerifyCodeClickListener;
import unnamed.VerifyDialogListener;

public class EntrustVerifyCodeActivity extends PayBaseActivity implements View.OnClickListener,
		CountDownHelper.CountDownListener {
	/**
	 * Starts as null and is filled from the intent in onCreate; the value "ACCOUNT" selects a
	 * different description text and is also sent with both requests.
	 */
	private String authType = null;
	private String token;
	private String cardId;
	private String phoneNo;
	private CEditTextSMS smsEdit;
	private TextView noReceiveText;
	private Button nextButton;
	private CountDownHelper countDownTimer;
	private Button countDownButton;
	private String quota;
	private String dayQuota;

	/**
	 * Read only when the CountDownHelper is first created, so changing it after the first
	 * startCountDown has no effect.
	 */
	private int countDownSeconds = 60;
	/**
	 * Ensures the screen-level countdown is started once, on the first initViews pass.
	 */
	private boolean countDownPending = true;

	/**
	 * Puts the SMS field into its countdown state and then sends the host SMS request with the
	 * token, auth type and card id. The response object is built with this activity, and the
	 * result comes back through responseSucc, which matches it by operation type.
	 */
	private void requestHostSms() {
		smsEdit.startCountDown();
		HostSMSResponse response = new HostSMSResponse(this);
		HostSMSRequest request = new HostSMSRequest(response);
		request.setToken(token);
		request.setAuthType(authType);
		request.setCardId(cardId);
		request.doRequest();
	}

	// 重新发送短信验证码
	public void sendHostSms() {
		requestHostSms();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.entrust_verifycode_activity);
		// A missing extra yields null here, and that null is then passed on to the requests and to
		// the next screen.
		authType = this.getIntent().getStringExtra("authType");
		token = this.getIntent().getStringExtra("token");
		cardId = this.getIntent().getStringExtra("cardId");
		quota = this.getIntent().getStringExtra("quota");
		dayQuota = this.getIntent().getStringExtra("dayQuota");
		cardId = this.getIntent().getStringExtra("cardId");
		phoneNo = this.getIntent().getStringExtra("phoneNo");
		initViews();

	}

	private void initViews() {
		nextButton = (Button) findViewById(R.id.btnNext);
		nextButton.setOnClickListener(this);

		// smsEdit must be bound before requestHostSms runs below, because that method calls
		// smsEdit.startCountDown.
		smsEdit = (CEditTextSMS) findViewById(R.id.smsNo);
		smsEdit.addTextWatcher(new SmsInputWatcher());
		smsEdit.setRightCountDownColor(0xFF00A0E8);
		smsEdit.setRightNormalColor(0xFF00A0E8);
		smsEdit.startCountDown();

		requestHostSms();
		if (countDownPending) {
			startCountDown();
			countDownPending = false;
		}
		// The right-hand button inside the CEditTextSMS view serves as the resend control; its
		// click is handled by VerifyCodeClickListener rather than by onClick.
		countDownButton = (Button) smsEdit.findViewById(R.id.rightBtn);
		countDownButton.setText("获取验证码");
		countDownButton.setTextAppearance(getBaseContext(),
				R.style.font_green_15);
		countDownButton.setGravity(Gravity.CENTER);
		countDownButton.setOnClickListener(new VerifyCodeClickListener(this));

		noReceiveText = (TextView) findViewById(R.id.no_receive_sms_code);
		noReceiveText.setOnClickListener(this);

		TextView phoneDesView = (TextView) findViewById(R.id.phoneDes);
		// Account authorizations show a different explanation above the phone number than
		// card-based ones.
		if ("ACCOUNT".equals(authType)) {
			phoneDesView.setText(getString(R.string.send_valnolor_code_des));
		} else {
			phoneDesView.setText(getString(R.string.send_code_des));
		}
		TextView phoneNumView = (TextView) findViewById(R.id.phoneNum);
		phoneNumView.setText(phoneNo);

	}

	/**
	 * Only afterTextChanged does anything, so the Next button state is recomputed after every edit
	 * of the code field.
	 */
	public class SmsInputWatcher implements TextWatcher {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			updateNextButtonState();
		}
	}

	private void updateNextButtonState() {
		// Six or more characters enable Next: "12345" keeps it disabled and "123456" enables it.
		// The check uses the untrimmed text, while onClick trims the code before sending it.
		if (smsEdit.getText().length() > 5) {
			nextButton.setEnabled(true);
		} else {
			nextButton.setEnabled(false);
		}
	}

	private void startCountDown() {
		// The helper is created lazily and reused, so its listener is registered only once.
		if (null == countDownTimer) {
			countDownTimer = new CountDownHelper(countDownSeconds);
			countDownTimer.setListener(this);
		}
		countDownTimer.runTime(1000, 0);
	}

	@Override
	public void onCountDownRun(int minute, int second) {
		return;
	}

	@Override
	public void onCountDownFinished() {
		// After the countdown ends, the user gets the option to open the help dialog about a
		// missing SMS.
		noReceiveText.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnNext) {
			// The wait dialog stays up until the verify response is handled by the base class or
			// by responseSucc.
			showWaitDialog("");
			VerifyCodeResponse response = new VerifyCodeResponse(this);
			VerifyCodeRequest request = new VerifyCodeRequest(response);
			request.setAuthType(authType);
			request.setToken(token);
			// Surrounding spaces are removed before sending, so " 123456 " is sent as "123456".
			request.setVerifyCode(smsEdit.getText().trim());
			request.doRequest();
		} else if (v.getId() == R.id.no_receive_sms_code) {
			CommonDialog dialog = new CommonDialog(this);
			dialog.setTitleClearText(getString(R.string.no_receive_sms_code));
			dialog.setContent(getString(R.string.no_receive_sms_code_des));
			// The help dialog is shown with its buttons hidden; closing it is left to
			// VerifyDialogListener.
			dialog.setButtonVisibility(View.GONE);
			dialog.setButtonListener(new VerifyDialogListener(this, dialog));
			dialog.show();
		}
	}

	/**
	 * 处理成功返回的数据
	 * 
	 * @param operationType
	 *            操作类型
	 */
	@Override
	public void responseSucc(String operationType, Object dataObject,
			int resCode, String resMsg) {
		super.responseSucc(operationType, dataObject, resCode, resMsg);
		// A successful SMS send needs no further action here, because the countdown was already
		// started when the request went out.
		if (ApiPath.ENTRUSTHOSTSMS.getOperationType().equals(operationType)) {
			HostSMSResponse response = (HostSMSResponse) dataObject;
		} else if (ApiPath.ENTRUSTVERIFYCODE.getOperationType().equals(
				operationType)) {
			VerifyCodeResponse response = (VerifyCodeResponse) dataObject;
			// Only a successful code verification moves on to the password screen. Apart from
			// authType and token, the extras are copied straight from the launching intent.
			Intent intent = new Intent(EntrustVerifyCodeActivity.this,
					EntrustPwdActivity.class);
			intent.putExtra("authType", authType);
			intent.putExtra("token", token);
			intent.putExtra("flowId",
					this.getIntent().getStringExtra("flowId"));
			intent.putExtra("quota", this.getIntent().getStringExtra("quota"));
			intent.putExtra("dayQuota",
					this.getIntent().getStringExtra("dayQuota"));
			intent.putExtra("cardId", this.getIntent().getStringExtra("cardId"));
			startActivity(intent);
			// Finishing removes this screen, so pressing back on the password screen does not
			// return to code entry.
			finish();
		}
	}

	/**
	 * 处理失败返回的数据
	 * 
	 * @param operationType
	 *            操作类型
	 */
	@Override
	public void responseErro(String operationType, String resCode, String resMsg) {
		super.responseErro(operationType, resCode, resMsg);
	}

}
