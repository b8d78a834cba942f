/*
 * Dialog handler for AccountsaftyActivity. Confirming opens LoginActivity with
 * FLAG_ACTIVITY_CLEAR_TOP, so if a LoginActivity is already in the task, every activity above it
 * is finished and it comes to the front. Cancelling does nothing.
 */
package unnamed;

import android.content.Intent;

import com.valnolor.raltator.customview.CWDialog;
import com.valnolor.raltator.login.LoginActivity;
import com.valnolor.raltator.safety.AccountsaftyActivity;

public class AccountLoginRedirectListener implements CWDialog.ClickDialog {
    final AccountsaftyActivity activity;

    public AccountLoginRedirectListener(AccountsaftyActivity activity) {
        this.activity = activity;
    }

    public void OkClick() {
        Intent intent =
                new Intent(activity, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    public void CancelClick() {
    }
}
