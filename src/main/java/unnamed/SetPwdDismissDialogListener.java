/*
 * Set-password dialog handler whose OK button dismisses the stored dialog. Cancel does nothing.
 */
package unnamed;

import com.valnolor.raltator.customview.CWDialog;
import com.valnolor.raltator.login.RegisterSetPwdActivity;

public class SetPwdDismissDialogListener implements CWDialog.ClickDialog {

	final RegisterSetPwdActivity activity;
	final CWDialog dialog;

	public SetPwdDismissDialogListener(RegisterSetPwdActivity a, CWDialog d) {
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
