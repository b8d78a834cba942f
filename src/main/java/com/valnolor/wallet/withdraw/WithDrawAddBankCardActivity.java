/*
 * Collects a new bank card for withdrawal. On start it asks the server for the holder's masked
 * name and ID number. The user types a card number, and tapping the bank row either queries the
 * card BIN or opens a manual bank chooser; both paths fill bankCode and the bank name. Next binds
 * the card and then reloads the card list. The list reply closes this screen in one of two ways,
 * depending on whether the withdrawal card chooser is on the activity stack. Text watchers built
 * outside this class reach its private state through the static accessors.
 */
package com.valnolor.wallet.withdraw;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnolor.wallet.R;
import com.valnolor.wallet.bank.ChooseBankCardActivity;
import com.valnolor.wallet.customview.CEditText;
import com.valnolor.wallet.pay.PayBaseActivity;
import com.valnolor.wallet.withdraw.model.BankCardInfoRequest;
import com.valnolor.wallet.withdraw.model.BankCardInfoResponse;
import com.valnolor.wallet.withdraw.model.BindCardInitRequest;
import com.valnolor.wallet.withdraw.model.BindCardInitResponse;
import com.valnolor.wallet.withdraw.model.BindCardInitResponse.BindCardInit;
import com.valnolor.wallet.withdraw.model.BindCardRequest;
import com.valnolor.wallet.withdraw.model.BindCardResponse;
import com.valnolor.wallet.withdraw.model.CheckCardBinRequest;
import com.valnolor.wallet.withdraw.model.CheckCardBinResponse;
import com.valnolor.wallet.withdraw.model.CheckCardBinResponse.CheckCardBin;

import unnamed.ActivityStack;
import unnamed.CommonDialog;
import unnamed.IdCardWatcher;
import unnamed.BankCardNumberWatcher;
import unnamed.BankCardDialogListener;
import unnamed.ApiPath;

/**
 * 
 * Description: 新绑银行卡界面
 *
 */
public class WithDrawAddBankCardActivity extends PayBaseActivity  implements android.view.View.OnClickListener {

    
    private TextView nameView;//姓名
    
    private TextView identifyView;//身份证号
    
    private RelativeLayout bankInfoLayout;//查询银行卡还是手动选择银行界面
    
    private ImageView explainIcon;//弹出持卡人说明对话框
    
    private TextView bankNameDesView;//填写卡号，自动查询显示银行名称，手动选择显示银行名称
    
    private TextView supportBankView;//查看支持银行卡布局
    
    private Button nextButton;//下一步
    
    private String token;

    /**
     * Last BIN query reply. Its cardType is sent by the bind request, so Next needs a reply from
     * the server or from setCheckCardBin first.
     */
    private CheckCardBin checkCardBin;//请求服务端接口所传递的对象
    
    /**
     * Bank picked manually. It is sent back to ChooseBankCardActivity each time that screen is
     * opened again.
     */
    private String shortBankName;//选择银行后所展示的银行名称
    
    /**
     * Bank code sent with the bind request. Whichever came last, a BIN reply or a manual pick,
     * sets it.
     */
    public String bankCode;//银行编号
    
    private BindCardInit bindCardInit;//请求服务端接口所传递的对象
    
    private CEditText idCardInput;//银行卡号填写
    
    private final int bindCardRequestCode=10001;
    
	/**
	 * Static accessors let helper classes read the bank label, store a BIN reply and recheck the
	 * button without touching private fields directly.
	 */
	public static TextView getBankNameDesView(WithDrawAddBankCardActivity activity){
		return activity.bankNameDesView;
	}
	
	public static CheckCardBin setCheckCardBin(WithDrawAddBankCardActivity activity, CheckCardBin checkCardBin){
		activity.checkCardBin=checkCardBin;
		return checkCardBin;
	}
	
