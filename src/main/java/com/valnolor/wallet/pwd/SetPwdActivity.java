/*
 * Collects a new payment password, lets the user pick a withholding (entrusted deduction) method,
 * and submits both. On create it reads the token, type and init data from the intent, then queries
 * the withhold configuration; responseSucc fills the method list and protocol row from that reply.
 * Next validates the password and requests a salt, and the salt reply sends the set-password
 * request. That reply opens SetPwdResultActivity with a flow id or posts a delayed runnable. The
 * protocol lists are shared state between refreshProtocols, onActivityResult and the click
 * handler.
 */
package com.valnolor.wallet.pwd;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valnolor.wallet.R;
import com.valnolor.wallet.comm.WebViewH5Activity;
import com.valnolor.wallet.customview.CEditTextPwd;
import com.valnolor.wallet.customview.CTitle;
import com.valnolor.wallet.customview.SingletonToast;
import com.valnolor.wallet.pay.PayBaseActivity;
import com.valnolor.wallet.pwd.model.GetHostWebSaltRequest;
import com.valnolor.wallet.pwd.model.GetHostWebSaltResponse;
import com.valnolor.wallet.pwd.model.QueryWithholdAuthConfigRequest;
import com.valnolor.wallet.pwd.model.QueryWithholdAuthConfigResponse;
import com.valnolor.wallet.pwd.model.SetInitResponse;
import com.valnolor.wallet.pwd.model.SetPayPwdRequest;
import com.valnolor.wallet.pwd.model.SetPayPwdResponse;
import com.valnolor.wallet.tools.cmbkeyboard.CumKeyboardContainer;

import java.util.ArrayList;

import unnamed.ApiPath;
import unnamed.InputValidator;
import unnamed.SetPwdCheckedListener;
import unnamed.SetPwdClickListener;
import unnamed.SetPwdSuccessRunnable;

public class SetPwdActivity extends PayBaseActivity implements android.view.View.OnClickListener, CumKeyboardContainer.OnKeyDoneListener {

