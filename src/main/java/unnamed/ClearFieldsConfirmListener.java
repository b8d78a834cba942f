/*
 * Dialog button handler for the platform login screen: OK empties the ID-card and password inputs
 * through the activity's static accessors, and Cancel leaves them untouched.
 */
package unnamed;

import com.valnolor.raltator.customview.CWDialog;
import com.valnolor.raltator.login.LoginPlatformActivity;

public class ClearFieldsConfirmListener implements CWDialog.ClickDialog {

	final LoginPlatformActivity activity;

	public ClearFieldsConfirmListener(LoginPlatformActivity a) {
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
