/*
 * Dialog callback for the SMS-code screen: OkClick closes the dialog, CancelClick does nothing.
 */
package unnamed;

import com.valnolor.raltator.customview.CWDialog;
import com.valnolor.raltator.password.LoginPwdSmsCodeActivity;

public class LoginPwdSmsCodeDismissDialog implements CWDialog.ClickDialog {

    final LoginPwdSmsCodeActivity activity;
    final CWDialog dialog;

    public LoginPwdSmsCodeDismissDialog(LoginPwdSmsCodeActivity activity, CWDialog dialog) {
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
