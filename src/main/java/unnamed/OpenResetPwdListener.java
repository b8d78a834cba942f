/*
 * Click listener for the TestActivity screen that opens ResetPwdActivity on each tap, with no
 * extras passed and no result expected back.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.valnolor.wallet.password.ResetPwdActivity;
import com.valnolor.raltator.TestActivity;

public class OpenResetPwdListener implements View.OnClickListener {
    final TestActivity activity;

    public OpenResetPwdListener(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ResetPwdActivity.class);
        activity.startActivity(intent);
    }
}
