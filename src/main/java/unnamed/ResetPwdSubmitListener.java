/*
 * On click, navigates back from the reset-password screen using the caller class name stored on
 * that activity.
 */
package unnamed;

import android.view.View;

import com.valnolor.wallet.password.ResetPwdActivity;

public class ResetPwdSubmitListener implements View.OnClickListener {

    final ResetPwdActivity activity;

    public ResetPwdSubmitListener(ResetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ResetPwdActivity.navigateBack(activity, ResetPwdActivity.getClassName(activity));
    }

}
