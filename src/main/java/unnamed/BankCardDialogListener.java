package unnamed;

import com.valnolor.wallet.withdraw.WithDrawAddBankCardActivity;

/**
 * The OK button only closes the dialog and Cancel does nothing, so neither one affects the card
 * being added.
 */
public class BankCardDialogListener implements ConfirmDialog.ConfirmDialogListener {
	final WithDrawAddBankCardActivity activity;
	final ConfirmDialog dialog;
	
	public BankCardDialogListener(final WithDrawAddBankCardActivity activity,final ConfirmDialog dialog) {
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
