/*
 * Shows the withdrawal home screen: the amount, the payout bank card and a safe-card badge, all
 * read from a BankCard passed in the "orderData" extra along with a token. With no cards it jumps
 * to the add-card screen. Tapping the card row opens the chooser. Results from both screens come
 * back through onActivityResult, which either updates the shown card or reloads the list; the
 * reload reply arrives in responseSucc and redraws the screen. Next sends a multi-element
 * validation request for the chosen card, and its reply starts VerifyFlow. The back key finishes
 * with a JSON Result carrying code 1002.
 */
package com.valnolor.wallet.withdraw;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valnolor.wallet.R;
import com.valnolor.wallet.customview.AsyncImageView;
import com.valnolor.wallet.customview.CTitle;
import com.valnolor.wallet.pay.PayBaseActivity;
import com.valnolor.wallet.pay.model.GetMultielementValidateRequest;
import com.valnolor.wallet.pay.model.GetMultielementValidateResponse;
import com.valnolor.wallet.pay.model.Result;
import com.valnolor.wallet.withdraw.model.BankCardInfoRequest;
import com.valnolor.wallet.withdraw.model.BankCardInfoResponse;
import com.valnolor.wallet.withdraw.model.BankCardInfoResponse.BankCard;
import com.valnolor.wallet.withdraw.model.BankCardInfoResponse.BankCardInfo;

import unnamed.Constants;
import unnamed.CommonDialog;
import unnamed.VerifyFlow;
import unnamed.WithDrawSubmitListener;
import unnamed.WithDrawDialogListener;
import unnamed.WithDrawResultView;
import unnamed.ApiPath;

/**
 * 
 * Description: 提现首页展示
 *
 */
public class WithDrawActivity extends PayBaseActivity  implements android.view.View.OnClickListener {

    private CTitle title;
    
    private TextView amountView;//提现金额
    
    private TextView bankNameView;//银行名称
    
    private Button nextButton;//下一步
    
    /**
     * Session token from the "token" extra. It is sent with every request and passed to the
     * chooser and add-card screens.
     */
    private String token;
    
    /**
     * Card data for the whole screen. It is replaced wholesale when a BANKCARDLIST reply arrives.
     */
    public BankCard bankCard; 
    
    private RelativeLayout bankCardLayout;//银行卡
    
    private RelativeLayout nameLayout;//姓名 
    
    private ImageView bankArrow;//银行卡选择箭头
    
    private AsyncImageView bankIcon;//银行icon
    
    /**
     * Card label handed to the chooser. It is set from the chooser's reply, or on the first
     * chooser open it is cut from the label on screen.
     */
    private String bankName;
    
    /**
     * Card picked in the chooser; null means the entry of bankCardInfos at selectedIndex is used.
     * It is cleared when the card list is reloaded.
     */
    private String cardId;
    
    /**
     * Display word for the card kind. It keeps its previous value when bank.cardType is none of
     * the four known codes.
     */
    private String cardType;
    
    /**
     * Index into bankCard.bankCardInfos used by bindData, and by btnNext until a card is picked in
     * the chooser. This class never changes it from 0.
     */
    private int selectedIndex=0;
    
    private ImageView safeCardLogo;
    
    /**
     * Request code for the chooser. A result of 1000 from it means a card was added there;
     * RESULT_OK means a card was picked.
     */
    private final int requestCodeChooseBank=1001;
    
