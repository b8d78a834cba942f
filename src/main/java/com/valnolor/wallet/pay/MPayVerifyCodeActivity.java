/*
 * Collects an SMS code for the operation named by the operType extra. It requests a code as soon
 * as the page opens, and lets the user resend, change the phone number, or read help when no SMS
 * arrives. The token, operType and mobile intent extras feed every request, and each reply comes
 * back through responseSucc, which branches on the API operation type. A status "0" verify reply
 * hands control to VerifyFlow, an MRESULT reply opens OperateResultActivity, and a phone-change
 * reply opens ChangeMobileActivity, whose result updates the shown number. Back, from the title or
 * the hardware key, leaves through finishFlow, which chooses how far to unwind based on operType.
 */
package com.valnolor.wallet.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.valnolor.wallet.R;
import com.valnolor.wallet.customview.CEditTextSMS;
import com.valnolor.wallet.customview.CTitle;
import com.valnolor.wallet.customview.SingletonToast;
import com.valnolor.wallet.mobile.ChangeMobileActivity;
import com.valnolor.wallet.mobile.model.ChangeMobileInitRequest;
import com.valnolor.wallet.mobile.model.ChangeMobileInitResponse;
import com.valnolor.wallet.pay.model.MHostSmsRequest;
import com.valnolor.wallet.pay.model.MHostSmsResponse;
import com.valnolor.wallet.pay.model.MResultResponse;
import com.valnolor.wallet.pay.model.MVerifyCodeRequest;
import com.valnolor.wallet.pay.model.MVerifyCodeResponse;
import com.valnolor.wallet.recharge.RechargeActivity;

import unnamed.ActivityStack;
import unnamed.ApiPath;
import unnamed.CommonDialog;
import unnamed.Constants;
import unnamed.CountDownHelper;
import unnamed.MPayVerifyCodeBackClickListener;
import unnamed.VerifyClickListener;
import unnamed.MPayVerifyDialogListener;
import unnamed.VerifyFlow;

/**
 * 短信验证码页面
 */
