/*
 * Shows the link success screen and decides where to go when OK is pressed. The title names the
 * partner from the partnerName extra. The phone numbers, member id and lock status come from the
 * intent filled by WalletRelateAccountActivity. The lock pattern setup opens only when both phone
 * numbers match and lockStatus is LOGIN_GESTURE_PWD; every other case opens the index screen.
 */
package com.valnolor.raltator.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valnolor.raltator.R;
import com.valnolor.raltator.comm.BaseActivityW;
import com.valnolor.raltator.index.IndexActivity;
import com.valnolor.raltator.safety.SafetySetLockPatternActivity;

/**
 * 关联成功页
 */
public class WalletRelateResultActivity extends BaseActivityW implements
		View.OnClickListener {
	private TextView successTitle;
	private Button okButton;
	private String phoneNum;
	private String walletPhone;// 真实钱包账号
	private String memberId;
	private String lockStatus;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.relate_result_activity);
		phoneNum = getIntent().getStringExtra("phoneNum");// 第三方账号的手机号
		walletPhone = getIntent().getStringExtra("walletPhone");// 真实钱包账号
		memberId = getIntent().getStringExtra("memberId");
		lockStatus = getIntent().getStringExtra("lockStatus");

		successTitle = (TextView) findViewById(R.id.succInfoTitle);
		okButton = (Button) findViewById(R.id.btnOK);
		okButton.setOnClickListener(this);
		// A missing partnerName extra is concatenated as the text null.
		successTitle.setText("您已经成功关联"
				+ getIntent().getStringExtra("partnerName") + "账号！");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnOK:
			// phoneNum must be non-null, because equals is called on it; a null walletPhone counts
			// as a mismatch.
			if (phoneNum.equals(walletPhone)) {// 第三方账号手机号和真实钱包手机号一致
				// 判断是否有帐户锁，自动跳转
				if ("LOGIN_GESTURE_PWD".equals(lockStatus)) {
					// Passes memberId and lockStatus on to the lock pattern setup.
					Intent intent = new Intent(this,
							SafetySetLockPatternActivity.class);
					intent.putExtra("memberId", memberId);
					intent.putExtra("lockStatus", lockStatus);
					startActivity(intent);
				} else {

					// 跳转首页
					Intent intent = new Intent(
							WalletRelateResultActivity.this,
							IndexActivity.class);
					// CLEAR_TOP finishes the activities above an existing IndexActivity in the
					// task, including this one.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
			} else {// 第三方账号手机号和真实钱包手机号不一致
					// 跳转到首页
				Intent intent = new Intent(WalletRelateResultActivity.this,
						IndexActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
			break;
		}
	}
}
