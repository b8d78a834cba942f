/*
 * Dialog handler for AccountsaftyActivity whose cancel button, not its OK button, does the work.
 * It copies the password typed into the dialog onto the activity, shows a wait dialog, and starts
 * a LOGIN salt request whose GetSaltResponse is bound to the activity. Then it closes the dialog.
 */
package unnamed;

import com.valnolor.raltator.customview.CWDialog;
import com.valnolor.raltator.login.model.GetSaltRequest;
import com.valnolor.raltator.login.model.GetSaltResponse;
import com.valnolor.raltator.safety.AccountsaftyActivity;

public class AccountPwdCancelListener implements CWDialog.ClickDialog {
    final AccountsaftyActivity activity;
    final CWDialog dialog;

    public AccountPwdCancelListener(AccountsaftyActivity activity, CWDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void OkClick() {
    }

    public void CancelClick() {
        // The password is stored before the request is issued, so it is already on the activity
        // when the salt request goes out.
        AccountsaftyActivity.setPassword(activity, dialog.getPwd());
        activity.showWaitDialog("");
        GetSaltRequest getSaltRequest = new GetSaltRequest(new GetSaltResponse(activity));
        getSaltRequest.setOperType("LOGIN");
        getSaltRequest.request(null);
        dialog.dismiss();
    }
}
