/*
 * Click handler for SafetySetNewLoginPwdActivity that passes every click to the activity's static
 * cancelActivity method and keeps no state beyond the activity reference.
 */
package unnamed;

import android.view.View;

import com.valnolor.raltator.safety.SafetySetNewLoginPwdActivity;

public class SafetySetNewLoginPwdListener implements View.OnClickListener {
    final SafetySetNewLoginPwdActivity activity;

    public SafetySetNewLoginPwdListener(SafetySetNewLoginPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SafetySetNewLoginPwdActivity.cancelActivity(activity);
    }
}
