/*
 * Shows the details of a transfer order passed as the serialized "orderInfo" extra, which
 * TransferActivity sends when its order row is tapped. The view setup fixes which rows appear: the
 * fee row is hidden, and the product-name, charge-account and platform rows are shown. The
 * product-name row is then relabelled for the outgoing account and the charge-account row for the
 * incoming one. Each account type is mapped to a display string, and the merchant name and
 * external trade number fill the remaining rows.
 */
package com.valnolor.wallet.transfer;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnolor.wallet.R;
import com.valnolor.wallet.pay.PayBaseActivity;
import com.valnolor.wallet.transfer.model.InitResponse;

import unnamed.OrderCloseListener;

public class TransferOrderDetailActivity extends PayBaseActivity {

	private ImageView closeImage;

	private TextView orderMoneyText;
	private TextView proNameLabel;
	private TextView proNameText;
	private TextView orderNoText;
	private TextView flatFormText;
	private TextView chargeAccountText;
	private RelativeLayout proNameLayout;
	private RelativeLayout userFeeLayout;
	private RelativeLayout chargeAccountLayout;
	private RelativeLayout flatFormLayout;

	private InitResponse.OrderInfo orderInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.transfer_order_detail);
		initViews();
		bindOrderInfo();
	}

	private void initViews() {
		proNameLayout = (RelativeLayout) findViewById(R.id.proNameLayout);
		userFeeLayout = (RelativeLayout) findViewById(R.id.userfeeLayout);
		chargeAccountLayout = (RelativeLayout) findViewById(R.id.chargeAccountLayout);
		flatFormLayout = (RelativeLayout) findViewById(R.id.flatFormLayout);

		// These visibilities are fixed here, whatever the order holds.
		proNameLayout.setVisibility(View.VISIBLE);
		userFeeLayout.setVisibility(View.GONE);
		chargeAccountLayout.setVisibility(View.VISIBLE);
		flatFormLayout.setVisibility(View.VISIBLE);

		orderMoneyText = (TextView) findViewById(R.id.orderMoney);
		proNameLabel = (TextView) findViewById(R.id.pNameLable);
		proNameText = (TextView) findViewById(R.id.pName);
		chargeAccountText = (TextView) findViewById(R.id.chargeAccount);
		flatFormText = (TextView) findViewById(R.id.flatForm);
		orderNoText = (TextView) findViewById(R.id.orderNo);

		closeImage = (ImageView) findViewById(R.id.closeImage);
		closeImage.setOnClickListener(new OrderCloseListener(this));
		TextView chargeAccountLable = (TextView) findViewById(R.id.chargeAccountLable);
		// This sets the label to "transfer-in account", so this row shows the payee.
		chargeAccountLable.setText("转入账户");
	}

	private void bindOrderInfo() {
		// Assumes the extra is present; its fields are used directly below.
		orderInfo = (InitResponse.OrderInfo) getIntent().getSerializableExtra("orderInfo");
		orderMoneyText.setText(orderInfo.totalAmount + "元");
		// The reused product-name row now shows the "transfer-out" (payer) account.
		proNameLabel.setText("转出账户");
		// BASIC, SAVING_POT and CPB must match exactly. The bank branches use contains on the
		// literal, so any substring of it matches. HBCEB is tested before HBHFB, and each has its
		// own string. An unmatched type leaves the text as the layout set it.
		if ("BASIC"
				.equals(orderInfo.payerAccountType)) {
			proNameText.setText(getResources().getString(R.string.basic));
		} else if ("SAVING_POT"
				.equals(orderInfo.payerAccountType)) {
			// A saving-pot account adds the goods name and fund code in brackets, such as the
			// saving_pot string followed by "(name,代码code)".
			proNameText.setText(getResources().getString(R.string.saving_pot)
					+ "(" + orderInfo.goodsName + ",代码"
					+ orderInfo.savingPotFundCode + ")");
		} else if ("BANK_HBCEB"
				.contains(orderInfo.payerAccountType)) {
			proNameText.setText(getResources().getString(R.string.bank_hbceb));
		} else if ("BANK_HBHFB"
				.contains(orderInfo.payerAccountType)) {
			proNameText.setText(getResources().getString(R.string.bank_hbhfb));
		} else if ("CPB"
				.equals(orderInfo.payerAccountType)) {
			proNameText.setText(getResources().getString(R.string.cpb));
		}
		// The payee is mapped with the same rules as the payer, in the same branch order.
		if ("BASIC"
				.equals(orderInfo.payeeAccountType)) {
			chargeAccountText.setText(getResources().getString(
					R.string.basic));
		} else if ("SAVING_POT"
				.equals(orderInfo.payeeAccountType)) {
			chargeAccountText.setText(getResources().getString(
					R.string.saving_pot)
					+ "("
					+ orderInfo.goodsName
					+ ",代码"
					+ orderInfo.savingPotFundCode + ")");
		} else if ("BANK_HBCEB"
				.contains(orderInfo.payeeAccountType)) {
			chargeAccountText.setText(getResources().getString(
					R.string.bank_hbceb));
		} else if ("BANK_HBHFB"
				.contains(orderInfo.payeeAccountType)) {
			chargeAccountText.setText(getResources().getString(
					R.string.bank_hbhfb));
		} else if ("CPB"
				.equals(orderInfo.payeeAccountType)) {
			chargeAccountText.setText(getResources().getString(
					R.string.cpb));
		}
		// The platform row shows the merchant name and the order-number row shows the external
		// trade number, both as given.
		flatFormText.setText(orderInfo.merchantName);
		orderNoText.setText(orderInfo.outTradeNo);
	}

}
