/*
 * Handles the buttons of a dialog on the password screen. OK only dismisses it, keeping the user
 * there, while Cancel dismisses it and finishes the activity.
 */
package unnamed;

import com.valnolor.raltator.customview.CWDialog;
import com.valnolor.raltator.relateaccount.RelateAccountPwdActivity;

public class PwdExitDialogListener implements CWDialog.ClickDialog {
    final RelateAccountPwdActivity activity;
    final CWDialog dialog;

    public PwdExitDialogListener(RelateAccountPwdActivity activity, CWDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void OkClick() {
        dialog.dismiss();
    }

    @Override
    public void CancelClick() {
        // The dialog is dismissed before finish so it does not outlive its activity's window.
        dialog.dismiss();
        activity.finish();
    }
}
