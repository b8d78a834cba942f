/*
 * Lets the user pick an entrusted deduction way from a list. onCreate reads the ways, the
 * entrustDeductWay string and a caller tag from the intent, and may append one option. initViews
 * then builds an EntrustWayAdapter from these and wires item taps and the close image.
 */
package com.valnolor.wallet.pwd;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valnolor.wallet.R;
import com.valnolor.wallet.pay.PayBaseActivity;

import java.util.ArrayList;

import unnamed.EntrustBackClickListener;
import unnamed.EntrustItemClickListener;
import unnamed.EntrustWayAdapter;

public class SelectEntrustWayAcivity extends PayBaseActivity {
	private ListView payWayList;
	private EntrustWayAdapter adapter;
	private ArrayList<String> entrustWays;
	private String entrustDeductWay;
	private String tag;
	private ImageView closeImage;
	private TextView orderDetailText;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choose_pay_way_activity);
		entrustWays = getIntent().getStringArrayListExtra("entrustWays");
		entrustDeductWay = getIntent().getStringExtra("entrustDeductWay");
		// A missing extra becomes an empty list, so neither the add below nor the adapter gets
		// null.
		if (entrustWays == null) {
			entrustWays = new ArrayList<String>();
		}
		tag = getIntent().getStringExtra("tag");
		// Only when the tag equals this class-name string is "不开通该功能" appended as the last option.
		// For example, two incoming ways become three items, with it at index 2. This runs before
		// initViews, so the adapter sees the extra item.
		if ("com.valnolor.wallet.pwd.SetPwdActivity".equals(tag)) {
			entrustWays.add("不开通该功能");
		}
		initViews();
		
	}
	
	private void initViews() {
		closeImage = (ImageView) findViewById(R.id.closeImage);
		closeImage.setOnClickListener(new EntrustBackClickListener(this));
		orderDetailText = (TextView) findViewById(R.id.orderDetail);
		orderDetailText.setText("委托扣款");
		payWayList = (ListView) findViewById(R.id.payWayList);
		payWayList.setOnItemClickListener(new EntrustItemClickListener(this));
		adapter = new EntrustWayAdapter(this, entrustWays, entrustDeductWay);
		payWayList.setAdapter(adapter);
	}
	

}
