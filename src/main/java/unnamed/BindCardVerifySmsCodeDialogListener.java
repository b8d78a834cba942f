/*
 * Dialog button callbacks for the SMS code screen. OK dismisses the dialog, while Cancel does
 * nothing and leaves it showing.
 */
package unnamed;

import com.valnolor.wallet.bank.BindCardVerifySmsCodeActivity;

public class BindCardVerifySmsCodeDialogListener implements CommonDialog.ButtonClickListener {

    final BindCardVerifySmsCodeActivity activity;
    final CommonDialog dialog;

    public BindCardVerifySmsCodeDialogListener(BindCardVerifySmsCodeActivity activity, CommonDialog dialog) {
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
