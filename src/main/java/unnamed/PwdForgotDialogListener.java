/*
 * Handles a forgotten-password prompt. OK clears the password field and dismisses the prompt.
 * Cancel opens a reminder telling the user to recover the payment password with the partner the
 * activity names. The reminder's OK goes to ForgotReminderDialogListener, which reaches the
 * activity through this object's activity field.
 */
package unnamed;

import com.valnolor.wallet.R;
import com.valnolor.raltator.customview.CWDialog;
import com.valnolor.raltator.relateaccount.RelateAccountPwdActivity;

public class PwdForgotDialogListener implements CWDialog.ClickDialog {
    final RelateAccountPwdActivity activity;
    final CWDialog dialog;

    public PwdForgotDialogListener(RelateAccountPwdActivity activity, CWDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void OkClick() {
        RelateAccountPwdActivity.getPwdEditText(activity).setText("");
        dialog.dismiss();
    }

    @Override
    public void CancelClick() {
        CWDialog reminderDialog = new CWDialog(activity);
        reminderDialog.setTitle(activity.getString(R.string.remind));
        reminderDialog.setMsg("请前往" + RelateAccountPwdActivity.getPartnerName(activity) + "找回支付密码");
        reminderDialog.setBtnOkTxt("确定");
        reminderDialog.setClickDialogListener(new ForgotReminderDialogListener(this, reminderDialog));
        reminderDialog.show();
    }
}
