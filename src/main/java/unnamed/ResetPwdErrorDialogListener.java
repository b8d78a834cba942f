/*
 * Button listener for the reset-password error dialog. OK dismisses the dialog, and cancel does
 * nothing.
 */
package unnamed;

import com.valnolor.wallet.password.ResetPwdActivity;

public class ResetPwdErrorDialogListener implements CommonDialog.ButtonClickListener {

    final ResetPwdActivity activity;
    final CommonDialog dialog;

    public ResetPwdErrorDialogListener(ResetPwdActivity activity, CommonDialog dialog) {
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