    /**
     * Result code written into the Result JSON by setBackResult.
     */
    public final int resultCodeBack=1002;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.with_draw_activity);
		token=getIntent().getStringExtra("token");
		// Must be non-null with orderInfo set, because bindData and every click branch read it
		// without checks.
		bankCard=(BankCard)getIntent().getSerializableExtra("orderData");
		initViews();	
		bindData();
	}
	
	private void initViews(){
		title=(CTitle)findViewById(R.id.title);
		
		amountView=(TextView)findViewById(R.id.amount);
		
		bankIcon = (AsyncImageView)findViewById(R.id.bankIcon);
		
		bankNameView=(TextView)findViewById(R.id.bankName);
		
		nextButton=(Button)findViewById(R.id.btnNext);
		
		nameLayout = (RelativeLayout)findViewById(R.id.nameLayout);
		
		bankCardLayout = (RelativeLayout)findViewById(R.id.bankCard);
		
		bankArrow = (ImageView)findViewById(R.id.bankArrow);
		
		safeCardLogo=(ImageView)findViewById(R.id.safeCardLogo);
		
		title.setLeftBtnListener(new WithDrawSubmitListener(this));
		
		nameLayout.setOnClickListener(this);
		
		bankCardLayout.setOnClickListener(this);
		
		nextButton.setOnClickListener(this);
		
		safeCardLogo.setOnClickListener(this);
		
	}
	
	/**提现信息展示*/
	private void bindData(){
		if ("Y".equals(bankCard.isHaveSafeCard)){
			safeCardLogo.setVisibility(View.VISIBLE);
		}else{
			safeCardLogo.setVisibility(View.GONE);
		}
		amountView.setText(bankCard.orderInfo.orderAmount+" 元");
		
		// With an empty or missing list nothing is bound. The add-card screen opens under request
		// code 1015, and onActivityResult reloads the list when that screen returns RESULT_OK.
		if(bankCard.bankCardInfos==null||bankCard.bankCardInfos.size()==0){
			//没有银行卡，跳转到添加银行卡界面
			Intent intent=new Intent(this, WithDrawAddBankCardActivity.class);
			intent.putExtra("token", token);
			startActivityForResult(intent, 1015);
			return;
		}
		BankCardInfo bank = bankCard.bankCardInfos.get(selectedIndex);
		if (bank.logoUrl != null || "".equals(bank.logoUrl)) {
			bankIcon.setImageUrl(bank.logoUrl);
		}
		
		
		
		if( "DEBIT".equals(bank.cardType) ){
			cardType = "储蓄卡";
		}else if("CREDIT".equals(bank.cardType)){
			cardType = "信用卡";
		}else if("PASSBOOK".equals(bank.cardType)){
			cardType = "存折";
		}else if("OTHER".equals(bank.cardType)){
			cardType = "其它";
		}
			
		// The label is bank name, kind word and last digits in brackets, e.g. "X储蓄卡(1234)". The
		// chooser branch in onClick relies on this layout when it cuts off the tail.
		bankNameView.setText(bank.bankName+cardType+"("+bank.lastNumber+")");
		// A safe card locks the payout card: the arrow is hidden and the row is disabled, so the
		// chooser cannot be opened.
		if ("Y".equals(bankCard.isHaveSafeCard)){
			bankArrow.setVisibility(View.GONE);
			bankCardLayout.setEnabled(false);
		}else{
			bankArrow.setVisibility(View.VISIBLE);
			bankCardLayout.setEnabled(true);
		}
	}

	
	@Override
	public void responseSucc(String operationType, Object response,int errorCode, String errorMsg) {
		hideWaitDialog();
		// The validation reply is stored in VerifyFlow together with the result view's class name.
		// Verification then starts with validMobile, which a VERIFY_M result in onActivityResult
		// may have replaced.
		if(ApiPath.GETMULTIELEMENTVALIDATE.getOperationType().equals(operationType) ){
			GetMultielementValidateResponse res=(GetMultielementValidateResponse)response;
			VerifyFlow.getInstance().setValidate(res.body.data,WithDrawResultView.class.getName());
			VerifyFlow.getInstance().startVerify(this,token,bankCard.orderInfo.validMobile);
		}else if(ApiPath.BANKCARDLIST.getOperationType().equals(operationType)){
			BankCardInfoResponse res=(BankCardInfoResponse)response;
			//刷新银行卡列表，清除之前选择的银行卡
			bankCard=res.body.data;
			cardId=null;
			// Views are looked up again before bindData redraws them from the new card data.
			initViews();
			bindData();
		}
	}

	/**监听，处理首页的银行卡信息，账户金额等点击事件*/
	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.nameLayout){
			//查看提现金额详情
			Intent intent=new Intent(this, WithDrawAmountDetailActivity.class);
			intent.putExtra("orderAmount", bankCard.orderInfo.orderAmount+" 元");
			intent.putExtra("userFee", bankCard.orderInfo.userFee+" 元");
			intent.putExtra("withDrawAccountType", bankCard.orderInfo.withDrawAccountType);
			intent.putExtra("withDrawDesc", bankCard.orderInfo.withDrawDesc);
			intent.putExtra("partnerName", bankCard.orderInfo.partnerName);
			intent.putExtra("outTradeNo", bankCard.orderInfo.outTradeNo);
			intent.putExtra("goodsName", bankCard.orderInfo.goodsName);
			intent.putExtra("trusteeshipBankCode", bankCard.orderInfo.trusteeshipBankCode);
			intent.putExtra("savingPotCode", bankCard.orderInfo.savingPotCode);
			startActivity(intent);
		}else if(v.getId()==R.id.bankCard){
			//选择其他银行卡
			Intent intent=new Intent(this, WithDrawChooseBankActivity.class);
			intent.putExtra("token", token);
			intent.putExtra("bankCardInfos", bankCard.bankCardInfos);
			// Only the first open derives bankName from the on-screen label. Dropping its last six
			// characters removes a tail such as "(1234)", so "X储蓄卡(1234)" becomes "X储蓄卡". Later
			// opens reuse the name the chooser returned.
			if(bankName==null||"".equals(bankName)){
				bankName = bankNameView.getText().toString();
				bankName = bankName.substring(0, bankName.length()-6);
			}	
			intent.putExtra("cardId", cardId);
			intent.putExtra("bankName", bankName);
			intent.putExtra("position", selectedIndex);
			startActivityForResult(intent, requestCodeChooseBank);
		}else if(v.getId()==R.id.safeCardLogo){
			//点击弹出卡安全提示框
			CommonDialog cDialog = new CommonDialog(this);
			cDialog.setTitleClearText(getString(R.string.card_safety_explain));
			cDialog.setContent(getString(R.string.card_safety_explain_des));
			cDialog.setButtonVisibility(View.GONE);
			cDialog.setButtonListener(new WithDrawDialogListener(this, cDialog));
			cDialog.show();
			
		}else if(v.getId()==R.id.btnNext){
			//下一步
			GetMultielementValidateRequest request=new GetMultielementValidateRequest(new GetMultielementValidateResponse(this));
			request.setToken(token);
			request.setOperType("WITH_DRAW");
			// With no picked card and no listed cards, bindData is run again, which reopens the
			// add-card screen instead of sending a request.
			if(cardId==null&&(bankCard.bankCardInfos==null||bankCard.bankCardInfos.size()==0)){
				//没有银行卡，重新跳转到添加银行卡界面
				bindData();
				return;
			}
			// A card picked in the chooser takes priority over the list entry at selectedIndex.
			request.setCardId(cardId!=null?cardId:bankCard.bankCardInfos.get(selectedIndex).cardId);
			//请求多要素校验
			request.doWithDrawRequest();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 1000 is the code the add-card screen sets on the chooser after binding a card from
		// there. The whole list is then reloaded with no card id.
		if (requestCode == requestCodeChooseBank && resultCode == 1000 ){
			//添加银行卡成功
			showWaitDialog("");
			BankCardInfoRequest req = new BankCardInfoRequest(new BankCardInfoResponse(this));
			req.request(token,null);
		} else if(requestCode==requestCodeChooseBank&&resultCode==RESULT_OK ){
			//选择银行卡成功
			bankName = data.getStringExtra("bankName");
			cardId = data.getStringExtra("cardId");
			cardType = data.getStringExtra("cardType");
			bankNameView.setText(bankName + cardType + "(" + data.getStringExtra("lastNumber") + ")");
			if (data.getStringExtra("logoUrl") != null || "".equals(data.getStringExtra("logoUrl"))){
				bankIcon.setImageUrl(data.getStringExtra("logoUrl"));
			}
		}else if(requestCode==1015&&resultCode==RESULT_OK){
			//在添加银行卡界面返回界面时
			showWaitDialog("");
			BankCardInfoRequest req = new BankCardInfoRequest(new BankCardInfoResponse(this));
			req.request(token,data.getStringExtra("cardId"));
		}else if(requestCode==Constants.VERIFY_M && VerifyFlow.getInstance().getExtra("phoneNum")!=null){
			bankCard.orderInfo.validMobile = String.valueOf(VerifyFlow.getInstance().getExtra("phoneNum"));
		}
	}
	
	/**
	 * Static hook that lets code holding a reference to this activity trigger the back result.
	 */
	public static void callReturnResult(WithDrawActivity activity){
		activity.setBackResult();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key posts the back result first; the event still goes on to the superclass.
		if (keyCode == event.KEYCODE_BACK) {
			this.setBackResult();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Wraps code 1002 and a back message in a Result, serialises it with Gson under "result", and
	 * hands the intent to finishWithResult.
	 */
	private void setBackResult(){
		Intent intent=new Intent();
		Result result=new Result();
		result.resCode=resultCodeBack;
		result.resMsg="返回";
		intent.putExtra("result", new Gson().toJson(result));
		finishWithResult(intent);
	}

}
