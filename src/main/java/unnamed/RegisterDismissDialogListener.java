/*
 * Register-screen dialog handler whose OK button only dismisses the dialog given to the
 * constructor. Cancel does nothing.
 */
package unnamed;

import com.valnolor.raltator.customview.CWDialog;
import com.valnolor.raltator.login.RegisterActivity;

public class RegisterDismissDialogListener implements CWDialog.ClickDialog {

	final RegisterActivity activity;
	final CWDialog dialog;

	public RegisterDismissDialogListener(RegisterActivity a, CWDialog d) {
		activity = a;
		dialog = d;
	}

	@Override
	public void OkClick() {
		dialog.dismiss();
	}

	@Override
	public void CancelClick() {
	}

}
