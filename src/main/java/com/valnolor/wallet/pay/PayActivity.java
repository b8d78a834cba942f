/*
 * Shows an order's amount and its default payment method, lets the user pick another method when
 * several exist, and starts payment for the one selected. loadOrderData reads the PayData and
 * token extras and fills the views from the first method. The chooser returns its pick through
 * onActivityResult, which repaints the same views and keeps selectedPayMethod and verifyMobileMask
 * in step. The pay button either opens the bind-card page for quick_pay or sends a validation
 * request whose reply starts VerifyFlow with that mask. The agreement checkbox gates the pay
 * button, and back returns a cancel result to the caller.
 */
package com.valnolor.wallet.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valnolor.wallet.R;
import com.valnolor.wallet.comm.WebViewH5Activity;
import com.valnolor.wallet.customview.AsyncImageView;
import com.valnolor.wallet.customview.CTitle;
import com.valnolor.wallet.pay.model.GetMultielementValidateRequest;
import com.valnolor.wallet.pay.model.GetMultielementValidateResponse;
import com.valnolor.wallet.pay.model.Result;
import com.valnolor.wallet.pwd.ProtocolActivity;
import com.valnolor.wallet.pwd.model.SetInitResponse;
import com.valnolor.wallet.recharge.ChoosePayWayActivity;

import unnamed.ApiPath;
import unnamed.CommonDialog;
import unnamed.Constants;
import unnamed.MResultPresenter;
import unnamed.PayButtonClickListener;
import unnamed.PayCheckedListener;
import unnamed.PayDialogListener;
import unnamed.PayMethodsResponse.BankCardInfo;
import unnamed.PayMethodsResponse.PayData;
import unnamed.PayMethodsResponse.PayMethod;
import unnamed.VerifyFlow;

/**
 * 获取支付方式，如果有多个选择，将进入支付方式选择页面，单独一个的话会显示默认支付方式(如果是快捷支付则显示添加银行卡）。
 * ２，设置底部信息：显示默认支付方式的银行名称或快捷支付之类,银行Logo
 */
public class PayActivity extends PayBaseActivity implements View.OnClickListener {

	private RelativeLayout orderLayout;
	private RelativeLayout paymentAccountLayout;
	private RelativeLayout addCardLayout;
	private RelativeLayout paymentLayout;
	private RelativeLayout firstProLayout;
	private CheckBox firstCheckedBox;
	private Button payButton;

	private TextView orderMoneyText;
	private TextView paymentAccountName;
	private TextView addCardName;
	private TextView accountLimitText;
	private TextView ableBalanceText;
	private TextView firstProText;
	private AsyncImageView accountLogo;
	private ImageView safeCardIcon;
	private ImageView payMoreIcon;

	/**
	 * Index of the current method in orderData.payMethods, sent to the chooser as "position"; it
	 * stays 0 until the chooser returns.
	 */
	private int selectedPosition = 0;
	/**
	 * Method used by the pay button; null when the order has no methods, in which case the
	 * validation request goes out without a pay method.
	 */
	private PayMethod selectedPayMethod;
	private PayData orderData;
	/**
	 * Phone mask handed to VerifyFlow: the order-level mask for balance methods and the card's
	 * phoneNo for binding_pay.
	 */
	private String verifyMobileMask;
	private SetInitResponse.Protocol protocol;
	private String token;

	// 供外部监听器访问
	public static Intent buildCancelIntent(PayActivity activity) {
		return activity.buildCancelIntent();
	}

