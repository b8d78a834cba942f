/*
 * Click handler on the password-verification activity that passes the activity to cancelVerify.
 */
package unnamed;

import android.view.View;

import com.valnolor.wallet.bank.UnbindCardVerifyPwdActivity;

public class UnbindVerifyPwdClickListener implements View.OnClickListener {

    UnbindCardVerifyPwdActivity activity;

    public UnbindVerifyPwdClickListener(UnbindCardVerifyPwdActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {

        UnbindCardVerifyPwdActivity.cancelVerify(activity);
    }
}
