/*
 * Shows a registration-success message that wraps the partnerName extra between two string
 * resources. Its OK button trims the activity stack back to the position of LoginPlatformActivity
 * and then starts IndexActivity.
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

import unnamed.ActivityStack;

public class RegisterSuccResultActivity extends BaseActivityW implements
		View.OnClickListener {

	private String resultText;
	private TextView infoView;
	private Button okButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_succ_result_activity);
		// If the partnerName extra is missing, Java string concatenation inserts the text "null"
		// into the message.
		resultText = getString(R.string.register_succ_result1)
				+ getIntent().getStringExtra("partnerName")
				+ getString(R.string.register_succ_result2);
		infoView = (TextView) findViewById(R.id.succInfo);
		okButton = (Button) findViewById(R.id.btnOK);
		infoView.setText(resultText);
		okButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnOK) {
			// clearTop takes a stack index rather than a class, so the position of
			// LoginPlatformActivity is looked up first.
			int pos = ActivityStack.instance().getIndexByClassName(
					LoginPlatformActivity.class.getName());
			ActivityStack.instance().clearTop(pos);

			Intent indexIntent = new Intent(this, IndexActivity.class);
			startActivity(indexIntent);
		}

	}

}
