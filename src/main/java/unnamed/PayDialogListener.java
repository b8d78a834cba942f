/*
 * Dialog button callbacks for the pay screen. Pressing OK dismisses the dialog given to the
 * constructor, which also keeps a reference to the activity.
 */
package unnamed;

import com.valnolor.wallet.pay.PayActivity;

public class PayDialogListener implements CommonDialog.ButtonClickListener {
    final PayActivity activity;
    final CommonDialog dialog;

    public PayDialogListener(PayActivity activity, CommonDialog dialog) {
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
