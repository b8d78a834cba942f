/*
 * Checks the user's ID number after SMS verification in the forgotten-password flow. The
 * realNameEnc value from the intent is shown in the trueName text. Next shows a wait dialog and
 * asks for an ID salt with the token. responseSucc then sends the token, the trimmed ID text and
 * that salt for identity validation. On VALIDATEIDENTITY success FindSetPayPwdActivity opens with
 * the token and className, and the back key unwinds to className or finishes with a cancel result.
 */
package com.valnolor.wallet.password;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valnolor.wallet.R;
import com.valnolor.wallet.customview.CEditText;
import com.valnolor.wallet.customview.CTitle;
import com.valnolor.wallet.password.model.GetSaltRequest;
import com.valnolor.wallet.password.model.GetSaltResponse;
import com.valnolor.wallet.password.model.PwdValidateIdentityRequest;
import com.valnolor.wallet.password.model.PwdValidateIdentityResponse;
import com.valnolor.wallet.pay.PayBaseActivity;
import com.valnolor.wallet.pay.model.Result;

import unnamed.ActivityStack;
import unnamed.Constants;
import unnamed.ResetPwdVerifyIdClickListener;
import unnamed.ResetPwdVerifyIdTextWatcher;
import unnamed.ApiPath;

/**
 * 忘记密码跳转到此页面，验证身份信息
 */
public class ResetPwdVerifyIdActivity extends PayBaseActivity implements View.OnClickListener {

	private CTitle titleBar;

	private CEditText idCodeEditText;

	private Button nextButton;

	private TextView trueNameText;

	private String token;

	/**
	 * The request object is kept in a field while it is outstanding; its result comes back through
	 * responseSucc.
	 */
	private GetSaltRequest saltRequest;

	private String realNameEnc;

	private String className;

	public static String getClassName(ResetPwdVerifyIdActivity resetPwdVerifyIdActivity) {
		return resetPwdVerifyIdActivity.className;
	}

	public static void navigateBack(ResetPwdVerifyIdActivity resetPwdVerifyIdActivity, String className) {
		resetPwdVerifyIdActivity.returnToActivity(className);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.identity_verification_activity);
		token = getIntent().getStringExtra("token");
		className = getIntent().getStringExtra("className");
		realNameEnc = getIntent().getStringExtra("realNameEnc");
		initViews();
	}

	public static CEditText getIdCodeEditText(ResetPwdVerifyIdActivity resetPwdVerifyIdActivity) {
		return resetPwdVerifyIdActivity.idCodeEditText;
	}

	private void initViews() {
		titleBar = (CTitle) findViewById(R.id.title);
		trueNameText = (TextView) findViewById(R.id.trueName);
		idCodeEditText = (CEditText) findViewById(R.id.idCode);
		nextButton = (Button) findViewById(R.id.btnNext);
		trueNameText.setText(realNameEnc);
		idCodeEditText.setLabel(getString(R.string.id_number), 43.0F);
		titleBar.setLeftBtnListener(new ResetPwdVerifyIdClickListener(this));
		idCodeEditText.addTextWatcher(new ResetPwdVerifyIdTextWatcher(this));
		nextButton.setOnClickListener(this);
	}

	public static Button getNextButton(ResetPwdVerifyIdActivity resetPwdVerifyIdActivity) {
		return resetPwdVerifyIdActivity.nextButton;
	}

	@Override
	public void responseSucc(String operType, Object response, int resultCode, String resultMsg) {
		// The wait dialog is closed for both steps and is not shown again before the validation
		// request.
		hideWaitDialog();
		if (ApiPath.GETIDCARDSALT.getOperationType().equals(operType)) {
			salt = ((GetSaltResponse) response).body.data.salt;
			PwdValidateIdentityRequest vRequest = new PwdValidateIdentityRequest(new PwdValidateIdentityResponse(this));
			// trim removes only surrounding whitespace from the ID text; any inner spaces are
			// sent.
			vRequest.sendRequest(token, idCodeEditText.getText().trim(), salt);
		} else if (ApiPath.VALIDATEIDENTITY.getOperationType().equals(operType)) {
			Intent intent = new Intent(ResetPwdVerifyIdActivity.this, FindSetPayPwdActivity.class);
			intent.putExtra("token", token);
			intent.putExtra("className", className);
			// No salt is forwarded, so FindSetPayPwdActivity fetches its own host salt before
			// submitting. Request code 1000 identifies this launch.
			startActivityForResult(intent, 1000);
		}

	}

	/**
	 * salt is set only by the GETIDCARDSALT response, so it stays null until the first Next press
	 * completes its salt request.
	 */
	private String salt;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnNext:
			showWaitDialog("");
			saltRequest = new GetSaltRequest(new GetSaltResponse(this));
			saltRequest.setToken(token);
			saltRequest.request(null);
			break;
		default:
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
		// The rule matches the other find-flow screens: a non-empty className unwinds through
		// ActivityStack.clearTop. Otherwise the screen finishes with a Gson-serialized cancel
		// Result under "result".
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
