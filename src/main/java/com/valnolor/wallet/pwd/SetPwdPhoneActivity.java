/*
 * Verifies an SMS code for the user's phone and, on success, opens SetPwdActivity with the token,
 * init data and flow type. The init data arrives under the "setInit" extra and is forwarded as
 * "setPwdInit". Text watchers on both inputs enable Next only for a 13-character phone field and a
 * 6-character code. The send-code button, the title button and the help dialog use listener
 * classes that reach this screen's private state through the static accessors at the end.
 */
package com.valnolor.wallet.pwd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valnolor.wallet.R;
import com.valnolor.wallet.customview.CEditText;
import com.valnolor.wallet.customview.CEditTextSMS;
import com.valnolor.wallet.customview.CTitle;
import com.valnolor.wallet.pay.PayBaseActivity;
import com.valnolor.wallet.pay.model.Result;
import com.valnolor.wallet.pwd.model.SetHostSmsResponse;
import com.valnolor.wallet.pwd.model.SetInitResponse;
import com.valnolor.wallet.pwd.model.VerifyCodeRequest;
import com.valnolor.wallet.pwd.model.VerifyCodeResponse;

import unnamed.ApiPath;
import unnamed.CommonDialog;
import unnamed.Constants;
import unnamed.CountDownHelper;
import unnamed.PhoneNumberTextWatcher;
import unnamed.SetPwdPhoneClickListener;
import unnamed.SetPwdPhoneDialogListener;
import unnamed.SetPwdPhoneSubmitListener;

/**
 * 校验手机短信验证码，成功后进入设置支付密码界面
 */
public class SetPwdPhoneActivity extends PayBaseActivity implements android.view.View.OnClickListener, CountDownHelper.CountDownListener {


