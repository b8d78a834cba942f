/*
 * Dialog callback for the password-find screen: OkClick closes the dialog, CancelClick does
 * nothing.
 */
package unnamed;

import com.valnolor.raltator.customview.CWDialog;
import com.valnolor.raltator.password.LoginPwdFindActivity;

public class LoginPwdFindDismissDialog implements CWDialog.ClickDialog {

    final LoginPwdFindActivity activity;
    final CWDialog dialog;

    public LoginPwdFindDismissDialog(LoginPwdFindActivity activity, CWDialog dialog) {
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
