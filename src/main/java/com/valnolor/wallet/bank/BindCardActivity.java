/*
 * Collects a bank card number, checks its BIN with the server and moves on to the
 * phone-verification screen. onCreate wires the views and reads the flow context from the Intent:
 * token, operType, payer or user identity, flowId and protocol. It then starts a supported-bank
 * query. Both server calls answer through responseSucc, keyed by operation type. The bank list is
 * cached in supportBankItems. For HOST_TRADE_BINDING_CARD, the recognised card's bank code must
 * appear in that list before goToVerifyPhone forwards the card number and context. Leaving through
 * the title button or the back key goes through cancelAndFinish.
 */
package com.valnolor.wallet.bank;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.valnolor.wallet.R;
import com.valnolor.wallet.bank.model.QuerySupportBankRequest;
import com.valnolor.wallet.bank.model.QuerySupportBankResponse;
import com.valnolor.wallet.customview.CEditText;
import com.valnolor.wallet.customview.CTitle;
import com.valnolor.wallet.customview.SingletonToast;
import com.valnolor.wallet.pay.PayBaseActivity;
import com.valnolor.wallet.pay.model.Result;
import com.valnolor.wallet.pwd.model.SetInitResponse;
import com.valnolor.wallet.withdraw.model.CheckCardBinRequest;
import com.valnolor.wallet.withdraw.model.CheckCardBinResponse;

import java.util.ArrayList;

import unnamed.ApiPath;
import unnamed.BindCardClickListener;
import unnamed.CardNumberFormatter;
import unnamed.CommonDialog;
import unnamed.Constants;
import unnamed.DismissConfirmListener;
import unnamed.IdCardListener;
import unnamed.PayMethodsResponse;

public class BindCardActivity extends PayBaseActivity implements View.OnClickListener{
	private CTitle titleBar;
	private TextView nameView;
	private TextView identifyView;
	private CEditText idCardEdit;
	private ImageView explainView;
	private Button nextButton;
	private RelativeLayout bankInfoLayout;
	private CheckCardBinResponse.CheckCardBin checkCardBin;
	private String token;
	private PayMethodsResponse.PayerInfo payerInfo;
	private String flowId;
	private String operType;
	private String orderAmount;
	private ArrayList<QuerySupportBankResponse.QuerySupportBankItem> supportBankItems;
	private SetInitResponse.Protocol protocol;
	// 用户获取身份证和姓名
	private String realName;
	private String identityCard;

