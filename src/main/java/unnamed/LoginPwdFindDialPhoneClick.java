/*
 * Dialog buttons for the password-find screen, wired through CWDialog.ClickDialog.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.valnolor.raltator.customview.CWDialog;
import com.valnolor.raltator.password.LoginPwdFindActivity;

public class LoginPwdFindDialPhoneClick implements CWDialog.ClickDialog {

    final LoginPwdFindActivity activity;
    final CWDialog dialog;

    public LoginPwdFindDialPhoneClick(LoginPwdFindActivity activity, CWDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void OkClick() {
        // Clears the password field and leaves the dialog to the caller.
        LoginPwdFindActivity.getPasswordEdit(activity).setText("");
    }

    @Override
    public void CancelClick() {
        LoginPwdFindActivity.getPasswordEdit(activity).setText("");
        // ACTION_DIAL opens the dialer with the number filled in; the user still has to place the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
        activity.startActivity(intent);
        // Dismissed after the dialer is launched, so the dialog is gone when the user returns.
        dialog.dismiss();
    }
}
