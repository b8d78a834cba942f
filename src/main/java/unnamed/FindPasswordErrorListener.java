/*
 * Built with the CommonDialog it serves, so OkClick dismisses that exact dialog. It holds no state
 * besides its two references.
 */
package unnamed;

/**
 * Dialog listener for a FindPasswordEntry. OK only dismisses the dialog, and Cancel does nothing.
 */
class FindPasswordErrorListener implements CommonDialog.ButtonClickListener {

    final FindPasswordEntry entry;
    final CommonDialog dialog;

    FindPasswordErrorListener(FindPasswordEntry entry, CommonDialog dialog) {
        this.entry = entry;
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
