/*
 * Password dialog handler for SafetyModifyLockPatternActivity. OK only closes the dialog. Cancel
 * does the work: it shows a wait dialog, stores the typed password on the activity through
 * setPattern, starts a LOGIN salt request whose GetSaltResponse is bound to the activity, and
 * closes the dialog.
 */
package unnamed;

import com.valnolor.raltator.customview.CWDialog;
import com.valnolor.raltator.login.model.GetSaltRequest;
import com.valnolor.raltator.login.model.GetSaltResponse;
import com.valnolor.raltator.safety.SafetyModifyLockPatternActivity;

public class SafetyModifyPwdDialogListener implements CWDialog.ClickDialog {
    final SafetyModifyLockPatternActivity activity;
    final CWDialog dialog;

    public SafetyModifyPwdDialogListener(SafetyModifyLockPatternActivity activity, CWDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void OkClick() {
        dialog.dismiss();
    }

    @Override
    public void CancelClick() {
        activity.showWaitDialog("");
        SafetyModifyLockPatternActivity.setPattern(activity, dialog.getPwd());
        GetSaltRequest getSaltRequest = new GetSaltRequest(new GetSaltResponse(activity));
        getSaltRequest.setOperType("LOGIN");
        getSaltRequest.request(null);
        dialog.dismiss();
    }
}