	/**
	 * These static accessors let listener classes outside this one cancel the screen or reach the
	 * next button, although both members are private.
	 */
	public static void cancelFromListener(BindCardActivity activity){
		activity.cancelAndFinish();
	}
	public static Button getNextButton(BindCardActivity activity){
		return activity.nextButton;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bind_card_activity);
		// Order matters here: initViews must run first because readIntentExtras writes the name
		// and ID into views it looks up.
		initViews();
		readIntentExtras();
		initTitleBar();
		// The list arrives later in responseSucc, and until then supportBankItems stays null.
		querySupportBanks();
	}

	private void querySupportBanks() {
		QuerySupportBankResponse response = new QuerySupportBankResponse(this);
		QuerySupportBankRequest request = new QuerySupportBankRequest(response);
		request.doRequest(token, operType);
	}

	private void initTitleBar() {
		CTitle title= (CTitle)findViewById(R.id.title);
		title.setLeftBtnListener(new BindCardClickListener(this));
	}

	private void cancelAndFinish() {
		// A null operType makes the caller receive RESULT_CANCELED with a JSON Result carrying the
		// cancel code. With any operType the screen just finishes and sets no result.
		if(operType == null){
			Intent intent = new Intent();
			Result result = new Result();
			result.resCode = Constants.CANCLE;
			result.resMsg = "返回";
			String res = new Gson().toJson(result);
			intent.putExtra("result", res);
			setResult(Activity.RESULT_CANCELED, intent);
			finish();
		}else{
			finish();
		}
	}

	private void initViews() {
		titleBar = (CTitle) findViewById(R.id.title);
		nameView = (TextView) findViewById(R.id.name);
		identifyView = (TextView) findViewById(R.id.identify);
		idCardEdit = (CEditText) findViewById(R.id.idCard);
		explainView = (ImageView) findViewById(R.id.explain);
		nextButton = (Button) findViewById(R.id.btnNext);
		bankInfoLayout = (RelativeLayout) findViewById(R.id.bankInfoR);
		bankInfoLayout.setVisibility(View.GONE);
		idCardEdit.setLabel(getString(R.string.bank_card_code), 52.0F);
		idCardEdit.setListener(new IdCardListener(this));
		explainView.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		// Card text is read with spaces removed wherever it is sent, so display spacing never
		// reaches a request.
		addIdCardWatcher(idCardEdit);
	}

	private void readIntentExtras() {
		token = getIntent().getStringExtra("token");
		operType=getIntent().getStringExtra("operType");
		orderAmount = getIntent().getStringExtra("orderAmount");
		payerInfo = (PayMethodsResponse.PayerInfo) getIntent().getSerializableExtra("payerInfo");
		flowId = getIntent().getStringExtra("flowId");
		realName = getIntent().getStringExtra("realName");// 用户姓名
		identityCard = getIntent().getStringExtra("identityCard");// 身份证号
		protocol = (SetInitResponse.Protocol) getIntent().getSerializableExtra("protocol");
		// Without an operType, null or empty, the name and ID come from the realName and
		// identityCard extras. In that case a withhold-authority flowId sets operType to
		// WITH_HOLD_PROTOCOL, which the phone screen uses to pick the withhold SMS request. With
		// an operType, the payer info, when present, fills both views instead.
		if(operType == null || "".equals(operType)){
			nameView.setText(realName);
			identifyView.setText(identityCard);
			if("handle_withhold_authority".equals(flowId)){
				operType = "WITH_HOLD_PROTOCOL";
			}
		}else if(payerInfo != null){
			nameView.setText(payerInfo.payerName);
			identifyView.setText(payerInfo.payerCertNo);
		}
	}

	public void onSupportBank(View v){
		//调起支持的银行界面
		Intent intent=new Intent(this,SupportBankActivity.class);
		// The cached list is passed as is and is still null if the bank query has not answered.
		intent.putExtra("supportBankItems", supportBankItems);
		intent.putExtra("token", token);
		startActivity(intent);
	}

	@Override
	public void responseSucc(String opType, Object obj, int status, String backNo) {
		hideWaitDialog();
		// A recognised card ("Y") under HOST_TRADE_BINDING_CARD must pass the supported-bank
		// check. Any other recognised card, and any card that is not recognised, goes straight on;
		// the next screen offers a bank chooser for the latter.
		if(ApiPath.CHECKCARDBIN.getOperationType().equals(opType)){
			checkCardBin = ((CheckCardBinResponse) obj).body.data;
			if("Y".equals(checkCardBin.isDistinguish)){
				if("HOST_TRADE_BINDING_CARD".equals(operType)){
					// If the list has not loaded, the query is sent again and the method returns.
					// Nothing resubmits the card check, so the user must press next again.
					if(supportBankItems == null){
						querySupportBanks();
						return;
					}
					// The loop opens the next screen once for each list item whose bank code
					// matches. A null bankCode shows the unsupported toast on the first pass. When
					// nothing matches, or the list is empty, nothing happens; for example, a code
					// matching none of three items leaves the user here with no message.
					for(int j=0; j<supportBankItems.size(); j++){
						if(checkCardBin.bankCode == null){
							SingletonToast.getInstance().createBottomToast(getBaseContext(), "暂不支持该银行卡！", Toast.LENGTH_LONG).show();
							return;
						}
						if(checkCardBin.bankCode != null && checkCardBin.bankCode.equals(supportBankItems.get(j).bankCode)){
							goToVerifyPhone();
						}
					}
				}else{
					goToVerifyPhone();
				}
			}else{
				goToVerifyPhone();
			}
		}
		// This is not an else branch, so both checks run for every response; an opType matches at
		// most one of them.
		if(ApiPath.QUERYSUPPORTBANK.getOperationType().equals(opType)){
			supportBankItems = ((QuerySupportBankResponse) obj).body.data.items;
		}
	}

	private void goToVerifyPhone(){
		Intent intent = new Intent(this,BindCardVerifyPhoneActivity.class);
		intent.putExtra("cardNo", idCardEdit.getText().replaceAll(" ",""));
		intent.putExtra("protocol", protocol);
		intent.putExtra("checkCardBin", checkCardBin);
		intent.putExtra("operType", operType);
		intent.putExtra("token", token);
		intent.putExtra("flowId", flowId);
		// quota, dayQuota and cardId pass straight through from this screen's own Intent.
		intent.putExtra("quota", getIntent().getStringExtra("quota")); // 绑卡快捷支付单笔限额
		intent.putExtra("dayQuota", getIntent().getStringExtra("dayQuota")); // 绑卡快捷支付单日限额
		intent.putExtra("cardId", getIntent().getStringExtra("cardId"));
		intent.putExtra("orderAmount", orderAmount);
		// supportBankItems may still be null at this point.
		intent.putExtra("supportBankItems", supportBankItems);
		startActivity(intent);
	}


	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.explain) {
			CommonDialog dialog = new CommonDialog(this);
			dialog.setTitleClearText(getString(R.string.cardholder_explain));
			dialog.setContent(getString(R.string.cardholder_explain_des));
			// The explanation dialog is shown without its button row.
			dialog.setButtonVisibility(View.GONE);
			dialog.setButtonListener(new DismissConfirmListener(this, dialog));
			dialog.show();
		} else if (v.getId() == R.id.btnNext) {
			// The wait dialog is hidden at the start of responseSucc.
			showWaitDialog("");
			CheckCardBinResponse response = new CheckCardBinResponse(this);
			CheckCardBinRequest request = new CheckCardBinRequest(response);
			request.doRequest(token,idCardEdit.getText().replaceAll(" ", ""),operType,orderAmount);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back cancels through cancelAndFinish and is still passed on to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			cancelAndFinish();
		}
		return super.onKeyDown(keyCode, event);
	}
	public void addIdCardWatcher(CEditText editText){
		CardNumberFormatter cardNumberFormatter = new CardNumberFormatter(this,editText);
		editText.addTextWatcher(cardNumberFormatter);
	}
}
