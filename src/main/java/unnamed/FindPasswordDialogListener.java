/*
 * OK on the enterprise-user dialog of the find-password flow only dismisses the dialog and leaves
 * the activity open. Cancel does nothing.
 */
package unnamed;

class FindPasswordDialogListener implements CommonDialog.ButtonClickListener {
    final FindPasswordEntry entry;
    final CommonDialog dialog;
    FindPasswordDialogListener(FindPasswordEntry entry, CommonDialog dialog) {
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
