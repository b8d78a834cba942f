/*
 * Dialog button callbacks for the verification-code screen. Pressing OK dismisses the dialog given
 * to the constructor, which also keeps a reference to the activity.
 */
package unnamed;

import com.valnolor.wallet.pay.MPayVerifyCodeActivity;

public class MPayVerifyDialogListener implements CommonDialog.ButtonClickListener {
    final MPayVerifyCodeActivity activity;
    final CommonDialog dialog;

    public MPayVerifyDialogListener(MPayVerifyCodeActivity activity, CommonDialog dialog) {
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
