/*
 * Hosts a wallet operation without a flow of its own. It binds a pay-service connection, reads
 * token, type and packageName from its launching Intent, and starts the entry class registered for
 * type through reflection. Sub-screens report back through onActivityResult. That method either
 * chains to the next entry for the same type, after a password was set or after the withdraw step,
 * or hands the result to the caller, finishes and tells the pay service the flow ended for
 * packageName. The connector is bound in onCreate and unbound in onDestroy. The back key is kept
 * from the default handling, so only these result paths close the screen.
 */
package com.valnolor.wallet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.valnolor.wallet.comm.BaseActivity;
import com.valnolor.wallet.entrust.model.InitResponse;
import com.valnolor.wallet.entrust.model.RelieveInitResponse;
import com.valnolor.wallet.entry.RechargeEntry;
import com.valnolor.wallet.pwd.SetPwdResultActivity;

import java.lang.reflect.Method;

import unnamed.BindCardEntry;
import unnamed.CollectTradeEntry;
import unnamed.CommonDialog;
import unnamed.Constants;
import unnamed.EntryRegistry;
import unnamed.HandleWithholdEntry;
import unnamed.PayMethodsResponse;
import unnamed.PayResultDialogListener;
import unnamed.PayServiceConnector;
import unnamed.RelieveEntrustEntry;
import unnamed.UnbindCardEntry;
import unnamed.WithDrawEntry;

public class LoadingActivity extends BaseActivity{
	
	private String token;
	private PayServiceConnector payServiceConnector;
	public InitResponse initResponse;
	public RelieveInitResponse relieveInitResponse;
	public PayMethodsResponse hostingInfo;
	/**
	 * The field starts empty, but onCreate overwrites it with the extra, which may be null. The
	 * literal-first equals calls in onActivityResult keep a null type from throwing.
	 */
	public String type = "";
	private String packageName;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loading_activity);
		
		payServiceConnector = new PayServiceConnector();
		payServiceConnector.bind(this);
		
		token = getIntent().getStringExtra("token");
		type = getIntent().getStringExtra("type");
		packageName = getIntent().getStringExtra("packageName");
		
		launchEntry(type, token);
	}
	
	// 通过反射调用该类型所注册入口类的entry方法
	public void launchEntry(String type,String token){
		// The registry maps a type string to a class name. That class needs a public no-arg
		// constructor and a public entry(Bundle, Context) method, which receives a Bundle holding
		// type and token plus this activity as context. Any failure is only printed, leaving this
		// screen open with no flow started. Failures include a registry with no class name for
		// type, a missing class or method, and an exception thrown inside entry.
		try {
			final String clsName = (String) EntryRegistry.getEntries().get(type);
			final Class<?> cls = Class.forName(clsName);
			final Object o = cls.newInstance();
			final Method entry = cls.getMethod("entry", Bundle.class,
	                Context.class);
			Bundle b = new Bundle();
			b.putString("type", type);
			b.putString("token", token);
			
			entry.invoke(o, b,this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if(resultCode == Activity.RESULT_OK){
			// After a password screen there are two cases. For set_pay_password the flow either
			// goes on to withhold authorisation when toEntrust is true, or ends. For any other
			// type the entry for that type is run again with only the token; for example,
			// create_hosting_deposit reruns RechargeEntry. A type not listed starts nothing and
			// leaves this screen open.
			if(requestCode == Constants.SETPWDREQCODE){
				if ("set_pay_password".equals(type)) {
					boolean isToEntrust = data.getBooleanExtra("toEntrust", false);
					if (isToEntrust) {
						Bundle b2 = new Bundle();
						b2.putString("token", token);
						b2.putString("tag", SetPwdResultActivity.class.getName());
						new HandleWithholdEntry().entry(b2, this);
					}else {
						// The result is set before finish so that the caller receives it; the pay
						// service is told afterwards.
						setResult(resultCode, data);
						finish();
						payServiceConnector.notifyPayEnd(packageName);
					}
				}else {
					Bundle b = new Bundle();
					b.putString("token", token);					
					
					if("create_hosting_deposit".equals(type)){
						new RechargeEntry().entry(b, this);
					}else if("create_hosting_collect_trade".equals(type)){
						new CollectTradeEntry().entry(b, this);
					}else if("handle_withhold_authority".equals(type)){
						new HandleWithholdEntry().entry(b, this);
					}else if("relieve_withhold_authority".equals(type)){
						new RelieveEntrustEntry().entry(b, this);
					}else if("web_binding_bank_card".equals(type)){
						new BindCardEntry().entry(b, this);
					}else if("web_unbinding_bank_card".equals(type)){
						new UnbindCardEntry().entry(b, this);
					}else if("create_hosting_withdraw".equals(type)){
						new WithDrawEntry().entry(b, this);
					}
				}
			}else if(requestCode == Constants.WITHDRAW_REQCODE){
				// The add-card step of a withdrawal restarts the withdraw entry with both type and token.
				WithDrawEntry withDrawEntry = new WithDrawEntry();
				Bundle b = new Bundle();
				b.putString("type", type);
				b.putString("token", token);
				withDrawEntry.entry(b, this);
			} else {
				setResult(resultCode, data);
				finish();
				payServiceConnector.notifyPayEnd(packageName);
			}
		}else if(resultCode == Activity.RESULT_CANCELED){
			setResult(resultCode, data);
			finish();
			payServiceConnector.notifyPayEnd(packageName);
		}
	}
	
	@Override
	public void sessionTimeout(String code,String msg){
		 // The dialog shows msg and can be dismissed neither by touching outside nor by the back
		 // key. Its one button, handled by PayResultDialogListener, is the only way out.
		 CommonDialog dialog;
		 //创建我自己搞出来的Dialog
		 dialog = new CommonDialog(LoadingActivity.this);
		 dialog.setContent(msg);
		 dialog.setButtonVisibility(View.VISIBLE);
		 dialog.setButtonListener(new PayResultDialogListener(this, dialog, msg));
		 dialog.show();
		 dialog.centerContent();//居中显示
		 dialog.setOkText(getString(R.string.sure));
		 dialog.setCanceledOnTouchOutside(false);//点击外边消失?默认true
		 dialog.setCancelable(false);//返回键取消?默认true
	}
	
	/** The end of the flow for the merchant's pay service, as the other exits send it. */
	public void notifyPayEnd() {
		payServiceConnector.notifyPayEnd(packageName);
	}
	
	@Override
	protected void onDestroy() {
		// Unbinding before super.onDestroy releases the connection made in onCreate.
		payServiceConnector.unbind(this);
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning false without calling super keeps Activity's default back handling from
		// running, so back does not leave this screen.
		if (keyCode==KeyEvent.KEYCODE_BACK) {
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

}
