/*
 * Dialog handler for SafetyModifyLockPatternActivity. Confirming sends a logout request with an
 * empty argument, with a LogoutResponse tied to the activity, and then closes the dialog.
 * Cancelling does nothing.
 */
package unnamed;

import com.valnolor.raltator.customview.CWDialog;
import com.valnolor.raltator.safety.SafetyModifyLockPatternActivity;

public class SafetyModifyRelogListener implements CWDialog.ClickDialog {
    final SafetyModifyLockPatternActivity activity;
    final CWDialog dialog;

    public SafetyModifyRelogListener(SafetyModifyLockPatternActivity activity, CWDialog dialog) {

        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void OkClick() {
        LogoutRequest logoutRequest = new LogoutRequest(new LogoutResponse(activity));
        logoutRequest.logout("");
        dialog.dismiss();
    }

    @Override
    public void CancelClick() {
    }
}
