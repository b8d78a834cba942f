/*
 * Button handler for a withdrawal-screen dialog: OK dismisses the dialog it was given, and Cancel
 * has an empty body.
 */
package unnamed;

import com.valnolor.wallet.withdraw.WithDrawActivity;

public class WithDrawDialogListener implements CommonDialog.ButtonClickListener {
	final WithDrawActivity activity;
	final CommonDialog dialog;
	public WithDrawDialogListener(final WithDrawActivity activity,final CommonDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void OkClick() {
		dialog.dismiss();
	}

	@Override
	public void CancelClick() {

	}
}
