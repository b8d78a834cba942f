/*
 * Asks for the phone number tied to the card from the previous screen. It also shows the bank,
 * recognised or chosen by the user, and an optional protocol consent. It then sends the SMS
 * request that matches the flow before moving to the SMS code screen. onCreate reads the card
 * context, and checkCardBin must be in the Intent because bankCode is copied from it at once.
 * updateNextEnabled enables the next button once the protocol box is checked and the number is
 * long enough. On click, the number is validated, and flowId and operType choose between a
 * bind-card SMS, a withhold binding SMS and a quick-pay binding request. Each successful response
 * reaches goToSmsCode.
 */
package com.valnolor.wallet.bank;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valnolor.wallet.R;
import com.valnolor.wallet.bank.model.BindBankCardVerifySmsRequest;
import com.valnolor.wallet.bank.model.BindBankCardVerifySmsResponse;
import com.valnolor.wallet.bank.model.QuerySupportBankResponse;
import com.valnolor.wallet.comm.WebViewH5Activity;
import com.valnolor.wallet.customview.CEditText;
import com.valnolor.wallet.customview.CTitle;
import com.valnolor.wallet.customview.SingletonToast;
import com.valnolor.wallet.entrust.model.BindingSMSRequest;
import com.valnolor.wallet.entrust.model.BindingSMSResponse;
import com.valnolor.wallet.pay.PayBaseActivity;
import com.valnolor.wallet.pay.model.BindCardPayRequest;
import com.valnolor.wallet.pay.model.BindCardPayResponse;
import com.valnolor.wallet.pwd.ProtocolActivity;
import com.valnolor.wallet.pwd.model.SetInitResponse;
import com.valnolor.wallet.withdraw.model.CheckCardBinResponse;

import java.util.ArrayList;

import unnamed.ApiPath;
import unnamed.BindCardVerifyPhoneCheckedListener;
import unnamed.BindCardVerifyPhoneClickListener;
import unnamed.BindCardVerifyPhoneDialogListener;
import unnamed.BindCardPhoneNumberFormatWatcher;
import unnamed.CommonDialog;
import unnamed.InputValidator;
import unnamed.PhoneListener;

public class BindCardVerifyPhoneActivity extends PayBaseActivity implements View.OnClickListener {
	private RelativeLayout bankLayout;
	private RelativeLayout protocolLayout;
	private TextView bankNameView;
	private ImageView explainView;
	private CEditText phoneEdit;
	private Button nextButton;
	private CheckBox protocolCheck;
	private TextView protocolView;
	private CheckCardBinResponse.CheckCardBin checkCardBin;
	private ArrayList<QuerySupportBankResponse.QuerySupportBankItem> supportBankItems;
	private String shortBankName;
	private String token;
	private SetInitResponse.Protocol protocol;
	private String cardNo;
	private String operType;
	/**
	 * bankCode starts as the BIN result's bank code and is replaced by the bank picked in
	 * ChooseBankCardActivity.
	 */
	private String bankCode;

