/*
 * Lists the user's bank cards for withdrawal, with an add-card footer. The card list, current
 * cardId, bank name and token come from the WithDrawActivity intent. Item taps go to
 * BankItemClickListener, and getAdapter exposes the adapter. Adding a card opens
 * WithDrawAddBankCardActivity; if that screen returns RESULT_OK, this one finishes with 1002. That
 * screen can also close this one directly with result 1000.
 */
package com.valnolor.wallet.withdraw;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.valnolor.wallet.R;
import com.valnolor.wallet.comm.App;
import com.valnolor.wallet.pay.PayBaseActivity;
import com.valnolor.wallet.withdraw.model.BankCardInfoResponse.BankCardInfo;

import java.util.ArrayList;

import unnamed.BankItemClickListener;
import unnamed.BankListRefreshTask;
import unnamed.BankCardAdapter;

public class WithDrawChooseBankActivity extends PayBaseActivity  implements android.view.View.OnClickListener {

    private ImageView clearButton;
    
    private ListView bankCardList;
    
    private RelativeLayout addBankCardLayout;
    
    /**
     * Used both as the request code for the add-card screen and as this screen's result after that
     * screen succeeds.
     */
    public final int resultCodeBack=1002;
    
    private String token;
    
    private String bankName;
    
    private String cardId;
    
    private BankCardAdapter adapter;
    
    public ArrayList<BankCardInfo> bankCardInfos;
    
    private int selectedIndex=0;
    
	public static BankCardAdapter getAdapter(WithDrawChooseBankActivity activity){
		return activity.adapter;
	}
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choose_bank_activity);
		token=getIntent().getStringExtra("token");
		bankName=getIntent().getStringExtra("bankName");
		cardId=getIntent().getStringExtra("cardId");
		// Must be present, because initViews reads its size unguarded.
		bankCardInfos=(ArrayList<BankCardInfo>)getIntent().getSerializableExtra("bankCardInfos");
    	initViews();
	}
	
	private void initViews(){
		
		clearButton=(ImageView)findViewById(R.id.btnClear);
		
		bankCardList=(ListView)findViewById(R.id.bankCardList);
		
		clearButton.setOnClickListener(this);
		
		bankCardList.setOnItemClickListener(new BankItemClickListener(this));
		
		View view=View.inflate(this, R.layout.bank_choose_footer, null);
		addBankCardLayout=(RelativeLayout)view.findViewById(R.id.addBankCard);
		addBankCardLayout.setOnClickListener(this);
		
		// The footer is added before setAdapter, which older ListView versions require.
		bankCardList.addFooterView(view);
		// Four or more cards cap the list height at 200dp, converted to pixels by dip2px.
		if (bankCardInfos.size() >= 4) {
			android.view.ViewGroup.LayoutParams lp = (android.view.ViewGroup.LayoutParams) bankCardList
					.getLayoutParams();
			lp.height = App.instance().dip2px(200.0F);
			bankCardList.setLayoutParams(lp);
		}
		adapter=new BankCardAdapter(this,bankCardInfos,cardId);
		bankCardList.setAdapter(adapter);
		// BankListRefreshTask runs once, 2000 ms later, on a Handler tied to the current thread.
		new Handler().postDelayed(new BankListRefreshTask(this), 2000);
	}

	@Override
	public void onClick(View v) {
		int id=v.getId();
		if(id==R.id.btnClear){
			finish();
		}else if(id==R.id.addBankCard){
			Intent intent=new Intent(this, WithDrawAddBankCardActivity.class);
			intent.putExtra("token", token);
			startActivityForResult(intent, resultCodeBack);
		}
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a RESULT_OK from the add-card screen is handled; any other result leaves this
		// screen open.
		if(requestCode==resultCodeBack&&resultCode==RESULT_OK){
			setResult(resultCodeBack);
			finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
