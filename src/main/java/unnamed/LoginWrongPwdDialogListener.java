/*
 * Wrong-password dialog callback on the login screen. OK clears only the password field and
 * dismisses the dialog. Cancel opens LoginPwdSmsCodeActivity with the entered phone number under
 * "phoneNum" and leaves the dialog open.
 */
package unnamed;

import android.content.Intent;

import com.valnolor.raltator.customview.CWDialog;
import com.valnolor.raltator.login.LoginActivity;
import com.valnolor.raltator.password.LoginPwdSmsCodeActivity;

public class LoginWrongPwdDialogListener implements CWDialog.ClickDialog {
    final LoginActivity activity;
    final CWDialog dialog;

    public LoginWrongPwdDialogListener(LoginActivity activity, CWDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void OkClick() {
        LoginActivity.getLoginPwd(activity).setText("");
        dialog.dismiss();
    }

    @Override
    public void CancelClick() {
        Intent i = new Intent(activity, LoginPwdSmsCodeActivity.class);
        i.putExtra("phoneNum", LoginActivity.getPhone(activity));
        // Because it is started for a result, LoginActivity's result handling receives
        // Constants.FINDPWDREQCODE when that screen finishes.
        activity.startActivityForResult(i, Constants.FINDPWDREQCODE);
    }
}
