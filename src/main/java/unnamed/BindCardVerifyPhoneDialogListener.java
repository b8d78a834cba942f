/*
 * Dialog button callbacks for the phone-verification screen. OK dismisses the dialog, while Cancel
 * does nothing and leaves it showing.
 */
package unnamed;

import com.valnolor.wallet.bank.BindCardVerifyPhoneActivity;

public class BindCardVerifyPhoneDialogListener implements CommonDialog.ButtonClickListener {

    final BindCardVerifyPhoneActivity activity;
    final CommonDialog dialog;

    public BindCardVerifyPhoneDialogListener(BindCardVerifyPhoneActivity activity, CommonDialog dialog) {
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
