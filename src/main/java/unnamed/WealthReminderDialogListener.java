/*
 * Handles OK on the reminder from WealthPwdForgotDialogListener. It dismisses the reminder and
 * clears the password field of the activity held by that parent, ready for a fresh entry.
 */
package unnamed;

import com.valnolor.raltator.customview.CWDialog;
import com.valnolor.raltator.relateaccount.RelateAccountPwdActivity;

class WealthReminderDialogListener implements CWDialog.ClickDialog {
    final WealthPwdForgotDialogListener parent;
    final CWDialog dialog;

    WealthReminderDialogListener(WealthPwdForgotDialogListener parent, CWDialog dialog) {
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
