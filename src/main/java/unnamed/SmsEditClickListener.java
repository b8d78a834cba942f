/*
 * Click listener built with a CEditTextSMS; its onClick runs no code, so clicking it changes
 * nothing.
 */
package unnamed;

import android.view.View;

import com.valnolor.wallet.customview.CEditTextSMS;

public class SmsEditClickListener implements View.OnClickListener {

	final CEditTextSMS smsEditText;

	public SmsEditClickListener(CEditTextSMS smsEditText) {
		this.smsEditText = smsEditText;
	}

	@Override public void onClick(View v) {

	}


}
