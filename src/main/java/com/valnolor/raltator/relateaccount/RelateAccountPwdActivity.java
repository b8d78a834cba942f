/*
 * Collects the payment password that links a partner account to the wallet. The submit button's
 * listener starts a salt request. On GETSALT, responseSucc sends a RelationPartnerRequest with the
 * partner id, the trimmed password and the salt. On RELATIONPARTNER it opens
 * RelateAccountResultActivity for a result and closes once that screen returns OK. Error codes
 * choose one of three dialogs or a plain warning.
 */
package com.valnolor.raltator.relateaccount;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.TextView;

import com.valnolor.wallet.customview.CEditTextPwd;
import com.valnolor.wallet.customview.CTitle;
import com.valnolor.raltator.R;
import com.valnolor.raltator.comm.BaseActivityW;
import com.valnolor.raltator.customview.CWDialog;
import com.valnolor.raltator.login.model.GetSaltResponse;
import com.valnolor.raltator.relateaccount.model.RelationPartnerRequest;
import com.valnolor.raltator.relateaccount.model.RelationPartnerResponse;

import unnamed.ApiAction;
import unnamed.Constants;
import unnamed.DialPhoneDialogListener;
import unnamed.PwdActivityButtonListener;
import unnamed.PwdExitDialogListener;
import unnamed.PwdForgotDialogListener;
import unnamed.SaltRequestClickListener;
import unnamed.WealthPwdForgotDialogListener;

