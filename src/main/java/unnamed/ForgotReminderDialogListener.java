/*
 * Handles the reminder shown after the forgotten-password choice. OK dismisses the reminder and
 * clears the password field of the activity held by the parent PwdForgotDialogListener.
 */
package unnamed;

import com.valnolor.raltator.customview.CWDialog;
import com.valnolor.raltator.relateaccount.RelateAccountPwdActivity;

class ForgotReminderDialogListener implements CWDialog.ClickDialog {
    final PwdForgotDialogListener parent;
    final CWDialog dialog;

    ForgotReminderDialogListener(PwdForgotDialogListener parent, CWDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void OkClick() {
        dialog.dismiss();
        RelateAccountPwdActivity.getPwdEditText(parent.activity).setText("");
    }

    @Override
    public void CancelClick() {
    }
}
