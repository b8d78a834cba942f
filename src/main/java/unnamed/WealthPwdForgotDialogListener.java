/*
 * Handles a forgotten-password prompt. OK dismisses it and clears the password field. Cancel opens
 * a reminder telling the user to recover the payment password with the named partner, and
 * WealthReminderDialogListener handles that reminder's OK. Unlike PwdForgotDialogListener, OK here
 * dismisses before clearing, and the reminder text adds a fixed suffix after the partner name.
 */
package unnamed;

import com.valnolor.wallet.R;
import com.valnolor.raltator.customview.CWDialog;
import com.valnolor.raltator.relateaccount.RelateAccountPwdActivity;

public class WealthPwdForgotDialogListener implements CWDialog.ClickDialog {
    final RelateAccountPwdActivity activity;
    final CWDialog dialog;


    public WealthPwdForgotDialogListener(RelateAccountPwdActivity activity, CWDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void OkClick() {
        dialog.dismiss();
        RelateAccountPwdActivity.getPwdEditText(activity).setText("");
    }

    @Override
    public void CancelClick() {
        CWDialog reminderDialog = new CWDialog(activity);
        reminderDialog.setTitle(activity.getString(R.string.remind));
        reminderDialog.setMsg("请前往" + RelateAccountPwdActivity.getPartnerName(activity) + "微财富找回支付密码");
        reminderDialog.setBtnOkTxt("确定");
        reminderDialog.setClickDialogListener(new WealthReminderDialogListener(this, reminderDialog));
        reminderDialog.show();
    }
}
