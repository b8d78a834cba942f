/*
 * Next-button handler for registration. It validates the phone number and then either shows an
 * error toast or asks the activity to request an SMS code.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.valnolor.wallet.customview.SingletonToast;
import com.valnolor.raltator.R;
import com.valnolor.raltator.login.RegisterActivity;

public class RegisterNextClickListener implements View.OnClickListener {

	final RegisterActivity activity;

	public RegisterNextClickListener(RegisterActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		// Spaces are stripped before validation because the field may hold grouped text: 138 1234
		// 5678 is checked as 13812345678.
		if (!InputValidator.isValidPhone(RegisterActivity.getPhoneInput(activity).getText()
				.replace(" ", ""))) {
			SingletonToast
					.getInstance()
					.createToast(activity,
							activity.getString(R.string.input_phone_invalid),
							Toast.LENGTH_LONG).show();
		} else {
			RegisterActivity.callRequestSmsCode(activity);
		}
	}

}
