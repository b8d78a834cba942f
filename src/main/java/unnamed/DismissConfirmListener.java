/*
 * Dialog listener whose OK button only dismisses the dialog it was built with. Cancel does nothing
 * and leaves the dialog showing.
 */
package unnamed;

import com.valnolor.wallet.bank.BindCardActivity;

public class DismissConfirmListener implements CommonDialog.ButtonClickListener {

    final BindCardActivity activity;
    final CommonDialog dialog;

    public DismissConfirmListener(BindCardActivity activity, CommonDialog dialog) {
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