	public static void finishFromListener(BindCardVerifyPhoneActivity activity) {
		activity.finishSelf();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bind_card_verify_phone_activity);
		token = getIntent().getStringExtra("token");
		protocol = (SetInitResponse.Protocol) getIntent().getSerializableExtra("protocol");
		checkCardBin = (CheckCardBinResponse.CheckCardBin) getIntent().getSerializableExtra("checkCardBin");
		supportBankItems = (ArrayList<QuerySupportBankResponse.QuerySupportBankItem>) getIntent().getSerializableExtra("supportBankItems");
		operType = getIntent().getStringExtra("operType");
		cardNo = getIntent().getStringExtra("cardNo");
		// This screen requires the checkCardBin extra, which is read here without a null check.
		bankCode = checkCardBin.bankCode;
		// initViews runs after the extras are read because it uses protocol and checkCardBin.
		initViews();
		initTitleBar();
	}

	private void initViews() {
		bankLayout = (RelativeLayout) findViewById(R.id.nameLayout);
		protocolLayout = (RelativeLayout) findViewById(R.id.layout_protocol);
		bankNameView = (TextView) findViewById(R.id.bankName);
		explainView = (ImageView) findViewById(R.id.explain);
		phoneEdit = (CEditText) findViewById(R.id.phoneNum);
		nextButton = (Button) findViewById(R.id.btnNext);
		protocolCheck = (CheckBox) findViewById(R.id.agreementProtocol);
		protocolView = (TextView) findViewById(R.id.viewProtocol);
		// The protocol row is shown only when protocol has at least one item. The viewProtocol
		// click handler relies on that, since it reads items without checks.
		if (null != protocol && null != protocol.items && protocol.items.size() > 0){
			protocolLayout.setVisibility(View.VISIBLE);
		}else{
			protocolLayout.setVisibility(View.GONE);
		}	
		// For a recognised card the bank name is fixed and the row disabled. For "N" the row is
		// clickable to choose a bank. Any other value leaves the row as the layout defines it.
		if ("Y".equals(checkCardBin.isDistinguish)) {
			bankNameView.setText(checkCardBin.shortBankName);
			findViewById(R.id.arrow_right).setVisibility(View.GONE);
			bankLayout.setEnabled(false);
		} else if ("N".equals(checkCardBin.isDistinguish)) {
			findViewById(R.id.arrow_right).setVisibility(View.VISIBLE);
			bankNameView.setHint(getString(R.string.pls_choose_bank));
			bankLayout.setEnabled(true);
		}
		phoneEdit.setLabel(getString(R.string.mobile_number), 33.0F);
		phoneEdit.setListener(new PhoneListener(this));
		addPhoneWatcher(phoneEdit);
		// The box starts checked, so at first only the phone length decides the button.
		protocolCheck.setChecked(true);
		protocolCheck.setOnCheckedChangeListener(new BindCardVerifyPhoneCheckedListener(this));
		protocolView.setText(buildProtocolText(" 同意《用户协议》"));
		protocolView.setOnClickListener(this);
		protocolView.setMovementMethod(LinkMovementMethod.getInstance());
		nextButton.setOnClickListener(this);
		explainView.setOnClickListener(this);
		bankLayout.setOnClickListener(this);
	}

	private void initTitleBar() {
		CTitle title = (CTitle) findViewById(R.id.title);
		title.setLeftBtnListener(new BindCardVerifyPhoneClickListener(this));
	}

	private void finishSelf() {
		finish();
	}

	public void updateNextEnabled() {
		// The check counts the text as shown, spaces included. For example, 11 digits typed
		// without spaces give length 11 and enable the button, while 10 digits do not.
		if (protocolCheck.isChecked() && phoneEdit.getText().length() > 10) {
			nextButton.setEnabled(true);
		} else {
			nextButton.setEnabled(false);
		}
	}
	
	private SpannableString buildProtocolText(String str) {
		SpannableString ss = new SpannableString(str);
		// Text before 《 gets one colour and the text from 《 to the end another. For " 同意《用户协议》",
		// indexOf gives 3, so the spans are [0,3) and [3,9). The string must contain 《, since -1
		// would make the span range invalid.
		ss.setSpan(new ForegroundColorSpan(0xff333333), 0, str.indexOf("《"),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new ForegroundColorSpan(0xff00a0e8), str.indexOf("《"),
				str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return ss;
	}

	public void addPhoneWatcher(CEditText editText) {
		BindCardPhoneNumberFormatWatcher phoneNumberFormatWatcher = new BindCardPhoneNumberFormatWatcher(this, editText);
		phoneEdit.addTextWatcher(phoneNumberFormatWatcher);
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.explain) {
			CommonDialog dialog = new CommonDialog(this);
			dialog.setTitleClearText(getString(R.string.cardphone_explain));
			dialog.setContent(getString(R.string.cardphone_explain_des));
			dialog.setButtonVisibility(View.GONE);
			dialog.setButtonListener(new BindCardVerifyPhoneDialogListener(this, dialog));
			dialog.show();
		} else if (view.getId() == R.id.nameLayout) {
			Intent intent = new Intent(this, ChooseBankCardActivity.class);
			intent.putExtra("shortBankName", shortBankName);
			intent.putExtra("token", token);
			// Request code 1010 pairs with the check in onActivityResult.
			startActivityForResult(intent, 1010);
		} else if (view.getId() == R.id.viewProtocol) {
			// More than one item opens the protocol list. Exactly one item opens a web page whose
			// address is domain followed by that item's parameter.
			if(protocol.items.size()>1){
				Intent intent = new Intent(this, ProtocolActivity.class);
				intent.putExtra("protocol", protocol);
				startActivity(intent);
			}else{
				Intent intent = new Intent(this,WebViewH5Activity.class);  
				intent.putExtra("proUrl", protocol.domain + protocol.items.get(0).parameter);
		        intent.putExtra("title", getResources().getString(R.string.user_pro));
		        startActivity(intent);
			}
		} else if (view.getId() == R.id.btnNext) {
			if (!InputValidator.isValidPhone(phoneEdit.getText().replace(" ", ""))) {
				SingletonToast.getInstance().createToast(this, getString(R.string.input_phone_invalid), Toast.LENGTH_LONG).show();
			} else {
				// equals is called on the flowId extra directly, so this click needs that extra.
				// This check and the operType check below are independent: a
				// HOST_SINGLE_BINDING_CARD flow that also has an operType sends both requests.
				if(getIntent().getStringExtra("flowId").equals("HOST_SINGLE_BINDING_CARD")){
					showWaitDialog("");
					BindBankCardVerifySmsResponse response = new BindBankCardVerifySmsResponse(this);
					BindBankCardVerifySmsRequest request = new BindBankCardVerifySmsRequest(response);
					request.doRequest(token, bankCode, getIntent().getStringExtra("cardNo"), phoneEdit.getText().replaceAll(" ", ""));
				}
				// WITH_HOLD_PROTOCOL sends the withhold binding SMS, and any other non-empty
				// operType sends the quick-pay binding request. A null or empty operType sends
				// neither.
				if(operType != null && !"".equals(operType)){
					if("WITH_HOLD_PROTOCOL".equals(operType)){
						submitBindingSms();
					}else{
						submitBindingPay();
					}
				}
			}
		}
	}
	private void submitBindingSms() {
		showWaitDialog("");
		BindingSMSResponse mResponse = new BindingSMSResponse(this);
		BindingSMSRequest mRequest =
				new BindingSMSRequest(mResponse);
		mRequest.setToken(token);
		mRequest.setBankCardNo(cardNo);
		// The BIN bank code is used when present, otherwise the chosen bankCode. Since bankCode
		// starts as the BIN code, the two differ only after a bank is picked for a card with no
		// code.
		if(checkCardBin.bankCode != null){
			mRequest.setBankCode(checkCardBin.bankCode);
		}else{
			mRequest.setBankCode(bankCode);
		}
		mRequest.setCardType(checkCardBin.cardType);
		mRequest.setCardAttr("C");
		mRequest.setMobile(phoneEdit.getText().replaceAll(" ", ""));
		mRequest.doRequest();
	}
	private void submitBindingPay() {
		showWaitDialog("");
		BindCardPayResponse response = new BindCardPayResponse(this);
		BindCardPayRequest mRequest = new BindCardPayRequest(response);
		mRequest.setToken(token);
		mRequest.setBankCardNo(cardNo);
		if(checkCardBin.bankCode != null){
			mRequest.setBankCode(checkCardBin.bankCode);
		}else{
			mRequest.setBankCode(bankCode);
		}
		mRequest.setPhoneNo(phoneEdit.getText().replaceAll(" ", ""));
		mRequest.setPayMethod("quick_pay");
		mRequest.doRequest();
	}
	private void goToSmsCode() {
		Intent intent = new Intent(this,BindCardVerifySmsCodeActivity.class);
		intent.putExtra("cardNo", cardNo);
		// The phone number goes on without spaces, and bankCode carries any bank the user picked.
		intent.putExtra("phoneNum", phoneEdit.getText().replaceAll(" ", ""));
		intent.putExtra("checkCardBin", checkCardBin);
		intent.putExtra("operType", operType);
		intent.putExtra("token", getIntent().getStringExtra("token"));
		intent.putExtra("flowId", getIntent().getStringExtra("flowId"));
		intent.putExtra("quota", getIntent().getStringExtra("quota")); // 绑卡快捷支付单笔限额
		intent.putExtra("dayQuota", getIntent().getStringExtra("dayQuota")); // 绑卡快捷支付单日限额
		intent.putExtra("cardId", getIntent().getStringExtra("cardId"));
		intent.putExtra("bankCode", bankCode);
		startActivity(intent);
	}

	@Override
	public void responseSucc(String opType, Object obj, int status, String backNo) {
		hideWaitDialog();
		// All three operations lead to the same screen, and the response object is not read.
		if (ApiPath.BINDCARDSMS.getOperationType().equals(opType)) {
			goToSmsCode();
		}else 
		if (ApiPath.BINDINGSMS.getOperationType().equals(opType)) {
			goToSmsCode();
		}else
		if (ApiPath.PAY.getOperationType().equals(opType)) {
			goToSmsCode();
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back finishes the screen and is still passed on to super.
			finishSelf();
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The result code is not checked, only that data exists. data is null when the chooser
		// closes without setting a result Intent, and then the bank stays unchanged.
		if (requestCode == 1010 && data != null) {
			shortBankName = data.getStringExtra("shortBankName");
			bankCode = data.getStringExtra("bankCode");
			bankNameView.setText(data.getStringExtra("shortBankName"));
		}
	}
}
