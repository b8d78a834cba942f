/*
 * Verifies the user by an SMS code as the first step of the forgotten-password flow. onCreate
 * reads the token, className, masked mobile and realNameEnc from the intent and starts the SMS
 * field's countdown. It then starts this screen's Timer countdown in initViews and finally
 * requests an SMS. Next sends the entered code for validation, and on VALIDATEHOSTSMS success
 * ResetPwdVerifyIdActivity opens with the token, className and realNameEnc forwarded. The
 * countdown counter and handler are shared with outside code through static accessors, and the
 * back key unwinds to className or finishes with a cancel result.
 */
package com.valnolor.wallet.password;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valnolor.wallet.R;
import com.valnolor.wallet.customview.CEditTextSMS;
import com.valnolor.wallet.customview.CTitle;
import com.valnolor.wallet.password.model.FindPwdHostSmsRequest;
import com.valnolor.wallet.password.model.FindPwdHostSmsResponse;
import com.valnolor.wallet.password.model.FindPwdValidateHostSmsRequest;
import com.valnolor.wallet.password.model.FindPwdValidateHostSmsResponse;
import com.valnolor.wallet.pay.PayBaseActivity;
import com.valnolor.wallet.pay.model.Result;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.ActivityStack;
import unnamed.CommonDialog;
import unnamed.Constants;
import unnamed.ResetPwdClickListener;
import unnamed.ResetPwdSubmitListener;
import unnamed.ResetPwdCountdownTask;
import unnamed.ResetPwdHandler;
import unnamed.ResetPwdDialogListener;
import unnamed.ResetPwdErrorDialogListener;
import unnamed.ApiPath;

public class ResetPwdActivity extends PayBaseActivity implements View.OnClickListener {

	private CTitle titleBar;

	private TextView findPwdLink;

	private CEditTextSMS smsEditText;

	private Button nextButton;

	private TextView phoneText;

	private String maskMobile;

	private String realNameEnc;

	private String token;

