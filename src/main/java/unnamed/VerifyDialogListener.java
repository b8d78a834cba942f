/*
 * Dialog listener for EntrustVerifyCodeActivity: OK only dismisses the dialog and leaves the
 * activity open. Cancel does nothing, and the activity reference is stored but not used here.
 */
package unnamed;

import com.valnolor.wallet.entrust.EntrustVerifyCodeActivity;

public class VerifyDialogListener implements CommonDialog.ButtonClickListener {
    final EntrustVerifyCodeActivity activity;
    final CommonDialog dialog;

    public VerifyDialogListener(EntrustVerifyCodeActivity activity, CommonDialog dialog) {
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
