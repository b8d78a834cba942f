/*
 * Displays a read-only breakdown of a withdrawal, reusing the transfer order detail layout. Every
 * value comes from intent extras set by the amount row of WithDrawActivity. The amount and the fee
 * arrive already formatted with their unit. The account type is turned into a label with the help
 * of the trustee bank code, the saving-pot code and the goods name. The product name row is
 * hidden, and taps on the close icon go to AmountDetailBackListener.
 */
package com.valnolor.wallet.withdraw;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnolor.wallet.R;
import com.valnolor.wallet.pay.PayBaseActivity;

import unnamed.AmountDetailBackListener;

/**
 * 
 * Description: 提现详情
 *
 */
public class WithDrawAmountDetailActivity  extends PayBaseActivity  {

    private RelativeLayout orderMoneyLayout;//订单金额
    
    private RelativeLayout chargeAccountLayout;//提现账户
    
    private RelativeLayout proNameLayout;
    
    private RelativeLayout userfeeLayout;//手续费
    
    private RelativeLayout flatFormLayout;//支付机构
    
    private TextView chargeAccountLabel;
    
    private TextView orderMoneyView;
    
    private TextView userfeeView;
    
    private TextView chargeAccountView;
    
    private TextView flatFormView;
    
    private TextView orderNoView;
    
    private ImageView closeImage; 
    
    /**
     * Account type code; initViews uses it to choose the account label.
     */
    private String accountType;
    
    private String goodsName;
    
    private String savingPotCode;
    
    /**
     * Trustee bank code; it decides the label only when the account type is plain "BANK".
     */
    private String trusteeshipBankCode;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.transfer_order_detail);
		goodsName=getIntent().getStringExtra("goodsName");
		trusteeshipBankCode=getIntent().getStringExtra("trusteeshipBankCode");
		accountType=getIntent().getStringExtra("withDrawAccountType");
		savingPotCode=getIntent().getStringExtra("savingPotCode");
		initViews();
		
	}
	
	private void initViews(){
		orderMoneyLayout=(RelativeLayout)findViewById(R.id.orderMoneyLayout);
		proNameLayout=(RelativeLayout)findViewById(R.id.proNameLayout);
		userfeeLayout=(RelativeLayout)findViewById(R.id.userfeeLayout);
		chargeAccountLayout=(RelativeLayout)findViewById(R.id.chargeAccountLayout);
		flatFormLayout=(RelativeLayout)findViewById(R.id.flatFormLayout);
		orderMoneyLayout=(RelativeLayout)findViewById(R.id.orderMoneyLayout);
		
		chargeAccountLabel=(TextView)findViewById(R.id.chargeAccountLable);
		
		orderMoneyView=(TextView)findViewById(R.id.orderMoney);
		userfeeView=(TextView)findViewById(R.id.userfee);
		chargeAccountView=(TextView)findViewById(R.id.chargeAccount);
		flatFormView=(TextView)findViewById(R.id.flatForm);
		orderNoView=(TextView)findViewById(R.id.orderNo);
		closeImage=(ImageView)findViewById(R.id.closeImage);
		
		chargeAccountLabel.setText(getString(R.string.with_draw_account));
		orderMoneyLayout.setVisibility(View.VISIBLE);
		proNameLayout.setVisibility(View.GONE);
		userfeeLayout.setVisibility(View.VISIBLE);
		chargeAccountLayout.setVisibility(View.VISIBLE);
		flatFormLayout.setVisibility(View.VISIBLE);
		orderMoneyLayout.setVisibility(View.VISIBLE);
		closeImage.setOnClickListener(new AmountDetailBackListener(this));
		
		
		orderMoneyView.setText(getIntent().getStringExtra("orderAmount"));
		userfeeView.setText(getIntent().getStringExtra("userFee"));
		// Bank accounts match either the combined code or "BANK" plus a trustee code; e.g. "BANK"
		// with "HBHFB" takes the second bank branch. A type that matches no branch leaves the
		// label as the layout defines it.
		if("BASIC".equals(accountType)){
			chargeAccountView.setText("普通账户");
		}else if("SAVING_POT".equals(accountType)){
			// The saving-pot label embeds goodsName and savingPotCode. Since this is plain string
			// concatenation, a missing extra shows as the text "null".
			chargeAccountView.setText("存钱罐("+goodsName+", 代码"+savingPotCode+")");
		}else if("BANK_HBCEB".equals(accountType)||("BANK".equals(accountType)&&"HBCEB".equals(trusteeshipBankCode))){
			chargeAccountView.setText("光大银行账户");
		}else if("BANK_HBHFB".equals(accountType)||("BANK".equals(accountType)&&"HBHFB".equals(trusteeshipBankCode))){
			chargeAccountView.setText("恒丰银行账户");
		}else if("CPB".equals(accountType)){
			chargeAccountView.setText("操盘宝");
		}
	
		// Partner name and trade number are shown exactly as received.
		flatFormView.setText(getIntent().getStringExtra("partnerName"));
		orderNoView.setText(getIntent().getStringExtra("outTradeNo"));
	}
}
