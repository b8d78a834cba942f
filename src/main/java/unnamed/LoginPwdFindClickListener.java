/*
 * Click listener that hands the click to LoginPwdFindActivity.cancelFrom for the given activity.
 */
package unnamed;

import android.view.View;

import com.valnolor.raltator.password.LoginPwdFindActivity;

public class LoginPwdFindClickListener implements View.OnClickListener {

    final LoginPwdFindActivity activity;

    public LoginPwdFindClickListener(LoginPwdFindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        LoginPwdFindActivity.cancelFrom(activity);
    }
}
