/*
 * Shows a test screen whose buttons each open one wallet flow, such as payment, transfer, password
 * setup or reset, phone change, recharge, entrust, withdrawal, card binding, login or account
 * safety. Every button gets a listener built from this activity, so the listener holds the context
 * it launches from. The layout must contain every looked-up id, or the cast or setOnClickListener
 * call fails.
 */
package com.valnolor.raltator;

import android.os.Bundle;
import android.widget.Button;

import com.valnolor.wallet.customview.CTitle;
import com.valnolor.raltator.comm.BaseActivityW;

import unnamed.OpenAccountSafetyListener;
import unnamed.OpenBindCardListener;
import unnamed.OpenChangeMobileListener;
import unnamed.OpenCloseEntrustListener;
import unnamed.OpenEntrustListener;
import unnamed.OpenLoadingListener;
import unnamed.OpenLoginListener;
import unnamed.OpenModifyPayPwdListener;
import unnamed.OpenRechargeListener;
import unnamed.OpenResetPwdListener;
import unnamed.OpenSetPwdPhoneListener;
import unnamed.OpenTransferListener;
import unnamed.OpenUnbindCardListener;
import unnamed.OpenWithDrawListener;

public class TestActivity extends BaseActivityW {
	
	/**
	 * Title bar from the shared wallet custom views, labelled in onCreate.
	 */
	private CTitle title;
	
	/**
	 * Kept as fields only to hold references; each one is used just once, in onCreate.
	 */
	private Button payButton;
    private Button transferButton;
    private Button setPwdButton;
    private Button changePwdButton;
    private Button findPwdButton;
    private Button changePhoneButton;
    private Button rechargeButton;
    private Button openEntrustButton;
    private Button closeEntrustButton;
    private Button withDrawButton;
    private Button bindCardButton;
    private Button unBindCardButton;
    private Button loginButton;
    private Button safetyButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before any findViewById, since the ids below are looked up in this layout.
		setContentView(R.layout.activity_test);
		
		title = (CTitle) findViewById(R.id.title);
		title.setCenterValue("测试");
		
		// The cast assumes each id names a Button in activity_test; a different view type throws
		// ClassCastException.
		payButton = (Button)findViewById(R.id.btnPay);
        transferButton = (Button)findViewById(R.id.btnTransfer);

        // The pay button gets the loading listener, not a separate payment listener.
        payButton.setOnClickListener(new OpenLoadingListener(this));
        transferButton.setOnClickListener(new OpenTransferListener(this));
        
        // The remaining buttons follow the same pattern: find the view, then attach one listener
        // to it.
        setPwdButton = (Button)findViewById(R.id.btnSetPwd);
        setPwdButton.setOnClickListener(new OpenSetPwdPhoneListener(this));
        
        changePwdButton = (Button)findViewById(R.id.btnChangePwd);
        changePwdButton.setOnClickListener(new OpenModifyPayPwdListener(this));
        
        findPwdButton = (Button)findViewById(R.id.btnFindPwd);
        findPwdButton.setOnClickListener(new OpenResetPwdListener(this));
        
        changePhoneButton = (Button)findViewById(R.id.btnChangePhone);
        changePhoneButton.setOnClickListener(new OpenChangeMobileListener(this));
        
        rechargeButton = (Button)findViewById(R.id.btnRecharge);
        rechargeButton.setOnClickListener(new OpenRechargeListener(this));
        
        openEntrustButton = (Button)findViewById(R.id.btnOpenEntrust);
        openEntrustButton.setOnClickListener(new OpenEntrustListener(this));
        
        closeEntrustButton = (Button)findViewById(R.id.btnCloseEntrust);
        closeEntrustButton.setOnClickListener(new OpenCloseEntrustListener(this));
        
        withDrawButton = (Button)findViewById(R.id.btnWithDraw);
        withDrawButton.setOnClickListener(new OpenWithDrawListener(this));
        
        bindCardButton = (Button)findViewById(R.id.btnBindCard);
        bindCardButton.setOnClickListener(new OpenBindCardListener(this));
        
        unBindCardButton = (Button)findViewById(R.id.btnUnBindCard);
        unBindCardButton.setOnClickListener(new OpenUnbindCardListener(this));
        
        loginButton = (Button)findViewById(R.id.btnLogin);
        loginButton.setOnClickListener(new OpenLoginListener(this));
        
        // Last binding; nothing else is set up here, so all click behaviour lives in the listener
        // classes.
        safetyButton = (Button)findViewById(R.id.btnSafety);
        safetyButton.setOnClickListener(new OpenAccountSafetyListener(this));
	}
}