public class RelateAccountPwdActivity extends BaseActivityW {
	private String partnerId;
	private Button submitButton;
	private CEditTextPwd pwdEditText;
	private TextView partnerNameLabel;
	private String partnerName;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.relate_account_pwd_activity);
		partnerId = getIntent().getStringExtra("partnerId");
		partnerName= getIntent().getStringExtra("partnerName");
		
		initTitle();
		initViews();
	}
	
	/**
	 * Static wrappers let listener classes outside this class show the abandon dialog, read the
	 * partner name and reach the password field.
	 */
	public static void callShowAbandonDialog(RelateAccountPwdActivity activity) {
		activity.showAbandonDialog();
	}

	public static String getPartnerName(RelateAccountPwdActivity activity) {
		return activity.partnerName;
	}

	public static CEditTextPwd getPwdEditText(RelateAccountPwdActivity activity) {
		return activity.pwdEditText;
	}

	private void initTitle() {
		CTitle title = (CTitle)findViewById(R.id.title);
	
		title.setLeftBtnListener(new PwdActivityButtonListener(this));
	}

	/**
	 * The OK button continues linking and the cancel button confirms leaving;
	 * PwdExitDialogListener handles both.
	 */
	private void showAbandonDialog() {
		CWDialog dialog = new CWDialog(RelateAccountPwdActivity.this);
		dialog.setTitle(getString(R.string.remind));
		dialog.setMsg("返回即视为放弃关联此账号");
		dialog.setBtnOkTxt("继续关联");
		dialog.setBtnCancleTxt("确认取消");
		dialog.setClickDialogListener(new PwdExitDialogListener(this, dialog));
		dialog.show();		
	}
	
	private void initViews() {
		pwdEditText = (CEditTextPwd)findViewById(R.id.accountPwd);
		PasswordTextWatcher pwdTextWatcher = new PasswordTextWatcher();
		pwdEditText.addTextWatcher(pwdTextWatcher);
		// The clear icon starts hidden; PasswordTextWatcher shows it once text exists.
		pwdEditText.setClearIconVisible(false);
		submitButton = (Button)findViewById(R.id.btnOK);
		submitButton.setOnClickListener(new SaltRequestClickListener(RelateAccountPwdActivity.this));
		partnerNameLabel = (TextView)findViewById(R.id.partnerNameLabel);
		partnerNameLabel.setText(partnerName);
	}
	
	private void updateSubmitButton() {
		// Submit is enabled only at 8 or more characters; 7 leave it disabled, 8 enable it.
		if(pwdEditText.getText().length() > 7) {
			submitButton.setEnabled(true);
		} else {
			submitButton.setEnabled(false);
		}
	}
	
	@Override
	public void responseSucc(String action, Object resBody, int errorType, String errorMsg) {
		super.responseSucc(action, resBody, errorType, errorMsg);
		if(ApiAction.GETSALT.getAction().equals(action)) {
			// Two-step flow: the salt from this response is sent together with the password in the
			// relation request.
			String salt = ((GetSaltResponse)resBody).body.data.salt;
			RelationPartnerRequest relationRequest = new RelationPartnerRequest(new RelationPartnerResponse(this));
			relationRequest.setPartnerId(partnerId);
			// The password is trimmed before sending, so leading and trailing spaces are not
			// transmitted.
			relationRequest.setPayPassword(pwdEditText.getText().trim());
			relationRequest.setSalt(salt);
			relationRequest.doRequest();
		} else if(ApiAction.RELATIONPARTNER.getAction().equals(action)) {
			hideWaitDialog();
			// The response's refMemberId is forwarded as "partnerMemberId"; partnerName comes from
			// this screen's own extras.
			RelationPartnerResponse response = (RelationPartnerResponse)resBody;
			Intent intent = new Intent(this, RelateAccountResultActivity.class);
			intent.putExtra("partnerId", response.body.data.partnerId);
			intent.putExtra("walletMemberId", response.body.data.walletMemberId);
			intent.putExtra("partnerMemberId", response.body.data.refMemberId);
			intent.putExtra("partnerName", partnerName);
			// This screen closes once the result screen returns RESULT_OK.
			startActivityForResult(intent, Constants.RELATEIDCODE);
			// RESULT_OK is set now, so whichever screen started this one receives OK when it later
			// finishes.
			setResult(RESULT_OK, new Intent());
		}
	}
	
	@Override
	public void responseErro(String action, String errorCode, String errorMsg) {
		hideWaitDialog();
		// Order matters: the exact "F1004" goes to the wrong-password dialog before the contains
		// test, so only suffixed codes such as "F1004_1" reach the forgot-password dialog.
		if(errorCode.equals("F1004")) {
			showWrongPwdDialog(errorMsg);
		} else if(errorCode.contains("F1004_")) {
			showForgetPwdDialog(errorMsg);
		} else if(errorCode.equals("F0008")) {
			showCustomServiceDialog(errorMsg);
		} else {
			warning(errorMsg);   
		}
	}
	
	/**
	 * Offers re-entering the password or the forgot-password path; PwdForgotDialogListener handles
	 * the choice.
	 */
	public void showWrongPwdDialog(String errorMessage) {
		CWDialog dialog = new CWDialog(this);
		dialog.setTitle(getString(R.string.remind));
		dialog.setBtnOkTxt(getString(R.string.again_input_pwd));
		dialog.setBtnCancleTxt(getString(R.string.forget_pwd));
		dialog.setMsg(errorMessage);
		dialog.setClickDialogListener(new PwdForgotDialogListener(this, dialog));
		dialog.show();
	}
	
	private void showForgetPwdDialog(String errorMessage) {
		CWDialog dialog = new CWDialog(this);
		dialog.setTitle(getString(R.string.remind));
		dialog.setBtnOkTxt(getString(R.string.sure));
		dialog.setBtnCancleTxt(getString(R.string.forget_pwd));
		dialog.setMsg(errorMessage);
		// Same layout as the wrong-password dialog, but with a confirm button and a different
		// listener.
		dialog.setClickDialogListener(new WealthPwdForgotDialogListener(this, dialog));
		dialog.show();
	}
	
	private void showCustomServiceDialog(String errorMessage) {
		CWDialog dialog = new CWDialog(this);
		dialog.setTitle(getString(R.string.remind));
		dialog.setBtnOkTxt(getString(R.string.sure));
		dialog.setBtnCancleTxt(getString(R.string.custom_service));
		dialog.setMsg(errorMessage);
		// The cancel button carries the customer-service label; DialPhoneDialogListener handles
		// the click.
		dialog.setClickDialogListener(new DialPhoneDialogListener(this, dialog));
		dialog.show();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK from the result screen closes this one; any other result keeps it open.
		if(requestCode == Constants.RELATEIDCODE && resultCode == RESULT_OK) {
			this.finish();
		}
	}
	
	public class PasswordTextWatcher implements TextWatcher {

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
			// Runs on every edit: the clear icon follows whether text is present, then the submit
			// button's state is re-checked.
			if (s.length() > 0) {
				pwdEditText.setClearIconVisible(true);
			} else {
				pwdEditText.setClearIconVisible(false);
			}
			updateSubmitButton();
		}

	}
}
