package unnamed;

import com.valnolor.wallet.pay.PayActivity;

/**
 * OK only dismisses the dialog; Cancel does nothing and leaves the activity as it was.
 */
public class PayDialogListener implements ConfirmDialog.ConfirmDialogListener {
    final PayActivity activity;
    final ConfirmDialog dialog;

    public PayDialogListener(PayActivity activity, ConfirmDialog dialog) {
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
