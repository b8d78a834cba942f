/*
 * Button listener for a dialog on the modify pay-password validation screen. OK only dismisses the
 * dialog, and cancel does nothing.
 */
package unnamed;

import com.valnolor.wallet.password.ModifyValidatePayPasswordActivity;

public class ModifyValidateDialogListener implements CommonDialog.ButtonClickListener {

    final ModifyValidatePayPasswordActivity activity;
    final CommonDialog dialog;

    public ModifyValidateDialogListener(ModifyValidatePayPasswordActivity activity, CommonDialog dialog) {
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
