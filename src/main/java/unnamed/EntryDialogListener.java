/*
 * Generic dialog listener for any BaseEntry: OK dismisses the dialog and finishes the entry's
 * activity. Cancel does nothing.
 */
package unnamed;

import com.valnolor.wallet.entry.BaseEntry;

public class EntryDialogListener implements CommonDialog.ButtonClickListener {
    final BaseEntry entry;
    final CommonDialog dialog;

    public EntryDialogListener(BaseEntry entry, CommonDialog dialog) {
        this.entry = entry;
        this.dialog = dialog;
    }

    @Override
    public void OkClick() {
        dialog.dismiss();
        entry.activity.finish();
    }

    @Override
    public void CancelClick() {

    }
}