	private CumKeyboardContainer keyboardContainer;
	private CEditTextPwd pwdInput;
	private TextView entrustDeductWayText;
	private ImageView entrustWayImage;
	private RelativeLayout entrustDeductLayout;
	private RelativeLayout proLayout;
	private RelativeLayout entrustDeductAllLayout;
	private TextView firstProText;
	private CheckBox firstCheckedBox;
	private Button nextButton;
	private ImageView entrustDeductionIcon;
	/**
	 * Session token read from the intent; set on every request this screen sends and forwarded to
	 * the result screen.
	 */
	private String token;
	/**
	 * Init data from the previous screen; its memberType "1" gates the withholding UI, and its
	 * protocol supplies the base protocol items and the link domain.
	 */
	private SetInitResponse.SetPwdInit setPwdInit;
	/**
	 * Descriptions of the available withholding methods, appended from the config reply and handed
	 * to the selection screen; nothing here clears it.
	 */
	private ArrayList<String> entrustWays;
	/**
	 * Protocol behind the protocol row; refreshProtocols makes its items the same list object as
	 * entrustProtocols.items, so clearing one clears the other.
	 */
	private SetInitResponse.Protocol protocolList;
	private SetInitResponse.Protocol initProtocol;
	/**
	 * Working list rebuilt by refreshProtocols: the base init items followed by the withhold items
	 * allowed for the chosen method.
	 */
	private SetInitResponse.Protocol entrustProtocols;
	private QueryWithholdAuthConfigResponse withholdAuthConfig;
	/**
	 * Withhold protocols from the config reply, replaced only for memberType "1"; otherwise it
	 * stays an empty Protocol, and its items are null-checked before use.
	 */
	private SetInitResponse.Protocol withholdProtocol;
	/**
	 * Flow type from the intent; "set_pay_password" decides whether a plain success opens the
	 * result screen or posts a delayed runnable.
	 */
	private String type;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_pwd_activity);
		// initData must run first because the withhold request needs the token and initViews reads
		// setPwdInit.memberType. The request is sent before initViews, so its reply handler
		// depends on the views being assigned by the time it runs.
		initData();
		requestWithholdAuthConfig();
		initViews();
		initTitle();
	}

	
	/**
	 * 查询委托扣款配置接口
	 */
	private void requestWithholdAuthConfig() {
		// The wait dialog is hidden in responseSucc when the reply arrives.
		showWaitDialog("");
		QueryWithholdAuthConfigResponse response = new QueryWithholdAuthConfigResponse(
				SetPwdActivity.this);
		QueryWithholdAuthConfigRequest request = new QueryWithholdAuthConfigRequest(
				response);
		request.setToken(token);
		request.doRequest();

	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Reopens the custom keyboard every time the screen returns to the foreground, including
		// right after onCreate.
		pwdInput.getEditText().showCMBKeyboardWindow();
	}
	
	private void initTitle() {
		CTitle title = (CTitle) findViewById(R.id.title);
		title.setLeftBtnListener(new SetPwdClickListener(this));
	}
	
	private void closeWithResult(){
		Intent intent = new Intent();
		// Result code 1002 tells SetPwdPhoneActivity, which started this screen with request 1001,
		// to clear its code field; for memberType "1" it clears the phone field too.
		setResult(1002, intent);
		finish();
	}


	private void initViews() {
		keyboardContainer = new CumKeyboardContainer(this);
		keyboardContainer.attachKeyBoardView();
		keyboardContainer.setOnKeyDoneListener(this);		
		pwdInput = (CEditTextPwd) findViewById(R.id.pwd);
		pwdInput.addTextWatcher(new PwdTextWatcher());
		pwdInput.setmCmbView(keyboardContainer);
		pwdInput.setTextHit(getString(R.string.set_pwd_hint));
		entrustDeductWayText = (TextView) findViewById(R.id.entrustDeductWay);
		entrustWayImage = (ImageView) findViewById(R.id.entrustWayImage);
		entrustDeductAllLayout = (RelativeLayout) findViewById(R.id.entrustDeductAllLayout);
		// Only memberType "1" sees the withholding section; the config reply can hide it again
		// when no methods come back.
		if ("1".equals(setPwdInit.memberType)) {
			entrustDeductAllLayout.setVisibility(View.VISIBLE);
		} else {
			entrustDeductAllLayout.setVisibility(View.GONE);
		}
		entrustDeductLayout = (RelativeLayout) findViewById(R.id.entrustDeductLayout);
		entrustDeductLayout.setOnClickListener(this);
		proLayout = (RelativeLayout) findViewById(R.id.proLayout);
		proLayout.setOnClickListener(this);
		firstCheckedBox = (CheckBox) findViewById(R.id.firstCheckedBtn);
		// The agreement box starts checked, so at first Next depends only on password length.
		firstCheckedBox.setChecked(true);
		firstCheckedBox.setOnCheckedChangeListener(new SetPwdCheckedListener(this));
		nextButton = (Button) findViewById(R.id.btnNext);
		nextButton.setOnClickListener(this);
		entrustDeductionIcon = (ImageView) findViewById(R.id.entrustDeductionIcon);
		entrustDeductionIcon.setOnClickListener(this);
		firstProText = (TextView) findViewById(R.id.firstPro);
		firstProText.setText(highlightAgreement(getString(R.string.agree_pro)));
	}

	private void initData() {
		entrustProtocols = new SetInitResponse.Protocol();
		entrustProtocols.items = new ArrayList<>();
		initProtocol = new SetInitResponse.Protocol();
		withholdProtocol = new SetInitResponse.Protocol();
		protocolList = new SetInitResponse.Protocol();
		entrustWays = new ArrayList<String>();
		token = getIntent().getStringExtra("token");
		type = getIntent().getStringExtra("type");
		setPwdInit = (SetInitResponse.SetPwdInit) getIntent().getSerializableExtra("setPwdInit");
		// The setPwdInit extra is required; without it setPwdInit is null and this dereference
		// throws.
		initProtocol = setPwdInit.protocol;
	}
	
	private void updateNextButton() {
		// Next needs at least 8 characters and the agreement checked. For example, 7 characters
		// keeps it disabled, while 8 characters with the box checked enables it. The 16-character
		// ceiling is checked only on click.
		if (pwdInput.getText().length() >= 8 && firstCheckedBox.isChecked()) {
			nextButton.setEnabled(true);
		} else {
			nextButton.setEnabled(false);
		}
	}

	/**
	 * 获取加密的根因子接口
	 */
	private void requestSalt() {
		// Validation runs before any network call; on failure checkResult shows the message and no
		// salt is requested.
		if (checkResult(pwdInput.getText())) {
			showWaitDialog("");
			GetHostWebSaltResponse response = new GetHostWebSaltResponse(
					SetPwdActivity.this);
			GetHostWebSaltRequest request = new GetHostWebSaltRequest(response);
			request.setToken(token);
			request.doRequest();
		}
	}
	
	@Override
	public void onClick(View view) {

		if (view.getId() == R.id.btnNext) {
			// The upper bound uses the trimmed text. For example, 17 non-space characters shows
			// the toast and nothing is sent, and surrounding spaces don't count toward the limit.
			if (pwdInput.getText().trim().length() > 16) {
				SingletonToast.getInstance().createBottomToast(getBaseContext(), "支付密码最多支持16个字符！", Toast.LENGTH_LONG).show();
			} else {
				requestSalt();
			}
		} else if (view.getId() == R.id.entrustDeductLayout) {
			Intent selectIntent = new Intent(SetPwdActivity.this, SelectEntrustWayAcivity.class);
			// Passes the current method text to the selection screen; its pick returns through
			// onActivityResult with request code 1.
			selectIntent.putExtra("entrustWays", entrustWays);
			selectIntent.putExtra("entrustDeductWay", entrustDeductWayText.getText());
			selectIntent.putExtra("tag", SetPwdActivity.class.getName());
			startActivityForResult(selectIntent, 1);
		} else if (view.getId() == R.id.proLayout) {
			protocolList.domain = setPwdInit.protocol.domain;
			// With more than one protocol a list screen opens. Otherwise the single link is built
			// from the init protocol's domain plus that item's parameter.
			if (protocolList.items.size() > 1) {
				Intent intent = new Intent(SetPwdActivity.this, ProtocolActivity.class);
				intent.putExtra("protocol", protocolList);
				startActivity(intent);
			} else {
				// 跳转到内置的WEBViewActivity
				Intent intent = new Intent(SetPwdActivity.this, WebViewH5Activity.class);
				intent.putExtra("proUrl", setPwdInit.protocol.domain + protocolList.items.get(0).parameter);
				intent.putExtra("title", getResources().getString(R.string.user_pro));
				startActivity(intent);
			}
		} else if (view.getId() == R.id.entrustDeductionIcon) {
			// The config reply may not have arrived yet or may lack a body; in that case the tap
			// is ignored.
			if (withholdAuthConfig == null || withholdAuthConfig.body == null) {
				return;
			}
			Intent intent = new Intent(SetPwdActivity.this, WebViewH5Activity.class);
			intent.putExtra("proUrl", withholdAuthConfig.body.data.authProtocol);
			intent.putExtra("title", getResources().getString(R.string.entrust_pro));
			startActivity(intent);
		}
	}

	boolean checkResult(String num) {
		// The validator returns the literal string "true" on success; any other value is a message
		// that warning shows.
		String result = InputValidator.validatePayPwd(num);
		if (!result.equals("true")) {
			warning(result);
			return false;
		}
		return true;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a confirmed pick from the selection screen (request 1, result 1) with data changes
		// the method and rebuilds the protocol list.
		if(requestCode == 1 && resultCode==1){
			if(data!=null){
				entrustDeductWayText.setText(data.getStringExtra("selecedName"));
				// Clearing first matters because refreshProtocols only appends; without it every
				// item would be added again.
				entrustProtocols.items.clear();
				refreshProtocols();
			}
		}
	}
	
	private void refreshProtocols() {
		// Assumes initProtocol.items is non-null.
		for (int i = 0; i < initProtocol.items.size(); i++) {
			entrustProtocols.items.add(initProtocol.items.get(i));
		}
		// Account balance ("账户余额") drops the "all_one_protocol" item, and bank card ("银行卡") drops
		// "account_protocol"; any other method text adds no withhold items. For example, base [a],
		// withhold [account_protocol, all_one_protocol] and method 账户余额 give [a,
		// account_protocol].
		if (withholdProtocol.items != null && entrustDeductWayText.getText().equals("账户余额")) {
			for (int i = 0; i < withholdProtocol.items.size(); i++) {
				if (!"all_one_protocol".equals(withholdProtocol.items.get(i).parameter)) {
					entrustProtocols.items.add(withholdProtocol.items.get(i));
				}
			}
		} else if (withholdProtocol.items != null && entrustDeductWayText.getText().equals("银行卡")) {
			for (int i = 0; i < withholdProtocol.items.size(); i++) {
				if (!"account_protocol".equals(withholdProtocol.items.get(i).parameter)) {
					entrustProtocols.items.add(withholdProtocol.items.get(i));
				}
			}
		}
		// Aliases the working list, so the protocol row and the list screen see exactly these
		// items; the row is hidden when the list is empty.
		protocolList.items = entrustProtocols.items;
		if(protocolList != null && protocolList.items != null && protocolList.items.size()>0){
			proLayout.setVisibility(android.view.View.VISIBLE);
		}else {
			proLayout.setVisibility(android.view.View.GONE);
		}
	}
	
	@Override
	public void onKeyDoneClicked() {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back sets result 1002 and finishes before the default key handling runs.
			closeWithResult();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void responseSucc(String operationtype, Object successObj,
			int sequenceno, String triggertime) {
		super.responseSucc(operationtype, successObj, sequenceno, triggertime);
		hideWaitDialog();
		if (ApiPath.QUERY_WITHHOLD_AUTH_CONFIG.getOperationType().equals(operationtype)) {
			// Stores the config reply, takes its withhold protocols for memberType "1", collects
			// the method descriptions and defaults the method text to the first one.
			withholdAuthConfig = (QueryWithholdAuthConfigResponse) successObj;
			if (withholdAuthConfig.body != null) {
				if (withholdAuthConfig.body.data != null) {
					if (withholdAuthConfig.body.data.protocol != null) {
						if ("1".equals(setPwdInit.memberType))
							withholdProtocol = withholdAuthConfig.body.data.protocol;
					}
					if (withholdAuthConfig.body.data.authInfos != null) {
						for (int i = 0; i < withholdAuthConfig.body.data.authInfos.size(); i++) {
							entrustWays.add(withholdAuthConfig.body.data.authInfos.get(i).authTypeDesc);
						}
						// With no methods the selector arrow is hidden, and for memberType "1" the
						// whole section is hidden as well.
						if (withholdAuthConfig.body.data.authInfos.size() == 0) {
							entrustWayImage.setVisibility(View.GONE);
							if ("1".equals(setPwdInit.memberType)) {
								entrustDeductAllLayout.setVisibility(View.GONE);
							}
						} else {
							entrustWayImage.setVisibility(View.VISIBLE);
							if ("1".equals(setPwdInit.memberType)) {
								entrustDeductAllLayout.setVisibility(View.VISIBLE);
							}
							entrustDeductWayText.setText(withholdAuthConfig.body.data.authInfos.get(0).authTypeDesc);
						}
					}
				} else {
					entrustDeductAllLayout.setVisibility(View.GONE);
				}
				// Builds the protocol list from the state set above; it relies on
				// entrustProtocols.items still being empty from initData.
				refreshProtocols();
			} else {
				// With no body the head message is shown, and the protocol list is not built.
				SingletonToast.getInstance().createBottomToast(getBaseContext(), withholdAuthConfig.head.msg, Toast.LENGTH_LONG).show();
			}
		}else if (ApiPath.GETHOSTWEBSALT.getOperationType().equals(operationtype)) {
			GetHostWebSaltResponse response = (GetHostWebSaltResponse) successObj;
			// The salt reply starts the set-password request, and the wait dialog hidden above is
			// shown again for it.
			String salt = response.body.data.salt;
		
			showWaitDialog("");
			SetPayPwdResponse setPayPwdResponse = new SetPayPwdResponse(
					SetPwdActivity.this);
			SetPayPwdRequest request = new SetPayPwdRequest(setPayPwdResponse);
			request.setToken(token);
			request.setPassword(pwdInput.getText());
			request.setSalt(salt);
			// The method text maps to an auth type: 账户余额 gives "ACCOUNT", 银行卡 gives "ALL", and
			// anything else gives an empty string.
			if(entrustDeductWayText.getText().equals("账户余额")){
				request.setAuthType("ACCOUNT");
			}else if(entrustDeductWayText.getText().equals("银行卡")){
				request.setAuthType("ALL");
			}else{
				request.setAuthType("");
			}
			request.doRequest();
		} else if (ApiPath.SET_PAY_PWD.getOperationType().equals(operationtype)) {
			SetPayPwdResponse setPayPwdResponse = (SetPayPwdResponse) successObj;
			String setPayPwdstatus = setPayPwdResponse.body.data.setPayPwdstatus;
			String authType = setPayPwdResponse.body.data.authType;
			String withholdOpenStatus = setPayPwdResponse.body.data.withholdOpenStatus;
			
			// Status "0" means the password was set. ACCOUNT and ALL open the result screen only
			// when withholdOpenStatus is also "0"; with any other withhold status nothing further
			// happens here.
			if (setPayPwdstatus != null && "0".equals(setPayPwdstatus)) {
				if("ACCOUNT".equals(authType)){
					if (withholdOpenStatus != null && "0".equals(withholdOpenStatus)) {
						Intent intent = new Intent(SetPwdActivity.this, SetPwdResultActivity.class);
						intent.putExtra("flowId", "setPwdAndAccount");
						intent.putExtra("type", type);
						intent.putExtra("token", token);
						startActivityForResult(intent, 10001);
					}
				}else if("ALL".equals(authType)){
					if (withholdOpenStatus != null && "0".equals(withholdOpenStatus)) {
						Intent intent = new Intent(SetPwdActivity.this, SetPwdResultActivity.class);
						intent.putExtra("flowId", "setPwdAndCard");
						intent.putExtra("type", type);
						intent.putExtra("token", token);
						startActivityForResult(intent, 10002);
					}
				}else {
					// Without a withhold auth type, the "set_pay_password" flow shows the plain
					// result screen; other flows run SetPwdSuccessRunnable after 2000 ms.
					if("set_pay_password".equals(type)){
						Intent intent = new Intent(SetPwdActivity.this, SetPwdResultActivity.class);
						intent.putExtra("flowId", "setPwd");
						intent.putExtra("type", type);
						intent.putExtra("token", token);
						startActivityForResult(intent, 10003);
					}else {
						Handler handler = new Handler();
						handler.postDelayed(new SetPwdSuccessRunnable(this), 2000);
					}
				}
			} else {
				// Any status other than "0", including null, shows the server's error message and
				// leaves the screen open for another try.
				SingletonToast.getInstance().createBottomToast(getBaseContext(), setPayPwdResponse.body.errMsg, Toast.LENGTH_LONG).show();
			}
		}
	}
	/**
	 * 《之前的文字显示为深灰色，《及之后的协议名称显示为蓝色
	 */
	private SpannableString highlightAgreement(String body){
		SpannableString spannablebody = new SpannableString(body);
		// The text must contain 《, because otherwise indexOf returns -1 and setSpan rejects the
		// negative bound. For example, "同意《协议》" colours indices 0 to 2 grey and 2 to 6 blue.
		spannablebody.setSpan(new ForegroundColorSpan(0xff333333),0, body.indexOf("《"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannablebody.setSpan(new ForegroundColorSpan(0xff00a0e8),body.indexOf("《"), body.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannablebody;
	}
	
	/**
	 * Static entry points let code outside this class call its private methods, taking the
	 * activity as an argument.
	 */
	public static void closeActivity(SetPwdActivity activity) {
		activity.closeWithResult();
	}

	public static void refreshNextButton(SetPwdActivity activity) {
		activity.updateNextButton();
	}

	/**
	 * Both callbacks recompute the Next state; the second call within one edit sets the same state
	 * again.
	 */
	class PwdTextWatcher implements TextWatcher {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			updateNextButton();

		}

		@Override
		public void afterTextChanged(Editable s) {
			updateNextButton();
		}

	}

}
