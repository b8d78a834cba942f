/*
 * Dialog buttons for a password prompt on the account-link screen. Both buttons clear the password
 * field; OK also closes the dialog, while Cancel opens LoginPwdSmsCodeActivity for a result,
 * passing the entered phone number.
 */
package unnamed;

import android.content.Intent;

import com.valnolor.raltator.customview.CWDialog;
import com.valnolor.raltator.login.WalletRelateAccountActivity;
import com.valnolor.raltator.password.LoginPwdSmsCodeActivity;

public class RelateAccountLoginPwdClick implements CWDialog.ClickDialog {

    final WalletRelateAccountActivity activity;
    final CWDialog dialog;

    public RelateAccountLoginPwdClick(WalletRelateAccountActivity activity, CWDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void OkClick() {
        WalletRelateAccountActivity.getPwdEdit(activity).setText("");
        dialog.dismiss();
    }

    @Override
    public void CancelClick() {
        WalletRelateAccountActivity.getPwdEdit(activity).setText("");
        Intent it = new Intent(activity, LoginPwdSmsCodeActivity.class);
        // Sends the phone number under the "phoneNum" key so the SMS-code screen starts with it
        // filled in.
        it.putExtra("phoneNum", WalletRelateAccountActivity.getPhoneEdit(activity).getText());
        // Started for a result with Constants.FINDPWDREQCODE, so the link screen can tell this
        // return apart in onActivityResult.
        activity.startActivityForResult(it, Constants.FINDPWDREQCODE);
    }
}
