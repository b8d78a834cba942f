/*
 * Login dialog callback whose cancel button opens LoginPwdSmsCodeActivity with no extras and
 * dismisses the dialog. The OK button does nothing here.
 */
package unnamed;

import android.content.Intent;

import com.valnolor.raltator.customview.CWDialog;
import com.valnolor.raltator.login.LoginActivity;
import com.valnolor.raltator.password.LoginPwdSmsCodeActivity;

public class LoginSmsDialogListener implements CWDialog.ClickDialog {
    final LoginActivity activity;
    final CWDialog dialog;

    public LoginSmsDialogListener(LoginActivity activity, CWDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void OkClick() {
    }

    @Override
    public void CancelClick() {
        Intent i = new Intent(activity, LoginPwdSmsCodeActivity.class);
        activity.startActivity(i);
        dialog.dismiss();
    }
}
