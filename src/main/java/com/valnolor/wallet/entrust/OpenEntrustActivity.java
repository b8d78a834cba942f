/*
 * Lets the user choose how an entrust (withhold) authorization is paid and set a per-order limit
 * and a daily total limit. The launch intent carries an InitResponse.Entrust as "orderData" and a
 * token, and the first auth option is selected at the start. The first auth option becomes
 * currentAuth, then bindLimitFields wires the views and setupLimits fills them from currentAuth. A
 * limit that is null or "++" means unlimited and is shown as a locked "无限额" field. Next becomes
 * enabled only when the agreement box is ticked and both limit fields contain text. submitOrder
 * then checks the limits and opens either SMS verification or card binding. Each time the payment
 * way changes, the protocol lists are rebuilt, and pressing back returns a cancel result as JSON.
 */
package com.valnolor.wallet.entrust;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.valnolor.wallet.R;
import com.valnolor.wallet.bank.BindCardActivity;
import com.valnolor.wallet.comm.WebViewH5Activity;
import com.valnolor.wallet.customview.CEditText;
import com.valnolor.wallet.customview.CTitle;
import com.valnolor.wallet.customview.SingletonToast;
import com.valnolor.wallet.entrust.model.InitRequest;
import com.valnolor.wallet.entrust.model.InitResponse;
import com.valnolor.wallet.pay.PayBaseActivity;
import com.valnolor.wallet.pay.model.Result;
import com.valnolor.wallet.pwd.ProtocolActivity;
import com.valnolor.wallet.pwd.model.SetInitResponse;

import java.util.ArrayList;

import unnamed.ApiPath;
import unnamed.Constants;
import unnamed.LimitSwitchListener;
import unnamed.OpenEntrustClickListener;
import unnamed.ProtocolClickListener;
import unnamed.SecondLimitSwitchListener;
import unnamed.EntrustToggleListener;

