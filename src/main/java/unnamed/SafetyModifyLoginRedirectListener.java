/*
 * Dialog handler for SafetyModifyLockPatternActivity. Confirming opens LoginActivity with
 * FLAG_ACTIVITY_CLEAR_TOP, which finishes any activities above an existing LoginActivity in the
 * task. This screen is not finished here, and cancelling does nothing.
 */
package unnamed;

import android.content.Intent;

import com.valnolor.raltator.customview.CWDialog;
import com.valnolor.raltator.login.LoginActivity;
import com.valnolor.raltator.safety.SafetyModifyLockPatternActivity;

public class SafetyModifyLoginRedirectListener implements CWDialog.ClickDialog {
    final SafetyModifyLockPatternActivity activity;

    public SafetyModifyLoginRedirectListener(SafetyModifyLockPatternActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OkClick() {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    @Override
    public void CancelClick() {
    }
}
