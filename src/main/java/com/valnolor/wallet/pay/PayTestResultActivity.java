/*
 * Shows a success result screen whose OK button initViews wires to a TestResultClickListener built
 * with this activity.
 */
package com.valnolor.wallet.pay;

import android.os.Bundle;
import android.widget.Button;

import com.valnolor.wallet.R;

import unnamed.TestResultClickListener;

public class PayTestResultActivity extends PayBaseActivity {
	private Button okButton;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.operate_result_succ_activity);
		initViews();
		
	}
	
	private void initViews() {
		okButton = (Button) findViewById(R.id.btnOK);
		okButton.setOnClickListener(new TestResultClickListener(this));
	}
}
