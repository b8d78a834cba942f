/*
 * Handles the two buttons of a dialog on the password screen. OK dismisses the dialog and clears
 * the password field. Cancel opens the phone dialer with a fixed service number filled in, then
 * dismisses the dialog.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.valnolor.raltator.customview.CWDialog;
import com.valnolor.raltator.relateaccount.RelateAccountPwdActivity;

public class DialPhoneDialogListener implements CWDialog.ClickDialog {
    final RelateAccountPwdActivity activity;
    final CWDialog dialog;

    public DialPhoneDialogListener(RelateAccountPwdActivity activity, CWDialog dialog) {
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
        // ACTION_DIAL only fills in the number, and the user still places the call, so no call
        // permission is needed.
        Intent intent =new Intent("android.intent.action.DIAL", Uri
                .parse("tel:4000000000"));
        activity.startActivity(intent);
        dialog.dismiss();
    }
}