	private TextView noReceiveSmsText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.verify_code_activity);
		token = getIntent().getStringExtra("token");
		className = getIntent().getStringExtra("className");
		maskMobile = getIntent().getStringExtra("maskMobile");
		realNameEnc = getIntent().getStringExtra("realNameEnc");
		smsEditText = (CEditTextSMS) findViewById(R.id.smsEditText);
		smsEditText.setRightBtnClick(new ResetPwdClickListener(this));
		// SmsInputWatcher enables Next only while the entered code has at least six characters.
		smsEditText.addTextWatcher(new SmsInputWatcher());
		smsEditText.startCountDown();
		initViews();
		requestSms();
	}

	private void requestSms() {
		FindPwdHostSmsRequest request = new FindPwdHostSmsRequest(new FindPwdHostSmsResponse(this));
		// Only the token is sent; requestSmsFromActivity lets outside code trigger this request
		// again.
		request.doRequest(token);
	}

	private void initViews() {
		titleBar = (CTitle) findViewById(R.id.title);
		nextButton = (Button) findViewById(R.id.btnNext);
		findPwdLink = (TextView) findViewById(R.id.findPwd);
		phoneText = (TextView) findViewById(R.id.text_identify_phone);
		noReceiveSmsText = (TextView) findViewById(R.id.no_receive_sms_code);
		phoneText.setText(maskMobile);
		findPwdLink.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		noReceiveSmsText.setOnClickListener(this);
		titleBar.setLeftBtnListener(new ResetPwdSubmitListener(this));
		startCountdown();
	}

	public static CEditTextSMS getSmsEditText(ResetPwdActivity resetPwdActivity) {
		return resetPwdActivity.smsEditText;
	}

	// 统计倒计时
	private Timer timer;

	private TimerTask timerTask;

	/**
	 * countdown starts at 60 only from this initializer. startCountdown does not reset it, so a
	 * restart continues from the current value.
	 */
	private int countdown = 60;

	private Handler handler = new ResetPwdHandler(this);

	private void startCountdown() {
		// Stopping first keeps at most one timer and one task alive, so repeated calls never
		// double the tick rate.
		stopCountdown();
		timer = new Timer(true);
		timerTask = new ResetPwdCountdownTask(this);
		// The task first runs after 100 ms and then every 1000 ms on the Timer's own thread, not
		// the main thread. Passing true makes that thread a daemon.
		timer.schedule(timerTask, 100, 1000);
	}

	public static void requestSmsFromActivity(ResetPwdActivity resetPwdActivity) {
		resetPwdActivity.requestSms();
	}

	public static String getClassName(ResetPwdActivity resetPwdActivity) {
		return resetPwdActivity.className;
	}

	public static void navigateBack(ResetPwdActivity resetPwdActivity, String className) {
		resetPwdActivity.returnToActivity(className);
	}

	// returns the value before decrementing
	public static int decrementCountdown(ResetPwdActivity resetPwdActivity) {
		// With countdown at 60 the caller gets 60 and the field becomes 59, so the caller sees the
		// count from before this tick.
		return resetPwdActivity.countdown--;
	}

	public static int getCountdown(ResetPwdActivity resetPwdActivity) {
		return resetPwdActivity.countdown;
	}

	public static Handler getHandler(ResetPwdActivity resetPwdActivity) {
		return resetPwdActivity.handler;
	}

	public static TextView getNoReceiveSmsText(ResetPwdActivity resetPwdActivity) {
		return resetPwdActivity.noReceiveSmsText;
	}

	public void stopCountdown() {
		// Each reference is nulled after cancelling, so a second call, or a call before any start,
		// does nothing. purge removes cancelled tasks from the timer's queue.
		if (timerTask != null) {
			timerTask.cancel();
			timerTask = null;
		}
		if (timer != null) {
			timer.cancel();
			timer.purge();
			timer = null;
		}
	}

	public void onFindPassWord(View v) {
	}

	@Override
	public void responseSucc(String operType, Object response, int resultCode, String resultMsg) {
		hideWaitDialog();
		if (ApiPath.VALIDATEHOSTSMS.getOperationType().equals(operType)) {
			Intent intent = new Intent(this, ResetPwdVerifyIdActivity.class);
			intent.putExtra("token", token);
			// className is forwarded so the later screens can unwind to the same starting screen.
			intent.putExtra("className", className);
			intent.putExtra("realNameEnc", this.realNameEnc);
			startActivity(intent);
		}

	}


	private String className;
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.findPwd:
			CommonDialog dialog = new CommonDialog(this);
			dialog.setServerVisibility(View.VISIBLE);
			dialog.setOkText("知道了");
			dialog.setButtonListener(new ResetPwdDialogListener(this, dialog));
			dialog.show();
			break;
		case R.id.btnNext:
			FindPwdValidateHostSmsRequest request = new FindPwdValidateHostSmsRequest(new FindPwdValidateHostSmsResponse(this));
			// The code is sent as typed, with no wait dialog; SmsInputWatcher's length gate is the
			// only local check.
			request.doRequest(token, smsEditText.getText());
			break;
		case R.id.no_receive_sms_code:
			CommonDialog noCodeDialog = new CommonDialog(this);
			noCodeDialog.setTitleClearText(getString(R.string.no_receive_sms_code));
			noCodeDialog.setContent(getString(R.string.no_receive_sms_code_des));
			// The buttons are hidden in this dialog, unlike the findPwd dialog, which shows a
			// "知道了" button.
			noCodeDialog.setButtonVisibility(View.GONE);
			noCodeDialog.setButtonListener(new ResetPwdErrorDialogListener(this, noCodeDialog));
			noCodeDialog.show();
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			returnToActivity(className);
		}
		return super.onKeyDown(keyCode, event);
	}

	private void returnToActivity(String className) {
		if (className != null && !"".equals(className)) {
			int index = ActivityStack.instance().getIndexByClassName(className);
			ActivityStack.instance().clearTop(index);
		} else {
			Intent intent = new Intent();
			Result result = new Result();
			result.resCode = Constants.CANCLE;
			result.resMsg = "返回";
			intent.putExtra("result", new Gson().toJson(result));
			finishWithResult(intent);
		}
	}

	class SmsInputWatcher implements TextWatcher {
		private SmsInputWatcher() {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// A length above five enables Next: "12345" keeps it disabled, "123456" enables it,
			// and deleting back below six disables it again.
			if (s.length() > 5)
				nextButton.setEnabled(true);
			else {
				nextButton.setEnabled(false);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}
	}
}
