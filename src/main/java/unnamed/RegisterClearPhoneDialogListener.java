/*
 * On OK, the dialog is dismissed first and then the register screen's SMS-code input is emptied.
 * Cancel performs no action in this handler.
 */
package unnamed;

import com.valnolor.raltator.customview.CWDialog;
import com.valnolor.raltator.login.RegisterActivity;

public class RegisterClearPhoneDialogListener implements CWDialog.ClickDialog {

	final RegisterActivity activity;
	final CWDialog dialog;

	public RegisterClearPhoneDialogListener(RegisterActivity a, CWDialog d) {
		activity = a;
		dialog = d;
	}

	@Override
	public void OkClick() {
		dialog.dismiss();
		RegisterActivity.getSmsInput(activity).setText("");
	}

	@Override
	public void CancelClick() {
	}

}
