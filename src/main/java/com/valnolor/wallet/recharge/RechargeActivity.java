/*
 * Drives the recharge screen: it shows the order amount, the first payment method from the order
 * data, the agreement checkbox and a next button. onCreate must run initViews before initPayInfo,
 * since initPayInfo writes into views that initViews looks up. Next either opens the bind-card
 * password screen for quick pay or sends a multi-element validation request whose success starts
 * VerifyFlow with the token and the masked mobile. Switching method goes through
 * ChoosePayWayActivity with request code 10001, and a result code of 10002 redraws the account
 * row. Back passes a cancel Intent to finishWithResult.
 */
package com.valnolor.wallet.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.valnolor.wallet.customview.SingletonToast;
import com.valnolor.wallet.pay.BindCardPayPwdActivity;
import com.valnolor.wallet.pay.PayBaseActivity;
import com.valnolor.wallet.pay.model.GetMultielementValidateRequest;
import com.valnolor.wallet.pay.model.GetMultielementValidateResponse;
import com.valnolor.wallet.pay.model.Result;
import com.valnolor.wallet.pwd.ProtocolActivity;
import com.valnolor.wallet.pwd.model.SetInitResponse;

import java.util.ArrayList;

import unnamed.ApiPath;
import unnamed.CommonDialog;
import unnamed.Constants;
import unnamed.PayMethodsResponse;
import unnamed.PayResultView;
import unnamed.RechargeCheckedListener;
import unnamed.RechargeClickListener;
import unnamed.RechargeDialogListener;
import unnamed.VerifyFlow;

/**
 * 充值
 */
