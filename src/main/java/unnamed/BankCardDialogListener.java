/*
 * Button handler for a dialog on the add-bank-card screen: OK only dismisses the dialog, and
 * Cancel has an empty body.
 */
package unnamed;

import com.valnolor.wallet.withdraw.WithDrawAddBankCardActivity;

public class BankCardDialogListener implements CommonDialog.ButtonClickListener {
	final WithDrawAddBankCardActivity activity;
	final CommonDialog dialog;
	
	public BankCardDialogListener(final WithDrawAddBankCardActivity activity,final CommonDialog dialog) {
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