public class OpenEntrustActivity extends PayBaseActivity implements
		View.OnClickListener {
	/**
	 * Replaced when an ENTRUSTINIT response arrives, together with authInfos.
	 */
	private InitResponse.Entrust entrustData;
	private Button nextButton;
	private TextView payWayText;
	private CheckBox singleCheckBox;
	private CheckBox dayCheckBox;
	private CheckBox firstCheckBox;
	private CEditText singleOrderEdit;
	private CEditText dayTotalEdit;
	/**
	 * The selected payment option; every limit rule and routing decision in submitOrder is based
	 * on it.
	 */
	private InitResponse.AuthInfo currentAuth;
	private ArrayList<InitResponse.AuthInfo> authInfos;
	private ImageView moreImage;
	private RelativeLayout payWayLayout;
	private TextView dayLeftText;
	private TextView singleLeftText;
	private String token;
	private TextView firstProText;
	private RelativeLayout firstProLayout;
	/**
	 * Gathers the protocols that match the current auth type; firstProtocol then shares this same
	 * item list, see updatePayWayAndProtocols.
	 */
	private SetInitResponse.Protocol allProtocol;
	private SetInitResponse.Protocol firstProtocol;
	/**
	 * Holds only the "quickpay_protocol" item; it is passed to BindCardActivity when the card is
	 * not yet bound.
	 */
	private SetInitResponse.Protocol quickPayProtocol;

	/**
	 * Only a result with this request code and result code 1001 triggers a fresh init request in
	 * onActivityResult.
	 */
	private int initRequestCode = 20001;

	/**
	 * Static bridges that let the outside listener classes reach this screen's fields and private
	 * logic.
	 */
	public static Intent getCancelResult(OpenEntrustActivity activity) {
		// Builds a new cancel Intent each time it is called; see buildCancelResult.
		return activity.buildCancelResult();
	}

	public static InitResponse.AuthInfo getCurrentAuth(OpenEntrustActivity activity) {
		// Returns the live reference, so changes made by a caller affect this screen.
		return activity.currentAuth;
	}

	public static CEditText getSingleOrderEdit(OpenEntrustActivity activity) {
		return activity.singleOrderEdit;
	}

	public static CEditText getDayTotalEdit(OpenEntrustActivity activity) {
		return activity.dayTotalEdit;
	}

	public static InitResponse.Entrust getEntrustData(OpenEntrustActivity activity) {
		return activity.entrustData;
	}

	/**
	 * Lets the outside checkbox listeners recompute the Next button after they change a limit.
	 */
	public static void refreshNextButton(OpenEntrustActivity activity) {
		activity.updateNextButtonState();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.open_entrust_activity);
		entrustData = (InitResponse.Entrust) this.getIntent().getSerializableExtra(
				"orderData");
		token = this.getIntent().getStringExtra("token");
		// Assumes the extra is present and has at least one auth option, since element 0 is taken
		// without a check.
		authInfos = entrustData.authInfos;
		currentAuth = authInfos.get(0);

		// The order matters: bindLimitFields reads currentAuth and assigns the views, and
		// setupLimits then uses those views, including firstProLayout, payWayLayout and the
		// checkboxes.
		bindLimitFields();
		setupLimits();
		initViews();
	}

	private void initViews() {
		CTitle title = (CTitle) findViewById(R.id.title);
		title.setLeftBtnListener(new OpenEntrustClickListener(this));
		title.setRightBtnListener(new ProtocolClickListener(this));
	}

	private Intent buildCancelResult() {
		Intent intent = new Intent();
		Result result = new Result();
		result.resCode = Constants.CANCLE;
		result.resMsg = "用户取消操作！";
		// The caller receives the result as a JSON string under "result", with the CANCLE code and
		// a cancel message.
		intent.putExtra("result", new Gson().toJson(result));
		return intent;
	}

	private void bindLimitFields() {
		nextButton = (Button) findViewById(R.id.btnNext);
		nextButton.setOnClickListener(this);
		payWayText = (TextView) findViewById(R.id.payWay);
		firstProText = (TextView) findViewById(R.id.firstPro);
		firstProText.setOnClickListener(this);
		singleOrderEdit = (CEditText) findViewById(R.id.singleOrderEdit);
		singleOrderEdit.addTextWatcher(new LimitInputWatcher());
		// Each limit field inflates the same stub layout to get a checkbox and a left label; these
		// are then looked up inside that field's own view tree.
		ViewStub stub1 = (ViewStub) singleOrderEdit
				.findViewById(R.id.cedittext_viewstub);
		stub1.setLayoutResource(R.layout.open_entrust_edittext_viewstub);
		stub1.setVisibility(View.VISIBLE);
		singleOrderEdit.setEditTextyGravit(Gravity.RIGHT);
		singleCheckBox = (CheckBox) singleOrderEdit
				.findViewById(R.id.editText_checkbtn);
		singleLeftText = (TextView) singleOrderEdit
				.findViewById(R.id.leftText);
		// An unlimited per-order limit locks the checkbox in the checked, disabled style;
		// otherwise LimitSwitchListener reacts to toggles.
		if (currentAuth.singleLimit == null
				|| "++".equals(currentAuth.singleLimit)) {
			singleCheckBox.setChecked(true);
			singleCheckBox.setEnabled(false);
			singleCheckBox.setButtonDrawable(R.drawable.radio_btn_checked_dis);
		} else {
			singleCheckBox.setOnCheckedChangeListener(new LimitSwitchListener(
					this));
		}

		dayTotalEdit = (CEditText) findViewById(R.id.dayTotalEdit);
		ViewStub stub = (ViewStub) dayTotalEdit
				.findViewById(R.id.cedittext_viewstub);
		stub.setLayoutResource(R.layout.open_entrust_edittext_viewstub);
		stub.setVisibility(View.VISIBLE);
		dayTotalEdit.setEditTextyGravit(Gravity.RIGHT);
		dayTotalEdit.addTextWatcher(new LimitInputWatcher());
		dayCheckBox = (CheckBox) dayTotalEdit
				.findViewById(R.id.editText_checkbtn);
		dayLeftText = (TextView) dayTotalEdit.findViewById(R.id.leftText);
		dayLeftText.setVisibility(View.VISIBLE);
		if (currentAuth.dayLimit == null
				|| "++".equals(currentAuth.dayLimit)) {
			dayCheckBox.setChecked(true);
			dayCheckBox.setEnabled(false);
			dayCheckBox.setButtonDrawable(R.drawable.radio_btn_checked_dis);
		} else {
			// The checkbox is ticked here before its listener is attached, so this call does not
			// fire SecondLimitSwitchListener; setupLimits later unticks it for limited options.
			dayCheckBox.setChecked(true);
			dayCheckBox
					.setOnCheckedChangeListener(new SecondLimitSwitchListener(
							this));
		}
		firstCheckBox = (CheckBox) findViewById(R.id.firstCheckedBtn);
		firstCheckBox.setOnCheckedChangeListener(new EntrustToggleListener(
				this));
		payWayLayout = (RelativeLayout) findViewById(R.id.payWayLayout);
		moreImage = (ImageView) findViewById(R.id.moreImage);
		firstProLayout = (RelativeLayout) findViewById(R.id.firstProLayout);
		// The agreement text is colored by highlightProtocolName, which expects a "《" in it.
		firstProText.setText(highlightProtocolName(getString(R.string.agree_pro)));
		
	}

	private void setupLimits() {
		// Any "tag" extra hides the agreement row at first, but updatePayWayAndProtocols below
		// sets its visibility again based on the protocol list.
		if (this.getIntent().getStringExtra("tag") != null) {
			firstProLayout.setVisibility(View.GONE);
		} else {
			firstProLayout.setVisibility(View.VISIBLE);
		}
		allProtocol = new SetInitResponse.Protocol();
		allProtocol.items = new ArrayList<>();

		firstProtocol = new SetInitResponse.Protocol();
		firstProtocol.items = new ArrayList<>();

		quickPayProtocol = new SetInitResponse.Protocol();
		quickPayProtocol.items = new ArrayList<>();

		// The protocol containers must exist before this call, because it appends to
		// allProtocol.items.
		updatePayWayAndProtocols();

		// The chooser is reachable only when there is more than one auth option; with one option
		// the row is inert and shows no arrow.
		if (authInfos.size() > 1) {
			payWayLayout.setOnClickListener(this);
			moreImage.setVisibility(View.VISIBLE);
		} else {
			moreImage.setVisibility(View.GONE);
		}

		// Example: a singleLimit of "++" shows "无限额", which submitOrder turns back into "++". A
		// singleLimit of "50" leaves the field editable with the hint "最小50".
		if (currentAuth.singleLimit == null
				|| "++".equals(currentAuth.singleLimit)) {
			singleCheckBox.setChecked(true);
			singleOrderEdit.setText("无限额");
			singleOrderEdit.setSelection(singleOrderEdit.getText().length());
			singleOrderEdit.setEditable(false);
			
		} else {
			singleCheckBox.setChecked(false);
			singleOrderEdit.setTextHit("最小" + currentAuth.singleLimit);
		}
		if (currentAuth.dayLimit == null
				|| "++".equals(currentAuth.dayLimit)) {
			dayCheckBox.setChecked(true);
			dayCheckBox.setEnabled(false);
			dayTotalEdit.setText("无限额");
			dayTotalEdit.setSelection(dayTotalEdit.getText().length());
			dayTotalEdit.setEditable(false);
		} else {
			dayCheckBox.setChecked(false);
			dayTotalEdit.setTextHit("最小" + currentAuth.dayLimit);
		}
	}

	public class LimitInputWatcher implements TextWatcher {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			updateNextButtonState();
		}
	}

	private void updateNextButtonState() {
		// All three conditions are required. An unlimited field counts as filled, because it holds
		// the text "无限额".
		if (firstCheckBox.isChecked()
				&& singleOrderEdit.getText().trim().length() > 0
				&& dayTotalEdit.getText().trim().length() > 0) {
			nextButton.setEnabled(true);
		} else {
			nextButton.setEnabled(false);
		}
	}

	@Override
	public void responseSucc(String operationType, Object dataObject,
			int resCode, String resMsg) {
		this.hideWaitDialog();
		// After a re-init, if the second option has the same cardId as the current one (for
		// example after a bind), it is selected in place. Otherwise the whole layout is rebuilt
		// around the first option.
		if (ApiPath.ENTRUSTINIT.getOperationType().equals(operationType)) {
			InitResponse response = (InitResponse) dataObject;
			entrustData = response.body.data;
			authInfos = entrustData.authInfos;
			if (authInfos.size() > 1
					&& authInfos.get(1).cardId.equals(currentAuth.cardId)) {
				currentAuth = authInfos.get(1);
				payWayText.setText(currentAuth.authTypeDesc);
				// The list must be cleared first, because updatePayWayAndProtocols only appends
				// and would otherwise duplicate items.
				allProtocol.items.clear();
				updatePayWayAndProtocols();
			} else {
				// setContentView creates new views, so every view field has to be rebound before
				// setupLimits can use them.
				setContentView(R.layout.open_entrust_activity);
				currentAuth = authInfos.get(0);
				bindLimitFields();
				setupLimits();
				initViews();
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnNext) {
			submitOrder();
		} else if (v.getId() == R.id.payWayLayout) {
			Intent intent = new Intent(OpenEntrustActivity.this,
					EntrustChooseWayActivity.class);
			intent.putExtra("authInfos", authInfos);
			intent.putExtra("authTypeDesc", currentAuth.authTypeDesc);
			// Request code 1008 is matched in onActivityResult, where the chosen option comes back
			// as "authInfoDefault".
			startActivityForResult(intent, 1008);
		} else if (v.getId() == R.id.firstPro) {
			firstProtocol.domain = entrustData.protocol.domain;
			// With several agreements a list screen is opened; otherwise the single agreement's
			// URL is built as domain followed by the item parameter.
			if (firstProtocol.items.size() > 1) {
				Intent intent1 = new Intent(OpenEntrustActivity.this,
						ProtocolActivity.class);
				intent1.putExtra("protocol", firstProtocol);
				startActivity(intent1);
			} else {
				Intent proIntent = new Intent(OpenEntrustActivity.this,
						WebViewH5Activity.class);
				proIntent.putExtra("proUrl", firstProtocol.domain
						+ firstProtocol.items.get(0).parameter);
				proIntent.putExtra("title", getString(R.string.user_pro));
				startActivity(proIntent);
			}
		}
	}

	private void submitOrder() {
		String singleLimit = singleOrderEdit.getText();
		String dayTotalLimit = dayTotalEdit.getText();
		// The display text "无限额" is converted back to "++", which parseLimit reads as
		// Double.MAX_VALUE.
		if ("无限额".equals(singleLimit))
			singleLimit = "++";
		if ("无限额".equals(dayTotalLimit))
			dayTotalLimit = "++";
		// The checks run in order, and only the first one that fails shows a message. Example:
		// with dayLimit "100", a daily entry of "50" gives 100 > 50, so the daily field is
		// cleared. A null or non-numeric minimum parses to 0 and always passes.
		if (parseLimit(currentAuth.dayLimit) > parseLimit(dayTotalLimit)) {
			SingletonToast.getInstance()
					.createBottomToast(OpenEntrustActivity.this,
							"您设置的限额数值不符合规则，请重新设置！", Toast.LENGTH_LONG)
					.show();
			dayTotalEdit.setText("");
		} else if (parseLimit(currentAuth.singleLimit) > parseLimit(singleLimit)) {
			SingletonToast.getInstance()
					.createBottomToast(OpenEntrustActivity.this,
							"您设置的限额数值不符合规则，请重新设置！", Toast.LENGTH_LONG)
					.show();
			singleOrderEdit.setText("");
		} else if (parseLimit(singleLimit) > parseLimit(dayTotalLimit)) {
			SingletonToast.getInstance()
					.createBottomToast(OpenEntrustActivity.this,
							"您设置的单笔限额大于日累计限额，请重新设置！", Toast.LENGTH_LONG)
					.show();
		} else if ("ACCOUNT".equals(currentAuth.authType)) {
			Intent verifyIntent = new Intent(OpenEntrustActivity.this,
					EntrustVerifyCodeActivity.class);
			verifyIntent.putExtra("authType", currentAuth.authType);
			verifyIntent.putExtra("phoneNo", currentAuth.phoneNo);
			verifyIntent.putExtra("token", token);
			verifyIntent.putExtra("flowId", "handle_withhold_authority");
			verifyIntent.putExtra("quota", singleLimit);
			verifyIntent.putExtra("dayQuota", dayTotalLimit);
			verifyIntent.putExtra("cardId", currentAuth.cardId);
			startActivity(verifyIntent);
		} else if ("ALL".equals(currentAuth.authType)) {
			if ("Y".equals(currentAuth.isBindCard)) {
				Intent verifyIntent = new Intent(OpenEntrustActivity.this,
						EntrustVerifyCodeActivity.class);
				verifyIntent.putExtra("authType", currentAuth.authType);
				verifyIntent.putExtra("phoneNo", currentAuth.phoneNo);
				verifyIntent.putExtra("token", token);
				verifyIntent.putExtra("flowId", "handle_withhold_authority");
				verifyIntent.putExtra("quota", singleLimit);
				verifyIntent.putExtra("dayQuota", dayTotalLimit);
				verifyIntent.putExtra("cardId", currentAuth.cardId);
				startActivity(verifyIntent);
			} else if ("N".equals(currentAuth.isBindCard)) {
				Intent intent = new Intent(OpenEntrustActivity.this,
						BindCardActivity.class);
				intent.putExtra("authType", currentAuth.authType);
				intent.putExtra("token", token);
				intent.putExtra("identityCard", entrustData.identityCard);
				intent.putExtra("realName", entrustData.realName);
				intent.putExtra("flowId", "handle_withhold_authority");
				intent.putExtra("quota", singleLimit);
				intent.putExtra("dayQuota", dayTotalLimit);
				intent.putExtra("cardId", currentAuth.cardId);
				intent.putExtra("protocol", quickPayProtocol);
				// Request code 1010 makes onActivityResult go directly to EntrustPwdActivity on
				// success, which skips SMS verification.
				startActivityForResult(intent, 1010);
			}
		}
	}

	private double parseLimit(String limit) {
		// Returns Double.MAX_VALUE for "++", the parsed number for numeric text, and 0 for null or
		// unparsable text, since the exception is caught and the initial value is kept.
		double limitD = 0;
		try {
			if ("++".equals(limit))
				limitD = Double.MAX_VALUE;
			else
				limitD = Double.parseDouble(limit);
		} catch (Exception e) {

		}
		return limitD;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1008) {
			if (data != null) {
				// Assumes the chooser always returns "authInfoDefault" when it returns data; the
				// protocol list is cleared before rebuilding for the same reason as in
				// responseSucc.
				currentAuth = (InitResponse.AuthInfo) data
						.getSerializableExtra("authInfoDefault");
				payWayText.setText(currentAuth.authTypeDesc);
				allProtocol.items.clear();
				updatePayWayAndProtocols();
			}
		} else if (requestCode == 1010) {// 绑卡成功
			if (resultCode == RESULT_OK) {
				// The bound card is recorded on currentAuth so that a later re-init can match it
				// by cardId. The limits are read again from the fields because they are not stored
				// elsewhere.
				currentAuth.isBindCard = "Y";
				currentAuth.cardId = data.getStringExtra("cardId");
				String singleLimit = singleOrderEdit.getText();
				String dayTotalLimit = dayTotalEdit.getText();
				if ("无限额".equals(singleLimit))
					singleLimit = "++";
				if ("无限额".equals(dayTotalLimit))
					dayTotalLimit = "++";
				Intent intent = new Intent(OpenEntrustActivity.this,
						EntrustPwdActivity.class);
				intent.putExtra("token", token);
				intent.putExtra("flowId", "handle_withhold_authority");
				intent.putExtra("cardId", currentAuth.cardId);
				intent.putExtra("quota", singleLimit);
				intent.putExtra("dayQuota", dayTotalLimit);
				startActivity(intent);
			}
		} else if (requestCode == initRequestCode && resultCode == 1001) {
			// The response is handled by the ENTRUSTINIT branch of responseSucc.
			showWaitDialog("");
			InitResponse response = new InitResponse(this);
			InitRequest request = new InitRequest(response);
			request.setToken(token);
			request.doRequest();
		}
	}

	private void updatePayWayAndProtocols() {
		// Card-based options show the bank and last card digits once bound, labelled credit
		// (CREDIT) or debit. Only agreements that fit the current type are collected: "ALL" drops
		// account_protocol and "ACCOUNT" drops all_one_protocol, and quickpay_protocol is always
		// left out.
		if ("ALL".equals(currentAuth.authType)) {
			if ("Y".equals(currentAuth.isBindCard)) {
				if ((currentAuth.cardType != null)
						&& ("CREDIT".equals(currentAuth.cardType))) {
					payWayText.setText(currentAuth.bankName + "信用卡"
							+ "(" + currentAuth.lastCardNo + ")");
				} else {
					payWayText.setText(currentAuth.bankName + "储蓄卡"
							+ "(" + currentAuth.lastCardNo + ")");
				}
			} else {
				payWayText.setText(currentAuth.authTypeDesc);
			}
			for (int i = 0; i < entrustData.protocol.items.size(); i++) {
				String parameter = entrustData.protocol.items.get(i).parameter;
				if (!"account_protocol".equals(parameter)
						&& !"quickpay_protocol".equals(parameter)) {
					allProtocol.items.add(entrustData.protocol.items.get(i));
				}
			}
		} else {
			payWayText.setText(currentAuth.authTypeDesc);
			for (int i = 0; i < entrustData.protocol.items.size(); i++) {
				String parameter = entrustData.protocol.items.get(i).parameter;
				if (!"all_one_protocol".equals(parameter)
						&& !"quickpay_protocol".equals(parameter)) {
					allProtocol.items.add(entrustData.protocol.items.get(i));
				}
			}
		}
		
		for (int i = 0; i < entrustData.protocol.items.size(); i++) {
			String parameter = entrustData.protocol.items.get(i).parameter;
			if ("quickpay_protocol".equals(parameter)) {
				// Clearing before adding keeps exactly one quick-pay item, even across repeated
				// calls.
				quickPayProtocol.items.clear();
				quickPayProtocol.items.add(entrustData.protocol.items.get(i));
				quickPayProtocol.domain = entrustData.protocol.domain;
			}
		}
		// This assigns a reference rather than a copy, so clearing allProtocol.items also empties
		// firstProtocol. The agreement row is shown only while that list is non-empty.
		firstProtocol.items = allProtocol.items;
		if (firstProtocol != null && firstProtocol.items != null
				&& firstProtocol.items.size() > 0) {
			firstProLayout.setVisibility(View.VISIBLE);
		} else {
			firstProLayout.setVisibility(View.GONE);
		}
	}
	
	private SpannableString highlightProtocolName(String proName){
		final SpannableString ss = new SpannableString(proName);

		ForegroundColorSpan normalColorSpan = new ForegroundColorSpan(
				0xff333333);
		// Text before the first "《" is drawn dark gray, and everything from it to the end is drawn
		// blue. If there is no "《", indexOf returns -1 as the span boundary.
		ss.setSpan(normalColorSpan, 0, proName.indexOf("《"),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		ForegroundColorSpan proColorSpan = new ForegroundColorSpan(
				0xFF00A0E8);
		ss.setSpan(proColorSpan, proName.indexOf("《"), proName.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		return ss;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back hands the cancel result to finishWithResult, and the key is then passed on to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = buildCancelResult();
			this.finishWithResult(intent);
		}
		return super.onKeyDown(keyCode, event);
	}
}
