/*
 * Dialog buttons on the account-link screen: OK does nothing, Cancel opens LoginPwdSmsCodeActivity
 * without extras and closes the dialog.
 */
package unnamed;

import android.content.Intent;

import com.valnolor.raltator.customview.CWDialog;
import com.valnolor.raltator.login.WalletRelateAccountActivity;
import com.valnolor.raltator.password.LoginPwdSmsCodeActivity;

public class RelateAccountLoginPwdNextClick implements CWDialog.ClickDialog {

    final WalletRelateAccountActivity activity;
    final CWDialog dialog;

    public RelateAccountLoginPwdNextClick(WalletRelateAccountActivity activity, CWDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void OkClick() {

    }

    @Override
    public void CancelClick() {
        // No phone number is passed, unlike RelateAccountLoginPwdClick, and no result is awaited.
        Intent it = new Intent(activity, LoginPwdSmsCodeActivity.class);
        activity.startActivity(it);
        dialog.dismiss();
    }
}