	private CEditText phoneInput;
	private CEditTextSMS smsInput;
	private Button sendSmsButton;
	private TextView noReceiveSmsText;
	/**
	 * Created on first use and reused afterwards, counting from countDownSeconds.
	 */
	private CountDownHelper countDownTimer;
	private int countDownSeconds = 60;
	/**
	 * Read and written only through the static accessors; nothing in this class checks it.
	 */
	private boolean smsEnabled = true;
	private Button nextButton;
	private String token ;
	private String mobile;
	private String memberType;
	private SetInitResponse.SetPwdInit setPwdInit;
	private String type;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_pwd_phone_activity);
		setPwdInit = (SetInitResponse.SetPwdInit) getIntent().getSerializableExtra("setInit");
		token = getIntent().getStringExtra("token");
		type = getIntent().getStringExtra("type");
		initTitle();
		initViews();
		// initData runs after initViews because it writes into the inputs. updateNextButton then
		// reflects the prefilled phone, overriding the enabled state that initViews set.
		initData();
		updateNextButton();
	}
	
	private void initTitle() {
		CTitle title = (CTitle) findViewById(R.id.title);
		title.setLeftBtnListener(new SetPwdPhoneClickListener(this));
	}
	private Intent buildCancelResult() {
		Intent resultIntent = new Intent();
		Result result = new Result();
		result.resCode = Constants.CANCLE;
		result.resMsg = "用户取消操作！";
		Gson gs = new Gson();
		resultIntent.putExtra("result", gs.toJson(result));
		// Sets a canceled result carrying a JSON Result with the cancel code, then finishes this
		// activity before returning the same intent to the caller.
		this.setResult(Activity.RESULT_CANCELED, resultIntent);
		this.finish();
		return resultIntent;
	}


	private void initViews() {
		nextButton = (Button) findViewById(R.id.btnNext);
		nextButton.setOnClickListener(this);
		noReceiveSmsText = (TextView) findViewById(R.id.no_receive_sms_code);
		noReceiveSmsText.setOnClickListener(this);
		phoneInput = (CEditText) findViewById(R.id.phoneNum);
		phoneInput.addTextWatcher(new PhoneTextWatcher());
		smsInput = (CEditTextSMS) findViewById(R.id.smsNo);
		smsInput.addTextWatcher(new SmsTextWatcher());
		// The send button is the right-hand button inside the SMS input view.
		sendSmsButton = (Button) smsInput.findViewById(R.id.rightBtn);
		sendSmsButton.setText("获取验证码");
		sendSmsButton.setGravity(Gravity.CENTER);
		sendSmsButton.setTextAppearance(getBaseContext(), R.style.font_green_15);
		sendSmsButton.setOnClickListener(new SetPwdPhoneSubmitListener(this));
		bindPhoneWatcher(phoneInput);
		nextButton.setEnabled(true);
	}

	private void startCountDown() {
		if (countDownTimer == null) {
			countDownTimer = new CountDownHelper(countDownSeconds);
			countDownTimer.setListener(this);
		}
		// Restarts the same helper on each call; onCountDownFinished then shows the "no SMS
		// received" link.
		countDownTimer.runTime(1000, 0);
	}

	
	/**
	 * data binding from setPwdInit response
	 */
	private void initData() {
		memberType = setPwdInit.memberType;
		mobile = setPwdInit.mobile;
		// For memberType "2" with a known mobile the phone field is locked; every other case
		// allows editing.
		if("2".equals(memberType)){
			if(mobile != null){
				phoneInput.setEditable(false);
			}else{
				phoneInput.setEditable(true);
			}
		}else{
			phoneInput.setEditable(true);
		}
		// setText fires the attached text watchers, so they run on the prefilled value.
		phoneInput.setText(mobile);
		phoneInput.setSelection(phoneInput.getEditText().length());
		// Focus goes to the code field when the phone is known, otherwise to the phone field.
		if(mobile != null){
			smsInput.setFocusable(true);
		}else{
			phoneInput.setFocusable(true);
		}
	}


	@Override
	public void onClick(View view) {

		// Next sends only the SMS code and the token; the phone text is not part of this request.
		if (view.getId() == R.id.btnNext) {
			showWaitDialog("");
			VerifyCodeResponse response = new VerifyCodeResponse(
					SetPwdPhoneActivity.this);
			VerifyCodeRequest request = new VerifyCodeRequest(response);
			request.setToken(token);
			request.setVerifyCode(smsInput.getText());
			request.doRequest();
		} else if (view.getId() == R.id.no_receive_sms_code) {
			CommonDialog dialog = new CommonDialog(this);
			dialog.setTitleClearText(getString(R.string.no_receive_sms_code));
			dialog.setContent(getString(R.string.no_receive_sms_code_des));
			dialog.setButtonVisibility(View.GONE);
			dialog.setButtonListener(new SetPwdPhoneDialogListener(this,dialog));
			dialog.show();
		}
	}


	private void updateNextButton() {
		// Both lengths count the text as held by each input. For example, 13 phone characters with
		// a 5-character code keeps Next disabled until the sixth character is entered.
		if (phoneInput.getText().length() == 13 && smsInput.getText().length() == 6 ) {
			nextButton.setEnabled(true);
		} else {
			nextButton.setEnabled(false);
		}
	}

	@Override
	public void responseSucc(String operationtype, Object successObj,
			int sequenceno, String triggertime) {
		hideWaitDialog();
		super.responseSucc(operationtype, successObj, sequenceno, triggertime);

		// Replies to sending the SMS need no action here.
		if (ApiPath.SET_HOST_SMS.getOperationType()
				.equals(operationtype)) {
			//发送成功
			SetHostSmsResponse response = (SetHostSmsResponse) successObj;
		} else if (ApiPath.VERIFY_CODE.getOperationType()
				.equals(operationtype)) {
			//校验动态码成功，跳转到setPwd界面
			Intent intent = new Intent(SetPwdPhoneActivity.this,
					SetPwdActivity.class);
			intent.putExtra("token", token);
			intent.putExtra("setPwdInit", setPwdInit);
			intent.putExtra("type", type);
			// Request 1001 lets onActivityResult react when SetPwdActivity closes with result
			// 1002.
			startActivityForResult(intent, 1001);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		 // Returning from SetPwdActivity via back clears the code so that a new one must be
		 // entered; for memberType "1" the phone is also cleared and refocused.
		 if(requestCode == 1001 &&resultCode == 1002){
			 if("1".equals(memberType)){
				 phoneInput.setText("");
				 phoneInput.requestFocus();
			 }
			 smsInput.setText("");
		 }
	}

	@Override
	public void responseErro(String operationtype, String errCode,
			String errMessage) {
		super.responseErro(operationtype, errCode, errMessage);
	}

	@Override
	public void onCountDownFinished() {
		// The help link appears only after the countdown ends.
		noReceiveSmsText.setVisibility(View.VISIBLE);
	}

	@Override
	public void onCountDownRun(int minus, int remain) {
		
	}

	class PhoneTextWatcher implements TextWatcher {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			updateNextButton();
		}

		@Override
		public void afterTextChanged(Editable s) {
			updateNextButton();
		}
	}

	class SmsTextWatcher implements TextWatcher {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			updateNextButton();
		}

		@Override
		public void afterTextChanged(Editable s) {
			updateNextButton();
		}
	}


	public void bindPhoneWatcher(CEditText input) {
		TextWatcher phoneWatcher = new PhoneNumberTextWatcher(this, input);
		phoneInput.addTextWatcher(phoneWatcher);
	}

	/**
	 * Static accessors give listener classes access to private fields and methods; getCancelIntent
	 * also finishes the activity as a side effect.
	 */
	public static Intent getCancelIntent(SetPwdPhoneActivity activity) {
		return activity.buildCancelResult();
	}

	public static String getMemberType(SetPwdPhoneActivity activity) {
		return activity.memberType;
	}

	public static String getMobile(SetPwdPhoneActivity activity) {
		return activity.mobile;
	}

	public static String getToken(SetPwdPhoneActivity activity) {
		return activity.token;
	}

	public static CEditText getPhoneInput(SetPwdPhoneActivity activity) {
		return activity.phoneInput;
	}

	public static CEditTextSMS getSmsInput(SetPwdPhoneActivity activity) {
		return activity.smsInput;
	}

	public static boolean isSmsEnabled(SetPwdPhoneActivity activity) {
		return activity.smsEnabled;
	}

	public static void setSmsEnabled(SetPwdPhoneActivity activity, boolean enabled) {
		activity.smsEnabled = enabled;
	}

	public static void startCountDownFor(SetPwdPhoneActivity activity) {
		activity.startCountDown();
	}

	public static void refreshNextButton(SetPwdPhoneActivity activity) {
		activity.updateNextButton();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// buildCancelResult has already set the canceled result and called finish before
			// finishWithResult receives the intent.
			finishWithResult(buildCancelResult());
		}
		return super.onKeyDown(keyCode, event);
	}

}
