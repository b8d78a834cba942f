/*
 * Dialog handler for SafetySetLoginPwdActivity. Confirming opens LoginActivity with
 * FLAG_ACTIVITY_CLEAR_TOP and then finishes this screen, so the screen is removed even when no
 * LoginActivity sits below it in the task. Cancelling does nothing.
 */
package unnamed;

import android.content.Intent;

import com.valnolor.raltator.customview.CWDialog;
import com.valnolor.raltator.login.LoginActivity;
import com.valnolor.raltator.safety.SafetySetLoginPwdActivity;

public class SafetySetLoginPwdRedirectListener implements CWDialog.ClickDialog {
    final SafetySetLoginPwdActivity activity;

    public SafetySetLoginPwdRedirectListener(SafetySetLoginPwdActivity activity) {
        this.activity = activity;
    }

    public void OkClick() {
        Intent intent =
                new Intent(activity, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    public void CancelClick() {
    }
}
