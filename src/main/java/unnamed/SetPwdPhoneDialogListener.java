/*
 * Button listener for a CommonDialog on the phone step of password setup. Confirm dismisses the
 * given dialog, and the cancel callback has an empty body.
 */
package unnamed;

import com.valnolor.wallet.pwd.SetPwdPhoneActivity;

public class SetPwdPhoneDialogListener implements CommonDialog.ButtonClickListener {

    final SetPwdPhoneActivity activity;
    final CommonDialog dialog;

    public SetPwdPhoneDialogListener(SetPwdPhoneActivity activity, CommonDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * 点击提示框确认按钮后直接关闭提示框
     */
    @Override
    public void OkClick() {
        dialog.dismiss();
    }

    @Override
    public void CancelClick() {

    }
}
