/*
 * Click handler on the password screen that asks RelateAccountPwdActivity to show its abandon
 * dialog for this activity.
 */
package unnamed;

import android.view.View;

import com.valnolor.raltator.relateaccount.RelateAccountPwdActivity;

public class PwdActivityButtonListener implements View.OnClickListener {
    final RelateAccountPwdActivity activity;

    public PwdActivityButtonListener(RelateAccountPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RelateAccountPwdActivity.callShowAbandonDialog(activity);
    }
}
