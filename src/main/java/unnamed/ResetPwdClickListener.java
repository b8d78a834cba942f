/*
 * On click, starts the SMS field's resend countdown and then asks the reset-password activity to
 * request a new verification SMS.
 */
package unnamed;

import android.view.View;

import com.valnolor.wallet.password.ResetPwdActivity;

public class ResetPwdClickListener implements View.OnClickListener {

    final ResetPwdActivity activity;

    public ResetPwdClickListener(ResetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ResetPwdActivity.getSmsEditText(activity).startCountDown();
        ResetPwdActivity.requestSmsFromActivity(activity);
    }

}
