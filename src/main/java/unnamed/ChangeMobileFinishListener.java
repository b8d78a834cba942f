/*
 * OK on the enterprise-user dialog of the change-mobile flow dismisses the dialog and finishes the
 * entry's activity. Cancel does nothing.
 */
package unnamed;

class ChangeMobileFinishListener implements CommonDialog.ButtonClickListener {
    final ChangeMobileEntry entry;
    final CommonDialog dialog;

    ChangeMobileFinishListener(ChangeMobileEntry entry, CommonDialog dialog) {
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
