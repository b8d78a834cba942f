/*
 * Both buttons dismiss the dialog passed in. OK also clears the password input. Cancel then opens
 * an info dialog telling the user to go to the selected partner to recover the payment password.
 */
package unnamed;

import com.valnolor.raltator.customview.CWDialog;
import com.valnolor.raltator.login.LoginPlatformActivity;

public class ForgotPasswordDialogListener implements CWDialog.ClickDialog {

	final LoginPlatformActivity activity;
	final CWDialog dialog;

	public ForgotPasswordDialogListener(LoginPlatformActivity a, CWDialog d) {
		activity = a;
		dialog = d;
	}

	@Override
	public void OkClick() {
		LoginPlatformActivity.getPasswordInput(activity).setText("");
		dialog.dismiss();
	}

	@Override
	public void CancelClick() {
		dialog.dismiss();
		activity.showInfoDialog("请前往"
				+ LoginPlatformActivity.getPartnerName(activity) + "找回支付密码");
	}

}