public class RechargeActivity extends PayBaseActivity implements
		View.OnClickListener {

	private RelativeLayout orderLayout;
	private RelativeLayout paymentAccountLayout;
	private RelativeLayout addCardLayout;
	private RelativeLayout firstProLayout;
	private RelativeLayout paymentLayout;
	private Button nextButton;
	private TextView orderMoney;
	private TextView paymentAccountName;
	private TextView accountLimit;
	private TextView addCardName;
	private ImageView safeCardImage;
	private ImageView payMore;

	private AsyncImageView accountLogo;
	private CheckBox firstCheckedBtn;
	private TextView firstPro;
	private PayMethodsResponse.PayData orderData;
	/**
	 * firstProtocol holds the items behind the agreement text, and quickPayProtocol holds only the
	 * quickpay_protocol items; protocol is the unsplit set from the order.
	 */
	private SetInitResponse.Protocol firstProtocol;
	private SetInitResponse.Protocol quickPayProtocol;
	private SetInitResponse.Protocol protocol;
	/**
	 * Passed on to every following screen and to the validation request.
	 */
	private String token;
	/**
	 * Starts as the first entry of orderData.payMethods and is replaced by the pick returned from
	 * ChoosePayWayActivity; it stays null when the order has no methods.
	 */
	private PayMethodsResponse.PayMethod selectedPayMethod;
	/**
	 * Mask handed to VerifyFlow: the order's verifyMobileMask for balance methods, or the card's
	 * phoneNo for bound cards; it stays null for quick pay.
	 */
	private String mobileMask;
	/**
	 * Index of the chosen method, sent to and returned from ChoosePayWayActivity; 0 until a choice
	 * comes back.
	 */
	private int position = 0;

	// 供外部监听器访问
	public static Intent getCancelIntent(RechargeActivity activity) {
		// Used by listener classes that cannot reach the private helper; each call builds a new
		// Intent.
		return activity.buildCancelIntent();
	}

	public static void refreshNextButton(RechargeActivity activity) {
		activity.updateNextButton();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recharge_activity);
		initTitle();
		initViews();
		initPayInfo();
	}

	private void initTitle() {
		CTitle title = (CTitle) findViewById(R.id.title);
		title.setLeftBtnListener(new RechargeClickListener(this));
	}

	private Intent buildCancelIntent() {
		// Packs a Result with code Constants.CANCLE and a cancel message, serialized to JSON with
		// Gson, under the key result.
		Intent intent = new Intent();
		Result result = new Result();
		result.resCode = Constants.CANCLE;
		result.resMsg = "用户取消操作！";
		intent.putExtra("result", new Gson().toJson(result));
		return intent;
	}

	private void initPayInfo() {
		// Both split protocols start with an empty domain and an empty item list, so the quick pay
		// loop can add to them without null checks.
		firstProtocol = new SetInitResponse.Protocol();
		firstProtocol.domain = new String();
		firstProtocol.items = new ArrayList<SetInitResponse.Item>();
		quickPayProtocol = new SetInitResponse.Protocol();
		quickPayProtocol.domain = new String();
		quickPayProtocol.items = new ArrayList<SetInitResponse.Item>();
		// orderData and its orderInfo are used with no checks, so the caller must always pass the
		// orderData extra.
		orderData = (PayMethodsResponse.PayData) getIntent().getSerializableExtra("orderData");
		protocol = orderData.protocol;
		token = getIntent().getStringExtra("token");
		orderMoney.setText(orderData.orderInfo.totalAmount + "元");

		// 支付方式多于1种
		if (orderData.payMethods != null && orderData.payMethods.size() > 1) {
			// The more-methods arrow and the row clicks are enabled only with at least two
			// methods; with one or none, paymentAccountLayout gets no click listener.
			payMore.setVisibility(View.VISIBLE);
			paymentAccountLayout.setOnClickListener(this);
			addCardLayout.setOnClickListener(this);
		} else {
			payMore.setVisibility(View.GONE);
		}

		if (orderData.payMethods != null && orderData.payMethods.size() > 0) {
			// Only the first method is shown at start; the order's method list is never filtered
			// here.
			selectedPayMethod = orderData.payMethods.get(0);
			// 无可用支付方式
			if (null != selectedPayMethod.detail
					&& "N".equals(selectedPayMethod.detail.isAvailable)) {
				// A first method flagged isAvailable N swaps to the add-card row with the
				// no-method text. updateNextButton and the addCardLayout click both compare
				// against that literal, so it must match in all three places.
				addCardLayout.setVisibility(View.VISIBLE);
				paymentLayout.setVisibility(View.GONE);
				addCardName.setText("无可用支付方式");
				addCardLayout.setOnClickListener(this);
				updateNextButton();
			} else {
				String payMethod = selectedPayMethod.payMethod;
				if (null != selectedPayMethod.detail) {
					// Any method with detail counts as an owned account: the whole order protocol
					// becomes firstProtocol, so the quick pay split below never runs for it.
					this.firstProtocol = protocol;
					accountLogo.setVisibility(View.VISIBLE);
					PayMethodsResponse.BankCardInfo bankCardInfo = selectedPayMethod.detail.bankCardInfo;
					if ("balance_svp".equals(payMethod)) {
						paymentAccountName.setText(getResources().getString(R.string.balance_svp));
						accountLogo.setImageResource(R.drawable.savepot_account_logo);
						// Each balance method takes the order-level mask, while a bound card uses
						// its own phoneNo.
						mobileMask = orderData.verifyMobileMask;
					}
					else if ("balance".equals(payMethod)) {
						paymentAccountName.setText(getResources().getString(R.string.balance));
						accountLogo.setImageResource(R.drawable.normal_account_logo);
						mobileMask = orderData.verifyMobileMask;
					} else if ("balance_bank".equals(payMethod)) {
						paymentAccountName.setText(getResources().getString(R.string.balance_bank));
						accountLogo.setImageResource(R.drawable.bank_account_logo);
						mobileMask = orderData.verifyMobileMask;
					} else if ("binding_pay".equals(payMethod)) {
						// The label is bank name, card-type word and last digits; for bank X
						// ending 1234, DEBIT gives X储蓄卡(1234), CREDIT gives X信用卡(1234), and any
						// other type gives X(1234).
						String cardType = bankCardInfo.cardType;
						// 储蓄卡
						if ("DEBIT".equals(cardType)) {
							paymentAccountName.setText(bankCardInfo.bankName
									+ "储蓄卡(" + bankCardInfo.lastNumber + ")");
						} else if ("CREDIT".equals(cardType)) {
							paymentAccountName.setText(bankCardInfo.bankName
									+ "信用卡(" + bankCardInfo.lastNumber + ")");
						} else
							paymentAccountName.setText(bankCardInfo.bankName
									+ "(" + bankCardInfo.lastNumber + ")");
						accountLogo.setImageUrl(bankCardInfo.logoUrl);
						// The safe-card icon shows, and responds to taps, only when isSafeCard is
						// Y.
						if ("Y".equals(bankCardInfo.isSafeCard)) {
							safeCardImage.setVisibility(View.VISIBLE);
							safeCardImage.setOnClickListener(this);
						} else {
							safeCardImage.setVisibility(View.GONE);
						}
						mobileMask = selectedPayMethod.detail.bankCardInfo.phoneNo;
					}

					// Limits are shown as received, in units of 万元; singleLimit 5 and dayLimit 20
					// give 单笔限额5万元,日限额20万元.
					accountLimit.setText("单笔限额"
							+ selectedPayMethod.detail.singleLimit + "万元,"
							+ "日限额" + selectedPayMethod.detail.dayLimit + "万元");
				}
				// 快捷
				else if ("quick_pay".equals(payMethod)) {
					// Quick pay shows the add-card row instead of an account row, so no logo or
					// limits are shown.
					addCardLayout.setVisibility(View.VISIBLE);
					paymentLayout.setVisibility(View.GONE);
					accountLogo.setVisibility(View.GONE);
					addCardName.setText(getResources().getString(R.string.quick_pay));
					if (null != protocol && null != protocol.items) {
						// 拆分一级协议与快捷支付协议
						for (int i = 0; i < protocol.items.size(); i++) {
							if ((!"quickpay_protocol"
									.equals(protocol.items.get(i).parameter))) {
								firstProtocol.items.add(protocol.items.get(i));
								firstProtocol.domain = protocol.domain;
							} else {
								quickPayProtocol.items
										.add(protocol.items.get(i));
								quickPayProtocol.domain = protocol.domain;
							}
						}
					}
				}
			}
		}
		// Looked up here rather than in initViews, so this field is set only once initPayInfo
		// runs.
		firstProLayout = (RelativeLayout) findViewById(R.id.firstProLayout);
		// 一级协议
		if ("BASIC".equals(orderData.orderInfo.depositAccountType)) {
			firstProLayout.setVisibility(View.GONE);
		} else if (null != firstProtocol && null != firstProtocol.items
				&& firstProtocol.items.size() >= 1) {
			firstProLayout.setVisibility(View.VISIBLE);
		} else {
			firstProLayout.setVisibility(View.GONE);
		}
	}

	private void initViews() {
		// Looks up every view the other methods use and wires the click listeners.
		orderMoney = (TextView) findViewById(R.id.orderMoney);
		paymentAccountName = (TextView) findViewById(R.id.paymentAccountName);
		accountLimit = (TextView) findViewById(R.id.accountLimit);
		accountLogo = (AsyncImageView) findViewById(R.id.accountLogo);
		safeCardImage = (ImageView) findViewById(R.id.safeCardImage);
		payMore = (ImageView) findViewById(R.id.payMore);
		nextButton = (Button) findViewById(R.id.btnNext);
		nextButton.setOnClickListener(this);
		orderLayout = (RelativeLayout) findViewById(R.id.orderLayout);
		orderLayout.setOnClickListener(this);
		paymentAccountLayout = (RelativeLayout) findViewById(R.id.paymentAccountLayout);
		paymentLayout = (RelativeLayout) findViewById(R.id.paymentLayout);
		firstCheckedBtn =  (CheckBox) findViewById(R.id.firstCheckedBtn);
		// The box starts checked, and its listener is attached only after setChecked, so this
		// initial check does not trigger it.
		firstCheckedBtn.setChecked(true);
		firstCheckedBtn.setOnCheckedChangeListener(new RechargeCheckedListener(this));
		firstPro = (TextView) findViewById(R.id.firstPro);
		// Colors the agreement text through buildProtocolSpan; the string resource must contain 《.
		SpannableString spProtocol = buildProtocolSpan(getString(R.string.agree_pro));
		firstPro.setText(spProtocol);
		firstPro.setOnClickListener(this);
		addCardLayout = (RelativeLayout) findViewById(R.id.addCardLayout);
		addCardName = (TextView) findViewById(R.id.addCardName);
	}

	private void updateNextButton() {
		// Next is enabled only when the agreement box is checked and the add-card row does not
		// show the no-method text.
		if (firstCheckedBtn.isChecked()
				&& !addCardName.getText().equals("无可用支付方式")) {
			nextButton.setEnabled(true);
		} else {
			nextButton.setEnabled(false);
		}
	}

	@Override
	protected void onResume() {
		// Re-evaluated on every resume, because the quick pay path disables Next before opening
		// the next screen, and coming back should restore it.
		super.onResume();
		// 激活下一步按钮
		updateNextButton();
	}

	@Override
	public void onClick(View arg0) {
		if (arg0.getId() == R.id.btnNext) {
			if (null != selectedPayMethod && "quick_pay".equals(selectedPayMethod.payMethod)) {
				// Disabled before the bind-card screen starts so a second tap cannot open it
				// twice; onResume enables it again.
				nextButton.setEnabled(false);
				Intent intent = new Intent(RechargeActivity.this,
						BindCardPayPwdActivity.class);
				// HOST_DEPOSIT is used both as the flowId here and as the operType of the
				// validation request below.
				intent.putExtra("flowId", "HOST_DEPOSIT");
				intent.putExtra("token", token);
				intent.putExtra("payerInfo", orderData.payerInfo);
				// Only the quickpay_protocol items go on; the rest stay with this screen's
				// agreement.
				intent.putExtra("protocol", quickPayProtocol);
				intent.putExtra("orderAmount", orderData.orderInfo.totalAmount);
				startActivity(intent);
			} else {
				// The wait dialog is hidden in responseSucc once the reply arrives.
				showWaitDialog("");
				GetMultielementValidateRequest getMultielementValidateRequest = new GetMultielementValidateRequest(
						new GetMultielementValidateResponse(this));
				getMultielementValidateRequest.setToken(token);
				getMultielementValidateRequest.setOperType("HOST_DEPOSIT");
				// Without a selected method, the request carries only the token and operType.
				if (null != selectedPayMethod) {
					getMultielementValidateRequest
							.setPayMethod(selectedPayMethod.payMethod);
					if ("binding_pay".equals(selectedPayMethod.payMethod)) {
						// Bound cards also send the card number, bank code, card id and phone, all
						// read from the selected method's bankCardInfo.
						getMultielementValidateRequest
								.setBankCardNo(selectedPayMethod.detail.bankCardInfo.bankCardNo);
						getMultielementValidateRequest
								.setBankCode(selectedPayMethod.detail.bankCardInfo.bankCode);
						getMultielementValidateRequest
								.setCardId(selectedPayMethod.detail.bankCardInfo.cardId);
						getMultielementValidateRequest.setPhoneNo(selectedPayMethod.detail.bankCardInfo.phoneNo);
					}
				}

				getMultielementValidateRequest.doPayAndRechargeRequest();
			}
		}

		if (arg0.getId() == R.id.orderLayout) {
			Intent intent = new Intent(RechargeActivity.this,
					RechargeOrderDetailActivity.class);
			// Opens the order detail screen with orderInfo as a serializable extra.
			intent.putExtra("orderInfo", orderData.orderInfo);
			startActivity(intent);
		}

		// 切换支付方式按钮
		if (arg0.getId() == R.id.paymentAccountLayout) {
			// Opens the chooser with every method, the current pick and its position;
			// onActivityResult matches request code 10001.
			Intent intent = new Intent(RechargeActivity.this,
					ChoosePayWayActivity.class);
			intent.putExtra("payMethods", orderData.payMethods);
			intent.putExtra("payMethodDefault", selectedPayMethod);
			intent.putExtra("position", position);
			intent.putExtra("token", token);
			intent.putExtra("flowId", "HOST_DEPOSIT");
			startActivityForResult(intent, 10001);
		}

		if (arg0.getId() == R.id.addCardLayout) {
			// The add-card row opens the chooser only while it shows the no-method text, and it
			// sends no position or flowId, so the chooser gets position 0 and a null flowId.
			if ("无可用支付方式".equals(addCardName.getText())) {
				Intent intent = new Intent(RechargeActivity.this,
						ChoosePayWayActivity.class);
				intent.putExtra("payMethods", orderData.payMethods);
				intent.putExtra("payMethodDefault", selectedPayMethod);
				intent.putExtra("token", token);
				startActivityForResult(intent, 10001);
			}
		}

		// 协议
		if (arg0.getId() == R.id.firstPro) {
			// With more than one item, ProtocolActivity lists them. Otherwise the single item's
			// parameter is appended to the order protocol's domain, so domain D and parameter P
			// give the URL DP.
			if (null != firstProtocol) {
				if (firstProtocol.items.size() > 1) {
					Intent intent = new Intent(RechargeActivity.this,
							ProtocolActivity.class);
					intent.putExtra("protocol", firstProtocol);
					startActivity(intent);
				} else {
					Intent intent = new Intent(RechargeActivity.this,
							WebViewH5Activity.class);
					intent.putExtra("proUrl", protocol.domain + firstProtocol.items.get(0).parameter);
					intent.putExtra("title", getString(R.string.user_pro));
					startActivity(intent);
				}
			} else {
				SingletonToast.getInstance()
						.createBottomToast(getBaseContext(),
								"protocol is null",
								1).show();
			}

		}

		// 安全卡说明
		if (arg0.getId() == R.id.safeCardImage) {
			// Shows a text-only explanation with the buttons hidden; RechargeDialogListener
			// receives the dialog instance.
			CommonDialog commondialog = new CommonDialog(RechargeActivity.this);
			commondialog.setTitleClearText(getString(R.string.safe_card_des));
			commondialog.setContent(getString(R.string.safe_card_des_content));
			commondialog.setButtonVisibility(View.GONE);
			commondialog.setButtonListener(new RechargeDialogListener(this,
					commondialog));
			commondialog.show();
		}
	}

	@Override
	public void responseSucc(String operType, Object response, int errCode,
			String errMsg) {

		// super runs first, then the wait dialog is hidden whatever the operType.
		super.responseSucc(operType, response, errCode, errMsg);
		hideWaitDialog();

		// 获取验证码校验码
		if (ApiPath.GETMULTIELEMENTVALIDATE.getOperationType().equals(operType)) {
			// Only the validation reply continues: its data and the PayResultView class name are
			// stored in the shared VerifyFlow, then verification starts with the token and the
			// mask set for the current method.
			GetMultielementValidateResponse bankResponse = (GetMultielementValidateResponse) response;
			VerifyFlow.getInstance().setValidate(bankResponse.body.data,
					PayResultView.class.getName());
			VerifyFlow.getInstance().startVerify(RechargeActivity.this, token,
					mobileMask);
		}
	}

	@Override
	public void responseErro(String operType, String errCode, String errMsg) {
		super.responseErro(operType, errCode, errMsg);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result 10002 for request 10001, with data present, is applied; any other result
		// leaves the current method unchanged.
		if (requestCode == 10001 && resultCode == 10002) {
			if (null != data) {
				selectedPayMethod = (PayMethodsResponse.PayMethod) data
						.getSerializableExtra("payMethod");
				position = data.getIntExtra("position", 0);
				// A choice always switches back to the account row and clears the add-card text.
				// Since onActivityResult runs before onResume, updateNextButton can then enable
				// Next.
				paymentLayout.setVisibility(View.VISIBLE);
				addCardLayout.setVisibility(View.GONE);
				addCardName.setText("");
				accountLogo.setVisibility(View.VISIBLE);
				String payMethod = selectedPayMethod.payMethod;
				// Applies the same label and logo rules as initPayInfo; a method matching none of
				// these branches keeps the previous label and logo.
				if ("binding_pay".equals(payMethod)) {
					// 储蓄卡
					String cardType = selectedPayMethod.detail.bankCardInfo.cardType;
					if ("DEBIT".equals(cardType)) {
						paymentAccountName
								.setText(selectedPayMethod.detail.bankCardInfo.bankName
										+ "储蓄卡("
										+ selectedPayMethod.detail.bankCardInfo.lastNumber
										+ ")");
					} else if ("CREDIT".equals(cardType)) {
						paymentAccountName
								.setText(selectedPayMethod.detail.bankCardInfo.bankName
										+ "信用卡("
										+ selectedPayMethod.detail.bankCardInfo.lastNumber
										+ ")");
					} else {
						paymentAccountName
								.setText(selectedPayMethod.detail.bankCardInfo.bankName
										+ "("
										+ selectedPayMethod.detail.bankCardInfo.lastNumber
										+ ")");
					}
					if ("Y".equals(selectedPayMethod.detail.bankCardInfo.isSafeCard)) {
						safeCardImage.setVisibility(View.VISIBLE);
						
					} else {
						safeCardImage.setVisibility(View.GONE);
					}
					accountLogo
							.setImageUrl(selectedPayMethod.detail.bankCardInfo.logoUrl);
					mobileMask = selectedPayMethod.detail.bankCardInfo.phoneNo;
				} else if ("balance_svp".equals(payMethod)) {
					paymentAccountName.setText(getResources().getString(R.string.balance_svp));
					accountLogo.setImageResource(R.drawable.savepot_account_logo);
					mobileMask = orderData.verifyMobileMask;
				} else if ("balance".equals(payMethod)) {
					paymentAccountName.setText(getResources().getString(R.string.balance));
					accountLogo.setImageResource(R.drawable.normal_account_logo);
					mobileMask = orderData.verifyMobileMask;
				} else if ("balance_bank".equals(payMethod)) {
					paymentAccountName.setText(getResources().getString(R.string.balance_bank));
					accountLogo.setImageResource(R.drawable.bank_account_logo);
					mobileMask = orderData.verifyMobileMask;
				}

				// Limits are only refreshed when the new method has detail; otherwise the previous
				// text stays.
				if (null != selectedPayMethod.detail) {
					accountLimit.setText("单笔限额"
							+ selectedPayMethod.detail.singleLimit + "万元,"
							+ "日限额" + selectedPayMethod.detail.dayLimit + "万元");
				}
			}
		}
	}

	/**
	 * 协议文字：《之前为深灰色，自《起为蓝色
	 */
	private SpannableString buildProtocolSpan(String buffer) {
		// Colors text before the first 《 dark gray and the rest blue; for AB《C》 the gray span
		// covers 0 to 2 and the blue span 2 to 5. The text must contain 《, because indexOf returns
		// -1 otherwise.
		SpannableString sp = new SpannableString(buffer);
		sp.setSpan(new ForegroundColorSpan(0xff333333), 0, buffer.indexOf("《"),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		sp.setSpan(new ForegroundColorSpan(0xff00a0e8), buffer.indexOf("《"),
				buffer.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return sp;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back hands the cancel Intent to finishWithResult, and super.onKeyDown still runs
		// afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finishWithResult(this.buildCancelIntent());
		}
		return super.onKeyDown(keyCode, event);
	}
}
