/*
 * Shows a read-only summary of the order passed in the "orderInfo" intent extra. onCreate inflates
 * the layout and calls initViews, which finds the rows, sets which ones show and fixes the scroll
 * view's height. bindOrderData then copies the order's amount, goods name, merchant name and trade
 * number into the text views. Binding has to come after initViews because it writes to the views
 * that initViews looks up.
 */
package com.valnolor.wallet.pay;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valnolor.wallet.R;
import com.valnolor.wallet.comm.App;

import unnamed.CloseClickListener;
import unnamed.PayMethodsResponse;

public class PayOrderDetailActivity extends PayBaseActivity {
	private RelativeLayout proNameLayout;
	/** 交易手续费*/
	private RelativeLayout userfeeLayout;
	
	private RelativeLayout chargeAccountLayout;
	private RelativeLayout flatFormLayout;
	
	/** 订单金额 */
	private TextView orderMoneyText;
	/** 商品名称*/
	private TextView pNameText;
	/** 交易手续费*/
	private TextView userfeeText;
	
	private TextView chargeAccountText;
	private TextView flatFormText;
	/** 订单编号 */
	private TextView orderNoText;
	private ImageView closeImage;
	private ScrollView scrollView;
	
	/**
	 * Set once in onCreate. bindOrderData dereferences it, so a missing extra ends in a
	 * NullPointerException.
	 */
	private PayMethodsResponse.OrderInfo orderInfo;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.transfer_order_detail);
		orderInfo = (PayMethodsResponse.OrderInfo) getIntent().getSerializableExtra("orderInfo");
		initViews();
		bindOrderData();
		
	}
	
	private void initViews() {
		proNameLayout = (RelativeLayout) findViewById(R.id.proNameLayout);
		userfeeLayout = (RelativeLayout) findViewById(R.id.userfeeLayout);
		chargeAccountLayout = (RelativeLayout) findViewById(R.id.chargeAccountLayout);
		flatFormLayout = (RelativeLayout) findViewById(R.id.flatFormLayout);
		proNameLayout.setVisibility(View.VISIBLE);
		userfeeLayout.setVisibility(View.GONE);
		// The second call wins, so the charge-account row ends up hidden while the product-name
		// and platform rows show.
		chargeAccountLayout.setVisibility(View.VISIBLE);
		chargeAccountLayout.setVisibility(View.GONE);
		flatFormLayout.setVisibility(View.VISIBLE);
		
		orderMoneyText = (TextView) findViewById(R.id.orderMoney);
		pNameText = (TextView) findViewById(R.id.pName);
		userfeeText = (TextView) findViewById(R.id.userfee);
		chargeAccountText = (TextView) findViewById(R.id.chargeAccount);
		flatFormText = (TextView) findViewById(R.id.flatForm);
		orderNoText = (TextView) findViewById(R.id.orderNo);
		closeImage = (ImageView) findViewById(R.id.closeImage);
		closeImage.setOnClickListener(new CloseClickListener(this));
		scrollView = (ScrollView) findViewById(R.id.scrollView);
		// Replaces the layout's height for the scroll area with the pixel value that
		// App.instance().dip2px returns for 207.
		ViewGroup.LayoutParams lp = scrollView.getLayoutParams();
		lp.height = App.instance().dip2px(207.0F);
		scrollView.setLayoutParams(lp);
	}
	
	private void bindOrderData() {
		// The amount is joined to the 元 suffix by string concatenation, so a totalAmount of 25
		// shows as "25元". The fee and charge-account texts keep whatever the layout gives them.
		orderMoneyText.setText((orderInfo.totalAmount + "元"));
		pNameText.setText(orderInfo.goodsName);
		flatFormText.setText(orderInfo.merchantName);
		orderNoText.setText(orderInfo.outTradeNo);
		
		
	}
}
