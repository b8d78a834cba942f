/*
 * Dialog handler that, on OK, empties only the password input of the platform login screen; the
 * ID-card input is kept and Cancel does nothing.
 */
package unnamed;

import com.valnolor.raltator.customview.CWDialog;
import com.valnolor.raltator.login.LoginPlatformActivity;

public class ClearPasswordDialogListener implements CWDialog.ClickDialog {

	final LoginPlatformActivity activity;

	public ClearPasswordDialogListener(LoginPlatformActivity a) {
		activity = a;
	}

	@Override
	public void OkClick() {
		LoginPlatformActivity.getPasswordInput(activity).setText("");
	}

	@Override
	public void CancelClick() {
	}

}
