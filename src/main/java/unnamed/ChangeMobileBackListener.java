/*
 * Buttons of the change-mobile error dialog: OK dismisses the dialog and finishes the entry's
 * activity, which ends the flow. Cancel does nothing.
 */
package unnamed;

class ChangeMobileBackListener implements CommonDialog.ButtonClickListener {
    final ChangeMobileEntry entry;
    final CommonDialog dialog;

    ChangeMobileBackListener(ChangeMobileEntry entry, CommonDialog dialog) {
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
