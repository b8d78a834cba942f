/*
 * Dialog button handler used with the card-choose activity: OK only closes the dialog and Cancel
 * does nothing.
 */
package unnamed;

import com.valnolor.wallet.bank.UnBindCardChooseActivity;

/**
 * <strong>选卡提示监听</strong>
 */
public class ChooseCardDialogListener implements CommonDialog.ButtonClickListener {

    UnBindCardChooseActivity activity;

    CommonDialog dialog;

    public ChooseCardDialogListener(UnBindCardChooseActivity activity, CommonDialog dialog) {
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
