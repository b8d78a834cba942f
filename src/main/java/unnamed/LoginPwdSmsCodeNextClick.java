package unnamed;

import android.view.View;
import android.widget.Toast;

import com.valnolor.wallet.customview.SingletonToast;
import com.valnolor.raltator.R;
import com.valnolor.raltator.password.LoginPwdSmsCodeActivity;

/**
 * Next-button click on the SMS-code screen: it checks the entered phone number and, when valid,
 * asks the activity to request an SMS code.
 */
public class LoginPwdSmsCodeNextClick implements View.OnClickListener {

    final LoginPwdSmsCodeActivity activity;

    public LoginPwdSmsCodeNextClick(LoginPwdSmsCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Spaces inserted by the formatting watcher are removed before validation, so "123 4567
        // 8901" is checked as plain digits.
        if (!InputValidator.isValidPhone(LoginPwdSmsCodeActivity.getPhoneNumEdit(activity).getText().replace(" ", ""))) {
            SingletonToast.getInstance().createToast(activity, activity.getString(R.string.input_phone_invalid), Toast.LENGTH_LONG).show();
            // An invalid number shows a long toast and stops here, so no code is requested.
            return;
        }

        LoginPwdSmsCodeActivity.requestSmsCode(activity);
    }
}