	public static void callRefreshNextButtonState(WithDrawAddBankCardActivity activity){
		activity.refreshNextButtonState();
	}
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bind_card_activity);
		token=getIntent().getStringExtra("token");
		initViews();
		requestBindCardInit();
	}

	/**进入初始化界面，展示姓名安全密文与身份证安全密文*/
	private void requestBindCardInit(){
		showWaitDialog("");
		BindCardInitRequest request=new BindCardInitRequest(new BindCardInitResponse(this));
		request.doRequest(token);
	}
	
	
	private void initViews(){
		nameView=(TextView)findViewById(R.id.name);
		
		identifyView=(TextView)findViewById(R.id.identify);
		
		bankInfoLayout=(RelativeLayout)findViewById(R.id.bankInfoR);
		
		supportBankView=(TextView)findViewById(R.id.supprotBank);
		
		bankNameDesView=(TextView)findViewById(R.id.bankNameDes);
		
		nextButton=(Button)findViewById(R.id.btnNext);
		
		idCardInput=(CEditText)findViewById(R.id.idCard);
		
		idCardInput.setLabel(getString(R.string.bank_card_code),59.0F);
		
		explainIcon=(ImageView)findViewById(R.id.explain);
		
		bankInfoLayout.setVisibility(View.VISIBLE);
		
		supportBankView.setVisibility(View.GONE);
		
		explainIcon.setOnClickListener(this);
		
		bankInfoLayout.setOnClickListener(this);
		
		nextButton.setOnClickListener(this);
		 
		// Two watchers end up on the card field: IdCardWatcher here and BankCardNumberWatcher
		// through setIdCardWatcher.
		idCardInput.addTextWatcher(new IdCardWatcher(this));
		
		setIdCardWatcher(idCardInput);
		
	}
	/**刷新下一步按钮*/
	private void refreshNextButtonState(){
		// Next is enabled only when the field holds at least 13 characters and the bank name is
		// non-empty. This is the raw length, before spaces are stripped at send time, so 12
		// characters keep Next off.
		if(idCardInput.getText().length()<13 || bankNameDesView.getText().length()<=0)
			nextButton.setEnabled(false);
		else
			nextButton.setEnabled(true);
	}

	@Override
	public void responseSucc(String operationType, Object response,	int errorCode, String errorMsg) {
		hideWaitDialog();
		// Init reply: keeps the data and shows the masked name and ID number returned by the
		// server.
		if(ApiPath.BINDCARDINIT.getOperationType().equals(operationType)){
			BindCardInitResponse res=(BindCardInitResponse)response;
			//将BindCardInitResponse返回对象，保存到页面中对象
			bindCardInit=res.body.data;
			nameView.setText(bindCardInit.realNameEnc);
			identifyView.setText(bindCardInit.certNoEnc);
		}else if(ApiPath.CHECKCARDBIN.getOperationType().equals(operationType)){
			CheckCardBinResponse res=(CheckCardBinResponse)response;
			//将CheckCardBinResponse返回对象，保存到页面中对象
			checkCardBin=res.body.data;
			//获取银行编码
			bankCode=checkCardBin.bankCode;
			// When the bank is recognised, the number field is locked so the shown bank cannot
			// drift from the typed number.
			if("Y".equals(checkCardBin.isDistinguish)){//查询返回Y，可以自动识别，直接显示，不需要跳转到手动选择页面
				idCardInput.setEnabled(false);
				bankNameDesView.setText(checkCardBin.shortBankName);
			}else{
				//查询返回N，不可以自动识别，直接跳转到选择银行界面，手动选择
				idCardInput.setEnabled(true);
				Intent intent=new Intent(this, ChooseBankCardActivity.class);
				intent.putExtra("token", token);
				intent.putExtra("shortBankName", shortBankName);
				startActivityForResult(intent,1012);
			}
			refreshNextButtonState();
		}else if(ApiPath.BINDCARD.getOperationType().equals(operationType)){
			//绑定成功后，刷新银行卡列表
			BankCardInfoRequest bRequest = new BankCardInfoRequest(new BankCardInfoResponse(this));
			bRequest.request(token,null);
		} else if (ApiPath.BANKCARDLIST.getOperationType().equals(operationType)) {
			hideWaitDialog();
			// With no chooser on the stack, as when WithDrawActivity opens this screen under 1015,
			// RESULT_OK closes it. Otherwise the chooser gets result 1000 and is finished, which
			// WithDrawActivity reads as a new card, and ActivityStack.clearTop(1) is called.
			Activity a = ActivityStack.instance().getActivity(WithDrawChooseBankActivity.class.getName());
			if (a == null){
				setResult(RESULT_OK);
				finish();
			}else{
				a.setResult(1000);
				a.finish();
				ActivityStack.instance().clearTop(1);
			}
		}
	}
	

	public void setIdCardWatcher(CEditText idCardInput){
		idCardInput.addTextWatcher(new BankCardNumberWatcher(this, idCardInput));
	}
	/**监听对话框，完成不同状态点击事件*/
	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.explain){
			//弹出cardholder说明对话框
			CommonDialog cDialog = new CommonDialog(this);
			cDialog.setTitleClearText(getString(R.string.cardholder_explain));
			cDialog.setContent(getString(R.string.cardholder_explain_des));
			cDialog.setButtonVisibility(View.GONE);
			cDialog.setButtonListener(new BankCardDialogListener(this, cDialog));
			cDialog.show();			
		}else if(v.getId()==R.id.bankInfoR){
            //bankInfoLayout界面
			if("".equals(idCardInput.getText()) || idCardInput.getText()==null || idCardInput.getText().length()<=13 ){
				//当页面为首次请求或者不满足请求条件，跳转到选择银行界面，手动选择
				Intent intent=new Intent(this, ChooseBankCardActivity.class);
				intent.putExtra("shortBankName", shortBankName);
				intent.putExtra("token", token);
				startActivityForResult(intent,1012);
			}else{
				//请求接口，查询银行信息
				showWaitDialog("");
				CheckCardBinRequest request=new CheckCardBinRequest(new CheckCardBinResponse(this));
				request.doRequest(token,idCardInput.getText().replaceAll(" ", ""),"WITH_DRAW",null);
			}
		}else if(v.getId()==R.id.btnNext){
			//下一步
			showWaitDialog("");
			BindCardRequest request = new BindCardRequest(new BindCardResponse(this));
			request.doRequest(token,bankCode,idCardInput.getText().replaceAll(" ", ""),
					checkCardBin.cardType,null);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any reply from the chooser that carries data updates the bank name and code, then
		// rechecks the Next button.
		if(requestCode==1012&&data!=null){
			//选择银行返回时，刷新银行名称显示，及下一步按钮
			shortBankName=data.getStringExtra("shortBankName");
			bankCode=data.getStringExtra("bankCode");
			bankNameDesView.setText(shortBankName);
			refreshNextButtonState();
		}
	} 

}
