/*
 * Logout confirmation dialog on the personal screen: OK sends a logout request whose result goes
 * to PersonalActivity, Cancel only closes the dialog.
 */
package unnamed;

import com.valnolor.raltator.customview.CWDialog;
import com.valnolor.raltator.personal.PersonalActivity;

public class PersonalLogoutDialog implements CWDialog.ClickDialog {

    final PersonalActivity activity;
    final CWDialog dialog;

    public PersonalLogoutDialog(PersonalActivity activity, CWDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void OkClick() {
        LogoutRequest request = new LogoutRequest(new LogoutResponse(activity));
        // An empty login mode is passed; the dialog closes right after sending, without waiting
        // for the response.
        request.logout("");
        dialog.dismiss();
    }

    @Override
    public void CancelClick() {
        dialog.dismiss();
    }
}
