/*
 * Dialog button listener for the reset-password screen. OK dismisses the dialog, and cancel does
 * nothing.
 */
package unnamed;

import com.valnolor.wallet.password.ResetPwdActivity;

public class ResetPwdDialogListener implements CommonDialog.ButtonClickListener {

    final ResetPwdActivity activity;
    final CommonDialog dialog;

    public ResetPwdDialogListener(ResetPwdActivity activity, CommonDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void OkClick() {
        dialog.dismiss();
    }

    @Override
    public void CancelClick() {

    }

}
