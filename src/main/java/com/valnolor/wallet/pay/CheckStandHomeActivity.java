package com.valnolor.wallet.pay;

import android.os.Bundle;
import android.widget.TextView;

import com.valnolor.wallet.R;

/**
 * Shows the "data" string extra from the launching intent in a single text view.
 */
public class CheckStandHomeActivity extends PayBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.check_stand_home_activity);
		TextView textView = (TextView)this.findViewById(R.id.text);
		// A missing extra gives null, which setText shows as empty text.
		textView.setText(this.getIntent().getStringExtra("data"));
	}

}