	public static void updateNextButton(PayActivity activity) {
		activity.updateNextButton();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_activity);
		initTitle();
		initViews();
		loadOrderData();

	}

	private void initTitle() {
		CTitle mTitle = (CTitle) findViewById(R.id.title);
		mTitle.setLeftBtnListener(new PayButtonClickListener(this));
	}

	/**
	 * Packs a Result with resCode Constants.CANCLE and a user-cancelled message as JSON under the
	 * "result" extra; onKeyDown passes it to finishWithResult.
	 */
	private Intent buildCancelIntent() {
		Intent intent = new Intent();
		Result result = new Result();
		result.resCode = Constants.CANCLE;
		result.resMsg = "用户取消操作！";
		intent.putExtra("result", new Gson().toJson(result));
		return intent;
	}

	private void initViews() {
		orderMoneyText = (TextView) findViewById(R.id.orderMoney);
		paymentAccountName = (TextView) findViewById(R.id.paymentAccountName);
		accountLimitText = (TextView) findViewById(R.id.accountLimit);
		accountLogo = (AsyncImageView) findViewById(R.id.accountLogo);
		safeCardIcon = (ImageView) findViewById(R.id.safeCardLogo);
		safeCardIcon.setOnClickListener(this);
		payMoreIcon = (ImageView) findViewById(R.id.payMore);
		payButton = (Button) findViewById(R.id.btnNext);
		payButton.setOnClickListener(this);

		orderLayout = (RelativeLayout) findViewById(R.id.orderLayout);
		orderLayout.setOnClickListener(this);
		paymentAccountLayout = (RelativeLayout) findViewById(R.id.paymentAccountLayout);
		paymentLayout = (RelativeLayout) findViewById(R.id.paymentLayout);

		// -----------------------------协议
		firstCheckedBox = (CheckBox) findViewById(R.id.firstCheckedBtn);
		// The box starts checked, so updateNextButton enables the pay button unless the user
		// unchecks it.
		firstCheckedBox.setChecked(true);
		firstCheckedBox.setOnCheckedChangeListener(new PayCheckedListener(this));
		firstProText = (TextView) findViewById(R.id.firstPro);
		// The label is colored by highlightAgreement, which needs a "《" in the string.
		firstProText.setText(highlightAgreement(getString(R.string.agree_pro)));
		firstProText.setOnClickListener(this);
		// ------------------------------协议end

		addCardLayout = (RelativeLayout) findViewById(R.id.addCardLayout);
		addCardName = (TextView) findViewById(R.id.addCardName);
		ableBalanceText = (TextView) findViewById(R.id.ableBalance);
	}

	private void updateNextButton() {
		if (firstCheckedBox.isChecked()) {
			payButton.setEnabled(true);
		} else {
			payButton.setEnabled(false);
		}
	}

	/**
	 * 这一步是解析页面跳转传过来的数据！如果银行卡只有一个就默认显示他，如果多个，默认显示第一个
	 */
	private void loadOrderData() {
		// orderData must be present and carry orderInfo; protocol may be null, which only makes
		// the agreement link do nothing.
		orderData = (PayData) getIntent().getSerializableExtra("orderData");
		protocol = orderData.protocol;
		token = getIntent().getStringExtra("token");

		orderMoneyText.setText(orderData.orderInfo.totalAmount + "元");
		// With one method or none, the account and add-card rows get no click listener, so the
		// chooser cannot be opened.
		if (orderData.payMethods != null && orderData.payMethods.size() > 1) {// 大于1条则显示多支付方式,默认选中第一条
			payMoreIcon.setVisibility(View.VISIBLE);
			paymentAccountLayout.setOnClickListener(this);
			addCardLayout.setOnClickListener(this);
		} else {
			payMoreIcon.setVisibility(View.GONE);
		}

		if (orderData.payMethods != null && orderData.payMethods.size() > 0) {
			// The first method is always the default, matching selectedPosition 0.
			selectedPayMethod = orderData.payMethods.get(0);
			verifyMobileMask = orderData.verifyMobileMask;
			String payMethod = selectedPayMethod.payMethod;
			// A method with detail is shown in the account row; without detail, only quick_pay
			// changes the views, and any other method leaves the layout as inflated.
			if (selectedPayMethod.detail != null) {

				accountLogo.setVisibility(View.VISIBLE);

				BankCardInfo bankCardInfo = selectedPayMethod.detail.bankCardInfo;
				// The three balance kinds differ only in label and logo; each hides the limit text
				// and safe-card icon and shows "可用余额" followed by the balance.
				if ("balance_svp".equals(payMethod)) {
					paymentAccountName
							.setText(getResources().getString(R.string.balance_svp));
					accountLogo
							.setImageResource(R.drawable.savepot_account_logo);
					accountLimitText.setVisibility(View.GONE);
					ableBalanceText.setVisibility(View.VISIBLE);
					safeCardIcon.setVisibility(View.GONE);
					ableBalanceText.setText("可用余额" + selectedPayMethod.detail.balance
							);

				} else if ("balance".equals(payMethod)) {
					paymentAccountName.setText(getResources().getString(R.string.balance));
					accountLogo.setImageResource(R.drawable.normal_account_logo);
					accountLimitText.setVisibility(View.GONE);
					ableBalanceText.setVisibility(View.VISIBLE);
					safeCardIcon.setVisibility(View.GONE);

					ableBalanceText.setText("可用余额" + selectedPayMethod.detail.balance);
				} else if ("balance_bank".equals(payMethod)) {
					paymentAccountName.setText(getResources().getString(
							R.string.balance_bank));
					accountLogo.setImageResource(R.drawable.bank_account_logo);
					accountLimitText.setVisibility(View.GONE);
					ableBalanceText.setVisibility(View.VISIBLE);
					safeCardIcon.setVisibility(View.GONE);

					ableBalanceText.setText("可用余额" + selectedPayMethod.detail.balance);
				} else if ("binding_pay".equals(payMethod)) {
					String cardType = bankCardInfo.cardType;
					// For a bound card, the verification mask becomes the card's phoneNo instead
					// of the order-level one.
					verifyMobileMask = bankCardInfo.phoneNo;
					// Card type picks the label: for bank "X" with last number 1234, DEBIT gives
					// "X储蓄卡(1234)", CREDIT gives "X信用卡(1234)", and any other type gives "X(1234)".
					if ("DEBIT".equals(cardType)) {
						paymentAccountName.setText(bankCardInfo.bankName
								+ "储蓄卡("
								+ bankCardInfo.lastNumber
								+ ")");
					} else if ("CREDIT".equals(cardType)) {
						paymentAccountName.setText(bankCardInfo.bankName
								+ "信用卡("
								+ bankCardInfo.lastNumber
								+ ")");
					} else {
						paymentAccountName
								.setText(bankCardInfo.bankName
										+ "("
										+ bankCardInfo.lastNumber
										+ ")");
					}
					accountLogo.setImageUrl(bankCardInfo.logoUrl);
					if ("Y".equals(bankCardInfo.isSafeCard)){
						safeCardIcon.setVisibility(View.VISIBLE);
					} else {
						safeCardIcon.setVisibility(View.GONE);
					}
					accountLimitText.setVisibility(View.VISIBLE);
					ableBalanceText.setVisibility(View.GONE);
					// Limits are printed with a 万元 unit; e.g. singleLimit 5 and dayLimit 20 give
					// "单笔限额5万元,日限额20万元".
					accountLimitText.setText("单笔限额"+selectedPayMethod.detail.singleLimit+"万元,日限额"+selectedPayMethod.detail.dayLimit+"万元");

				}
			} else if ("quick_pay".equals(payMethod)) {// 快捷支付
				// For quick_pay the add-card row replaces the payment row and the logo is hidden.
				addCardLayout.setVisibility(View.VISIBLE);
				paymentLayout.setVisibility(View.GONE);
				addCardName
						.setText(getResources().getString(R.string.quick_pay));
				accountLogo.setVisibility(View.GONE);
			}
		}

		firstProLayout = (RelativeLayout) findViewById(R.id.firstProLayout);
		// Hiding the agreement row leaves the checkbox in its initial checked state, so the pay
		// button stays enabled.
		firstProLayout.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnNext) {
			if (selectedPayMethod != null && "quick_pay".equals(selectedPayMethod.payMethod)) {
				// The button is disabled while the bind-card page is open; onResume enables it
				// again from the checkbox state when this page returns to the front.
				payButton.setEnabled(false);
				Intent bindCardPayIntent = new Intent(PayActivity.this,
						BindCardPayPwdActivity.class);
				bindCardPayIntent.putExtra("flowId", "HOST_TRADE");
				bindCardPayIntent.putExtra("payerInfo", orderData.payerInfo);
				bindCardPayIntent.putExtra("protocol", protocol);
				bindCardPayIntent.putExtra("token", token);
				startActivity(bindCardPayIntent);

			} else {
				showWaitDialog("");
				// Every other method goes through a validation request with operType HOST_TRADE;
				// binding_pay also sends the card number, bank code, card id and phone, and the
				// reply arrives in responseSucc.
				GetMultielementValidateRequest request = new GetMultielementValidateRequest(
						new GetMultielementValidateResponse(
								PayActivity.this));
				request.setToken(token);
				request.setOperType("HOST_TRADE");
				if (selectedPayMethod != null) {
					request.setPayMethod(selectedPayMethod.payMethod);
					if ("binding_pay".equals(selectedPayMethod.payMethod)) {
						request.setBankCardNo(selectedPayMethod.detail.bankCardInfo.bankCardNo);
						request.setBankCode(selectedPayMethod.detail.bankCardInfo.bankCode);
						request.setCardId(selectedPayMethod.detail.bankCardInfo.cardId);
						request.setPhoneNo(selectedPayMethod.detail.bankCardInfo.phoneNo);
					}
				}
				request.doPayAndRechargeRequest();
			}
		}

		if (v.getId() == R.id.orderLayout) {
			Intent intent = new Intent(PayActivity.this,
					PayOrderDetailActivity.class);
			intent.putExtra("orderInfo", orderData.orderInfo);
			startActivity(intent);
		}

		if (v.getId() == R.id.paymentAccountLayout) {// 选择支付方式
			Intent intent = new Intent(PayActivity.this,
					ChoosePayWayActivity.class);
			// The chooser receives the full list, the current pick and its position, and its pick
			// is applied only when it answers request 10001 with result code 10002.
			intent.putExtra("payMethods", orderData.payMethods);
			intent.putExtra("payerInfo", orderData.payerInfo);
			intent.putExtra("payMethodDefault", selectedPayMethod);
			intent.putExtra("protocol", protocol);
			intent.putExtra("position", selectedPosition);
			intent.putExtra("token", token);
			intent.putExtra("flowId", "HOST_TRADE");
			startActivityForResult(intent, 10001);

		}

		if (v.getId() == R.id.addCardLayout) {// 添加银行卡
		}

		if (v.getId() == R.id.firstPro) {
			if (protocol != null) {
				// Several protocol items open a list page; otherwise the first item's URL, domain
				// plus parameter, opens in a web view, which needs at least one item.
				if (protocol.items.size() > 1) {
					Intent mIntent = new Intent(PayActivity.this,
							ProtocolActivity.class);
					mIntent.putExtra("protocol", protocol);
					startActivity(mIntent);
				} else {
					Intent intent = new Intent(PayActivity.this,
							WebViewH5Activity.class);
					intent.putExtra("proUrl", protocol.domain
							+ protocol.items.get(0).parameter);
					intent.putExtra("title", getString(R.string.user_pro));
					startActivity(intent);
				}
			}
		}
		if (v.getId() == R.id.safeCardLogo) {
			CommonDialog commonDialog = new CommonDialog(this);
			commonDialog.setTitleClearText(getString(R.string.safe_card_des));
			commonDialog.setContent(getString(R.string.safe_card_des_content));
			commonDialog.setButtonVisibility(View.GONE);
			// The dialog's buttons are hidden, and PayDialogListener receives both this page and
			// the dialog.
			commonDialog.setButtonListener(new PayDialogListener(PayActivity.this, commonDialog));
			commonDialog.show();
		}

	}
	@Override
	protected void onResume() {
		super.onResume();
		// Re-evaluated on every return to the front, which re-enables the pay button after the
		// bind-card step disabled it.
		updateNextButton();
	}
	@Override
	public void responseSucc(String operType, Object data, int resCode,
			String resMsg) {
		super.responseSucc(operType, data, resCode, resMsg);
		hideWaitDialog();
		if (ApiPath.GETMULTIELEMENTVALIDATE.getOperationType()
				.equals(operType)) {
			GetMultielementValidateResponse response = (GetMultielementValidateResponse) data;
			// The validation data and the MResultPresenter class name are stored in the shared
			// VerifyFlow before verification starts.
			VerifyFlow.getInstance().setValidate(response.body.data, MResultPresenter.class.getName());
			// verifyMobileMask is set for the default method in loadOrderData and replaced in
			// onActivityResult when a method is picked in the chooser.
			VerifyFlow.getInstance().startVerify(this, token, verifyMobileMask);
		}
	}

	@Override
	public void responseErro(String operType, String resCode, String resMsg) {
		super.responseErro(operType, resCode, resMsg);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a 10002 result with data is applied; any other outcome leaves the previous method
		// and views unchanged.
		if (requestCode == 10001
				&& resultCode == 10002
				&& data != null) {
			// The picked method and its position replace the current ones; the branches below
			// repaint the account row for the method types they cover.
			selectedPayMethod = (PayMethod) data
					.getSerializableExtra("payMethod");
			selectedPosition = data.getIntExtra("position", 0);
			accountLogo.setVisibility(View.VISIBLE);
			String payMethod = selectedPayMethod.payMethod;
			if ("binding_pay".equals(payMethod)) {// 银行卡支付
				String type = selectedPayMethod.detail.bankCardInfo.cardType;
				if ("DEBIT".equals(type)) {
					paymentAccountName.setText(selectedPayMethod.detail.bankCardInfo.bankName+"储蓄卡("+selectedPayMethod.detail.bankCardInfo.lastNumber+")");
				} else if ("CREDIT".equals(type)) {
					paymentAccountName.setText(selectedPayMethod.detail.bankCardInfo.bankName+"信用卡("+selectedPayMethod.detail.bankCardInfo.lastNumber+")");
				} else {
					paymentAccountName
							.setText(selectedPayMethod.detail.bankCardInfo.bankName
									+ "("
									+ selectedPayMethod.detail.bankCardInfo.lastNumber
									+ ")");
				}
				if ("Y".equals(selectedPayMethod.detail.bankCardInfo.isSafeCard)){
					safeCardIcon.setVisibility(View.VISIBLE);
				} else {
					safeCardIcon.setVisibility(View.GONE);
				}
				accountLogo.setImageUrl(selectedPayMethod.detail.bankCardInfo.logoUrl);
				// Switching to a card moves the verification mask to the card's phoneNo; the
				// balance branches below restore the order-level mask.
				verifyMobileMask = selectedPayMethod.detail.bankCardInfo.phoneNo;
				this.accountLimitText.setVisibility(View.VISIBLE);
				ableBalanceText.setVisibility(View.GONE);

				this.accountLimitText.setText("单笔限额"+selectedPayMethod.detail.singleLimit+"万元,日限额"+selectedPayMethod.detail.dayLimit+"万元");

			} else if ("balance_svp".equals(payMethod)) {// 储蓄罐余额
				paymentAccountName.setText(getResources().getString(R.string.balance_svp));
				accountLogo.setImageResource(R.drawable.savepot_account_logo);
				verifyMobileMask = orderData.verifyMobileMask;
				this.accountLimitText.setVisibility(View.GONE);
				ableBalanceText.setVisibility(View.VISIBLE);
				safeCardIcon.setVisibility(View.GONE);
				ableBalanceText.setText("可用余额"+selectedPayMethod.detail.balance);
			} else if ("balance".equals(payMethod)) {// 帐户余额
				paymentAccountName.setText(getResources().getString(R.string.balance));
				accountLogo.setImageResource(R.drawable.normal_account_logo);
				verifyMobileMask = orderData.verifyMobileMask;
				this.accountLimitText.setVisibility(View.GONE);
				ableBalanceText.setVisibility(View.VISIBLE);
				safeCardIcon.setVisibility(View.GONE);
				ableBalanceText.setText("可用余额"+selectedPayMethod.detail.balance);
			} else if ("balance_bank".equals(payMethod)) {
				paymentAccountName.setText(getResources().getString(R.string.balance_bank));
				accountLogo.setImageResource(R.drawable.bank_account_logo);
				verifyMobileMask = orderData.verifyMobileMask;
				this.accountLimitText.setVisibility(View.GONE);
				ableBalanceText.setVisibility(View.VISIBLE);
				safeCardIcon.setVisibility(View.GONE);
				ableBalanceText.setText("可用余额"+selectedPayMethod.detail.balance);
			}
		}
	}

	/**
	 * Colors the text before the first "《" with the first color and the rest with the second; e.g.
	 * for "AB《C》" the index is 2, so "AB" and "《C》" differ. Without "《", indexOf returns -1 and
	 * setSpan throws.
	 */
	private SpannableString highlightAgreement(String proStr) {
		SpannableString highlight;
		highlight = new SpannableString(proStr);
		highlight.setSpan(new ForegroundColorSpan(0xff333333), 0, proStr.indexOf("《"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		highlight.setSpan(new ForegroundColorSpan(0xff00a0e8), proStr
				.indexOf("《"), proStr.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return highlight;
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The cancel result is handed over before super runs the normal back handling.
			finishWithResult(buildCancelIntent());
		}
		return super.onKeyDown(keyCode, event);
	}

}
