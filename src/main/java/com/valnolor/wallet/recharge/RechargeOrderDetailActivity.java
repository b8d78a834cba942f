/*
 * Shows the recharge order on the shared transfer_order_detail layout. The product name, user fee
 * and charge account rows are hidden, and the three rows left are filled from the OrderInfo extra,
 * with 元 appended to the amount, so an amount of 12.50 shows as 12.50元.
 */
package com.valnolor.wallet.recharge;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valnolor.wallet.R;
import com.valnolor.wallet.pay.PayBaseActivity;

import unnamed.PayMethodsResponse;
import unnamed.RechargeOrderDetailCloseListener;

/**
 * Read-only detail of the recharge order passed under the "orderInfo" extra: the amount, the
 * platform and the order number.
 */
public class RechargeOrderDetailActivity extends PayBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.transfer_order_detail);
		// The extra must be present, because a missing orderInfo makes the field reads below throw
		// a NullPointerException.
		PayMethodsResponse.OrderInfo orderInfo = (PayMethodsResponse.OrderInfo) getIntent()
				.getSerializableExtra("orderInfo");
		findViewById(R.id.proNameLayout).setVisibility(View.GONE);
		findViewById(R.id.userfeeLayout).setVisibility(View.GONE);
		findViewById(R.id.chargeAccountLayout).setVisibility(View.GONE);
		findViewById(R.id.closeImage).setOnClickListener(new RechargeOrderDetailCloseListener(this));

		((TextView) findViewById(R.id.orderMoney)).setText(orderInfo.totalAmount + "元");
		((TextView) findViewById(R.id.flatForm)).setText(orderInfo.merchantName);
		((TextView) findViewById(R.id.orderNo)).setText(orderInfo.outTradeNo);
	}
}
