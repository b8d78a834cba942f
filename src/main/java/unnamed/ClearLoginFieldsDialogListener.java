/*
 * Handles the two buttons of a login-screen dialog: OK resets both the ID-card field and the
 * password field to empty text, and Cancel does nothing.
 */
package unnamed;

import com.valnolor.raltator.customview.CWDialog;
import com.valnolor.raltator.login.LoginPlatformActivity;

public class ClearLoginFieldsDialogListener implements CWDialog.ClickDialog {

	final LoginPlatformActivity activity;

	public ClearLoginFieldsDialogListener(LoginPlatformActivity a) {
		activity = a;
	}

	@Override
	public void OkClick() {
		LoginPlatformActivity.getIdCardInput(activity).setText("");
		LoginPlatformActivity.getPasswordInput(activity).setText("");
	}

	@Override
	public void CancelClick() {
	}

}
