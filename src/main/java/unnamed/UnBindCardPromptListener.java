/*
 * Button handler for a prompt dialog on the unbind-card activity: OK closes the dialog and Cancel
 * does nothing.
 */
package unnamed;

import com.valnolor.wallet.bank.UnBindCardActivity;

/**
 * <strong>弹框按钮监听</strong>
 */
public class UnBindCardPromptListener implements CommonDialog.ButtonClickListener {

    UnBindCardActivity activity;

    CommonDialog dialog;

    public UnBindCardPromptListener(UnBindCardActivity activity, CommonDialog dialog) {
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
