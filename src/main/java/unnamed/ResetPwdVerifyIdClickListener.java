/*
 * On click, navigates back from the reset-password ID verification screen, passing the caller
 * class name read from that activity.
 */
package unnamed;

import android.view.View;

import com.valnolor.wallet.password.ResetPwdVerifyIdActivity;

public class ResetPwdVerifyIdClickListener implements View.OnClickListener {

    final ResetPwdVerifyIdActivity activity;

    public ResetPwdVerifyIdClickListener(ResetPwdVerifyIdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ResetPwdVerifyIdActivity.navigateBack(activity, ResetPwdVerifyIdActivity.getClassName(activity));
    }

}
