/*
 * OK handler for the dialog that UnbindCardEntry shows to enterprise users. It dismisses the
 * dialog and then finishes the entry's activity; cancel does nothing.
 */
package unnamed;

class UnbindCardDialogListener implements CommonDialog.ButtonClickListener {

    final UnbindCardEntry entry;
    final CommonDialog dialog;

    UnbindCardDialogListener(UnbindCardEntry entry, CommonDialog dialog) {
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
