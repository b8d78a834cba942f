/*
 * Dialog handler for SafetySetLoginPwdActivity. Confirming empties the password input field
 * through the activity's static accessor, and cancelling leaves the input as it is.
 */
package unnamed;

import com.valnolor.raltator.customview.CWDialog;
import com.valnolor.raltator.safety.SafetySetLoginPwdActivity;

public class SafetySetLoginPwdClearListener implements CWDialog.ClickDialog {
    final SafetySetLoginPwdActivity activity;

    public SafetySetLoginPwdClearListener(SafetySetLoginPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OkClick() {
        SafetySetLoginPwdActivity.getPwdInput(activity).setText("");
    }

    @Override
    public void CancelClick() {
    }
}
