/*
 * Dialog handler for AccountsaftyActivity. Confirming sends a logout request with an empty
 * argument, with a LogoutResponse tied to the activity, and then closes the dialog. Cancelling
 * does nothing.
 */
package unnamed;

import com.valnolor.raltator.customview.CWDialog;
import com.valnolor.raltator.safety.AccountsaftyActivity;

public class AccountRelogOkListener implements CWDialog.ClickDialog {
    final AccountsaftyActivity activity;
    final CWDialog dialog;

    public AccountRelogOkListener(AccountsaftyActivity activity, CWDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void OkClick() {
        LogoutRequest logoutRequest = new LogoutRequest(new LogoutResponse(activity));
        logoutRequest.logout("");
        dialog.dismiss();
    }

    @Override
    public void CancelClick() {
    }
}
