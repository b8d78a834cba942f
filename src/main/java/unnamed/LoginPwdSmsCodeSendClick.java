package unnamed;

import android.view.View;

import com.valnolor.raltator.password.LoginPwdSmsCodeActivity;

/**
 * Click listener that ends the SMS-code screen through finishByFlag, passing the activity's own
 * class flag.
 */
public class LoginPwdSmsCodeSendClick implements View.OnClickListener {

    final LoginPwdSmsCodeActivity activity;

    public LoginPwdSmsCodeSendClick(LoginPwdSmsCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        LoginPwdSmsCodeActivity.finishByFlag(activity, LoginPwdSmsCodeActivity.getClassFlag(activity));
    }
}
