/*
 * Collects the new payment password at the end of the forgotten-password flow and submits it in
 * two server round trips. Pressing Next checks the text locally, shows a wait dialog and asks for
 * a host salt with the token from the intent. responseSucc then sends the token, the entered text
 * and that salt in a FindSetPayPwdRequest. On success it shows a toast and posts
 * FindSetPayPwdResultRunnable two seconds later. The back key goes through returnToActivity, which
 * either unwinds the activity stack to the screen named by className or finishes with a cancel
 * result.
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
import com.valnolor.wallet.password.model.FindSetPayPwdRequest;
import com.valnolor.wallet.password.model.FindSetPayPwdResponse;
import com.valnolor.wallet.pay.PayBaseActivity;
import com.valnolor.wallet.pay.model.Result;
import com.valnolor.wallet.pwd.model.GetHostWebSaltRequest;
import com.valnolor.wallet.pwd.model.GetHostWebSaltResponse;
import com.valnolor.wallet.tools.cmbkeyboard.CumKeyboardContainer;

import unnamed.ActivityStack;
import unnamed.Constants;
import unnamed.FindPayPwdClickListener;
import unnamed.FindPwdInputListener;
import unnamed.FindSetPayPwdResultRunnable;
import unnamed.InputValidator;
import unnamed.ApiPath;

/**
 * 设置新的支付密码
 */
public class FindSetPayPwdActivity extends PayBaseActivity implements View.OnClickListener, CumKeyboardContainer.OnKeyDoneListener {

	private CEditTextPwd pwdEditText;

	private CTitle titleBar;

	private CumKeyboardContainer keyboardContainer;

	private Button nextButton;

	/**
	 * salt starts as the intent extra, which is null when ResetPwdVerifyIdActivity opens this
	 * screen because that caller puts no salt. It is replaced by the fetched host salt before the
	 * submit request uses it.
	 */
	private String salt, token;

	/**
	 * These static accessors give code outside the class access to private members. getClassName
	 * returns null when the launching intent had no className extra.
	 */
	public static String getClassName(FindSetPayPwdActivity activity) {
		return activity.className;
	}

	public static void navigateBack(FindSetPayPwdActivity activity, String className) {
		activity.returnToActivity(className);
	}

	public static Button getNextButton(FindSetPayPwdActivity activity) {
		return activity.nextButton;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reset_pay_password_activity);
		salt = getIntent().getStringExtra("salt");
		token = getIntent().getStringExtra("token");
		// className names the screen to unwind to when the flow is abandoned. A null or empty
		// value makes returnToActivity finish with a cancel result instead.
		className = getIntent().getStringExtra("className");
		initViews();
	}

	private void initViews() {
		keyboardContainer = new CumKeyboardContainer(this);
		keyboardContainer.attachKeyBoardView();
		keyboardContainer.setOnKeyDoneListener(this);
		titleBar = (CTitle) findViewById(R.id.title);
		nextButton = (Button) findViewById(R.id.btnNext);
		pwdEditText = (CEditTextPwd) findViewById(R.id.pwdEditText);
		pwdEditText.setmCmbView(keyboardContainer);
		// Next starts disabled, and nothing in this class enables it again. getNextButton is how
		// outside code reaches it.
		nextButton.setEnabled(false);
		nextButton.setOnClickListener(this);
		titleBar.setLeftBtnListener(new FindPayPwdClickListener(this));
		pwdEditText.addTextWatcher(new FindPwdInputListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Showing the custom keyboard in onResume brings it back each time the screen returns to
		// the foreground.
		pwdEditText.getEditText().showCMBKeyboardWindow();
	}

	@Override
	public void onKeyDoneClicked() {
	}

	@Override
	public void responseSucc(String operType, Object response, int resultCode, String resultMsg) {
		// Unlike ModifyValidatePayPasswordActivity, the salt branch does not show the wait dialog
		// again, so the submit request runs without one.
		hideWaitDialog();
		if (ApiPath.GETHOSTWEBSALT.getOperationType().equals(operType)) {
			salt = ((GetHostWebSaltResponse) response).body.data.salt;
			FindSetPayPwdRequest request = new FindSetPayPwdRequest(new FindSetPayPwdResponse(this));
			// The password is sent as getText() returns it, spaces included; only validatePwd
			// works on a space-stripped copy.
			request.doRequest(token, pwdEditText.getText(), salt);
		} else if (ApiPath.FINDSETPAYPWD.getOperationType().equals(operType)) {
			SingletonToast.getInstance().createToast(getBaseContext(), "支付密码设置成功！", 1000).show();
			// The two-second delay leaves time for the toast to be seen before
			// FindSetPayPwdResultRunnable runs.
			new Handler().postDelayed(new FindSetPayPwdResultRunnable(this), 2000);
		}

	}


	private GetHostWebSaltRequest saltRequest;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnNext:
			if (validatePwd(pwdEditText.getText())) {
				showWaitDialog("");
				saltRequest = new GetHostWebSaltRequest(new GetHostWebSaltResponse(this));
				saltRequest.setToken(token);
				saltRequest.doRequest();
			}
			break;
		default:
			break;
		}

	}

	boolean validatePwd(String pwd) {
		// validatePayPwd signals acceptance with the literal string "true" and otherwise returns
		// the message for warning. For example, "12 34 56" is checked as "123456".
		String result = InputValidator.validatePayPwd(pwd.replaceAll(" ", ""));
		if (!result.equals("true")) {
			warning(result);
			return false;
		}
		return true;
	}

	private String className;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key is handled here first, and super.onKeyDown still runs afterwards for
			// the same key.
			returnToActivity(className);
		}
		return super.onKeyDown(keyCode, event);
	}

	private void returnToActivity(String className) {
		// A non-empty className is looked up in ActivityStack and its index passed to clearTop.
		// Otherwise a Result with Constants.CANCLE and "返回" is serialized with Gson under "result"
		// and returned through finishWithResult.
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

}