public class MPayVerifyCodeActivity extends PayBaseActivity implements
		View.OnClickListener, CountDownHelper.CountDownListener {

	private CEditTextSMS smsCodeInput;
	private Button getCodeButton;
	private String token;
	private String operType;
	private TextView phoneDesText;
	private TextView phoneNumText;
	private TextView changePhoneText;
	private Button nextButton;
	private CountDownHelper countDownHelper;
	/**
	 * Seconds handed to CountDownHelper; when that countdown ends, onCountDownFinished reveals the
	 * "no SMS received" link.
	 */
	private int countDownSeconds = 60;
	private String mobile;
	private TextView noReceiveSmsText;
	/**
	 * True only until the first initViews run, so the page-level countdown starts once; later
	 * calls to requestSmsCode restart only the input field's own countdown.
	 */
	private boolean firstLoad = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.entrust_verifycode_activity);
		// All three extras are kept as given: token and operType go into every SMS and verify
		// request, and mobile is shown and passed to VerifyFlow.
		token = getIntent().getStringExtra("token");
		operType = getIntent().getStringExtra("operType");
		mobile = getIntent().getStringExtra("mobile");

		initViews();
		initTitle();
	}

	private void initTitle() {
		CTitle mTitle = (CTitle) findViewById(R.id.title);
		mTitle.setLeftBtnListener(new MPayVerifyCodeBackClickListener(this));
	}

	/**
	 * Static entry points for the title and resend listeners.
	 */
	public static void finishFlow(MPayVerifyCodeActivity activity, String operType) {
		activity.finishFlow(operType);
	}

	public static String getOperType(MPayVerifyCodeActivity activity) {
		return activity.operType;
	}

	public static void requestSmsCode(MPayVerifyCodeActivity activity) {
		activity.requestSmsCode();
	}

	/**
	 * HOST_TRADE and HOST_DEPOSIT pass the ActivityStack index of PayActivity or RechargeActivity
	 * to clearTop, so the whole payment or deposit flow unwinds; any other operType, including
	 * null, just finishes this page.
	 */
	private void finishFlow(String operType) {
		if ("HOST_TRADE".equals(operType)) {
			int payActivityIndex = ActivityStack.instance().getIndexByClassName(
					PayActivity.class.getName());
			ActivityStack.instance().clearTop(payActivityIndex);
		} else if ("HOST_DEPOSIT".equals(operType)) {
			int payActivityIndex = ActivityStack.instance().getIndexByClassName(
					RechargeActivity.class.getName());
			ActivityStack.instance().clearTop(payActivityIndex);
		} else {
			finish();
		}
	}

	private void initViews() {
		phoneDesText = (TextView) findViewById(R.id.phoneDes);
		changePhoneText = (TextView) findViewById(R.id.changePhone);
		nextButton = (Button) findViewById(R.id.btnNext);
		changePhoneText.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		nextButton.setText(getResources().getString(R.string.next_step));
		smsCodeInput = (CEditTextSMS) findViewById(R.id.smsNo);
		smsCodeInput.addTextWatcher(new SmsTextWatcher());
		smsCodeInput.setRightCountDownColor(0xff00a0e8);
		smsCodeInput.setRightNormalColor(0xff00a0e8);

		// A code is requested as soon as the views exist, so the page opens with an SMS already on
		// its way.
		smsCodeInput.startCountDown();
		requestSmsCode();
		if (firstLoad)
			startCountDown();
		firstLoad = false;
		// The resend button lives inside the custom SMS field, so it is looked up from
		// smsCodeInput rather than from the activity layout.
		getCodeButton = (Button) smsCodeInput.findViewById(R.id.rightBtn);
		getCodeButton.setText("获取验证码");
		getCodeButton.setTextAppearance(getBaseContext(), R.style.font_green_15);
		getCodeButton.setGravity(Gravity.CENTER);
		getCodeButton.setOnClickListener(new VerifyClickListener(this));

		noReceiveSmsText = (TextView) findViewById(R.id.no_receive_sms_code);
		noReceiveSmsText.setOnClickListener(this);

		phoneNumText = (TextView) findViewById(R.id.phoneNum);
		phoneNumText.setText(mobile);
		// Only the withdrawal flow swaps the description text and shows the change-phone link; for
		// other flows changePhoneText keeps its layout visibility.
		if ("WITH_DRAW".equals(operType)) {
			phoneDesText.setText(getString(R.string.send_valnolor_code_des));
			changePhoneText.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Builds a fresh MHostSmsRequest on each call; its reply arrives in responseSucc under
	 * MHOSTSMS, where it only hides the wait dialog.
	 */
	private void requestSmsCode() {
		smsCodeInput.startCountDown();
		MHostSmsRequest mhostSms = new MHostSmsRequest(new MHostSmsResponse(
				MPayVerifyCodeActivity.this));
		mhostSms.setToken(token);
		mhostSms.setOperType(operType);
		mhostSms.doRequest();
	}

	public class SmsTextWatcher implements TextWatcher {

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
	 * Enabled only once the field holds six or more characters; for example "12345" keeps the
	 * button off and "123456" turns it on.
	 */
	private void updateNextButton() {
		String lastSms = smsCodeInput.getText();
		if (lastSms.length() > 5) {
			nextButton.setEnabled(true);
		} else {
			nextButton.setEnabled(false);
		}
	}

	/**
	 * Reuses one CountDownHelper for the activity's lifetime, created on first use with
	 * countDownSeconds and this page as listener.
	 */
	private void startCountDown() {
		if (countDownHelper == null) {
			countDownHelper = new CountDownHelper(this.countDownSeconds);
			countDownHelper.setListener(this);
		}
		countDownHelper.runTime(1000, 0);
	}

	@Override
	public void onClick(View v) {
		// Sends the typed code together with the token and operType; the outcome arrives in
		// responseSucc under MVERIFYCODE.
		if (v.getId() == R.id.btnNext) {
			showWaitDialog("");
			MVerifyCodeRequest request = new MVerifyCodeRequest(
					new MVerifyCodeResponse(MPayVerifyCodeActivity.this));
			request.setToken(token);
			request.setOperType(operType);
			String text = smsCodeInput.getText();
			request.setVerifyCode(text);
			request.doRequest();
		} else if (v.getId() == R.id.no_receive_sms_code) {
			// The dialog's own buttons are hidden, and the dialog is handed to
			// MPayVerifyDialogListener together with this page.
			CommonDialog commonDialog = new CommonDialog(this);
			commonDialog.setTitleClearText(getString(R.string.no_receive_sms_code));
			commonDialog.setContent(getString(R.string.no_receive_sms_code_des));
			commonDialog.setButtonVisibility(View.GONE);
			commonDialog.setButtonListener(new MPayVerifyDialogListener(this, commonDialog));
			commonDialog.show();
		} else if (v.getId() == R.id.changePhone) {
			// Starts a phone change on the server; the reply comes back under VERIFYMOBILEINIT and
			// opens ChangeMobileActivity.
			ChangeMobileInitRequest request = new ChangeMobileInitRequest(
					new ChangeMobileInitResponse(MPayVerifyCodeActivity.this));
			request.setToken(token);
			request.request(null);
		}

	}

	@Override
	public void responseSucc(String operType, Object data, int resCode,
			String resMsg) {
		super.responseSucc(operType, data, resCode, resMsg);
		if (ApiPath.MHOSTSMS.getOperationType().equals(operType)) {
			hideWaitDialog();
		} else if (ApiPath.MVERIFYCODE.getOperationType().equals(operType)) {
			MVerifyCodeResponse response = (MVerifyCodeResponse) data;
			// Status "0" continues into VerifyFlow with the same token and the mobile from the
			// intent, "1" shows the server's errMsg, and any other status does nothing.
			if ("0".equals(response.body.data.status)) {
				VerifyFlow.getInstance().startVerify(this, token,
						mobile);

			} else if ("1".equals(response.body.data.status)) {
				// 验证码有误
				SingletonToast.getInstance()
						.createBottomToast(getBaseContext(), response.body.errMsg, Toast.LENGTH_LONG).show();
			}

		} else if (ApiPath.MRESULT.getOperationType().equals(operType)) {
			hideWaitDialog();
			MResultResponse resultResponse = (MResultResponse) data;
			Intent intent = new Intent(MPayVerifyCodeActivity.this,
					OperateResultActivity.class);
			// OperateResultActivity loads the class named by this extra through reflection, so the
			// value from getPendingMobile must be the name of a ResultView class.
			intent.putExtra("operateResult",
					VerifyFlow.getInstance().getPendingMobile());
			intent.putExtra("operateResultData", resultResponse);
			startActivity(intent);
		} else if (ApiPath.VERIFYMOBILEINIT.getOperationType()
				.equals(operType)) {
			ChangeMobileInitResponse changeMobileResponse = (ChangeMobileInitResponse) data;
			Intent intent = new Intent(MPayVerifyCodeActivity.this,
					ChangeMobileActivity.class);
			// flowName carries this class's name; the order data comes from the phone-change reply
			// and the token from this page.
			intent.putExtra("flowName", MPayVerifyCodeActivity.class.getName());
			intent.putExtra("orderData", changeMobileResponse.body.data);
			intent.putExtra("token", token);
			// The chosen number returns through onActivityResult under Constants.CHANGEMOBILE.
			startActivityForResult(intent, Constants.CHANGEMOBILE);
		}
	}

	@Override
	public void responseErro(String operType, String resCode, String resMsg) {
		super.responseErro(operType, resCode, resMsg);
	}

	@Override
	public void onCountDownFinished() {
		// Shown only after the page-level countdown ends, and hidden again after a phone change.
		noReceiveSmsText.setVisibility(View.VISIBLE);

	}

	@Override
	public void onCountDownRun(int currentCount, int totalCount) {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// finishFlow unwinds first, and super then still applies the normal back handling to
			// this page.
			finishFlow(operType);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode is not checked, so any returned Intent counts as a completed phone change.
		if (requestCode == Constants.CHANGEMOBILE
				&& data != null) {
			String phoneNum = data.getStringExtra("phoneNum");
			// Spaces are dropped, then the first two characters and those at positions 9 and 10
			// are kept; e.g. "138 1234 5678" becomes "13812345678" and then "13*******78". Fewer
			// than 11 characters after removing spaces makes substring throw.
			phoneNum = phoneNum.replaceAll(" ", "").substring(0, 2)
					+ "*******"
					+ phoneNum.replaceAll(" ", "").substring(9, 11);
			// The masked number is stored in VerifyFlow's extra data as well as shown on this
			// page.
			VerifyFlow.getInstance().getExtraData().put("phoneNum", phoneNum);
			phoneNumText.setText(phoneNum);
			// Ending the field's countdown and hiding the help link resets the page for the new
			// number.
			smsCodeInput.onCountDownFinished();
			noReceiveSmsText.setVisibility(View.GONE);
		} else if (requestCode == Constants.VERIFY_M) {
			// VERIFY_M is never requested from this class; any result under that code closes the
			// page.
			finish();
		}
	}
}
