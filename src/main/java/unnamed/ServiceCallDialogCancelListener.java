/*
 * Handles the customer-service call dialog built by ServiceCallDialogListener. Its single OK
 * button, labelled cancel there, just dismisses the dialog.
 */
package unnamed;

import com.valnolor.raltator.customview.CWDialog;

class ServiceCallDialogCancelListener implements CWDialog.ClickDialog {
    final ServiceCallDialogListener parent;
    final CWDialog dialog;

    ServiceCallDialogCancelListener(ServiceCallDialogListener parent, CWDialog dialog) {
        this.parent = parent;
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
