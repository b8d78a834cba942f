/*
 * Personal settings screen that opens account safety, help and about pages and runs a logout flow.
 * Each row starts its page directly. The logout button opens a confirm dialog whose clicks go to
 * PersonalLogoutDialog. When a LOGOUT success reaches responseSucc, the stored session is cleared
 * and the login screen is started.
 */
package com.valnolor.raltator.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.valnolor.raltator.R;
import com.valnolor.raltator.comm.BaseActivityW;
import com.valnolor.raltator.customview.CWDialog;
import com.valnolor.raltator.login.LoginActivity;
import com.valnolor.raltator.safety.AccountsaftyActivity;

import unnamed.ApiAction;
import unnamed.PersonalLogoutDialog;
import unnamed.SessionCleaner;

/**
 * <p> 个人设置页面 </p>
 */
public class PersonalActivity extends BaseActivityW implements View.OnClickListener{

	private Button logoutButton;
	private RelativeLayout  safeLayout;
	private RelativeLayout helperLayout;
	private RelativeLayout aboutLayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_activity);
		initViews();
	}

	private void initViews() {
		safeLayout = (RelativeLayout) findViewById(R.id.safeLayout);
		safeLayout.setOnClickListener(this);
		helperLayout = (RelativeLayout) findViewById(R.id.helperLayout);
		helperLayout.setOnClickListener(this);
		aboutLayout = (RelativeLayout) findViewById(R.id.aboutLayout);
		aboutLayout.setOnClickListener(this);
		logoutButton = (Button) findViewById(R.id.btnLogout);
		logoutButton.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.safeLayout){
			startActivity(new Intent(this, AccountsaftyActivity.class));
		}else if(v.getId() == R.id.helperLayout){
			startActivity(new Intent(this, HelpActivity.class));
		}else if(v.getId() == R.id.aboutLayout){
			startActivity(new Intent(this, AboutActivity.class));
		}else if(v.getId() == R.id.btnLogout){
			// No logout request is sent here; the dialog listener receives both the activity and
			// the dialog.
			CWDialog dialog = new CWDialog(this);
			dialog.setTitle(getString(R.string.remind));
			dialog.setMsg("是否确认退出当前账户");
			dialog.setBtnOkTxt(getString(R.string.logout_ok));
			dialog.setBtnCancleTxt(getString(R.string.logout_cancle));
			dialog.setClickDialogListener(new PersonalLogoutDialog(this, dialog));
			dialog.show();
		}
	}

	@Override
	public void responseSucc(String name, Object response, int statusCode,
			String errorMessage) {
		// The base handling runs first for every reply, and only LOGOUT is then acted on.
		super.responseSucc(name, response, statusCode, errorMessage);
		if(ApiAction.LOGOUT.getAction().equals(name)){
			// The session is cleared through the application context before the login screen
			// starts; this activity is not finished here.
			SessionCleaner.clearSession(this.getApplicationContext());
			startActivity(new Intent(this, LoginActivity.class));
		}
	}

	
}
