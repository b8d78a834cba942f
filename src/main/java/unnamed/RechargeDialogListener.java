/*
 * Button listener for a CommonDialog on the recharge screen. The confirm button dismisses the
 * dialog it was given, and the cancel callback has an empty body.
 */
package unnamed;

import com.valnolor.wallet.recharge.RechargeActivity;

public class RechargeDialogListener implements CommonDialog.ButtonClickListener {

    final RechargeActivity activity;
    final CommonDialog dialog;

    public RechargeDialogListener(RechargeActivity activity, CommonDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * 点击确认按钮，关闭对话框
     */
    @Override
    public void OkClick() {
        dialog.dismiss();
    }

    /**
     * @see CommonDialog.ButtonClickListener#CancelClick()
     */
    @Override
    public void CancelClick() {

    }
}
