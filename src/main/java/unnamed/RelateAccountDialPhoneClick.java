/*
 * Dialog buttons for the account-link screen: OK closes the dialog, Cancel opens the dialer with a
 * fixed number and then closes it.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.valnolor.raltator.customview.CWDialog;
import com.valnolor.raltator.login.WalletRelateAccountActivity;

public class RelateAccountDialPhoneClick implements CWDialog.ClickDialog {

    final WalletRelateAccountActivity activity;
    final CWDialog dialog;

    public RelateAccountDialPhoneClick(WalletRelateAccountActivity activity, CWDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void OkClick() {
        dialog.dismiss();
    }

    @Override
    public void CancelClick() {
        // ACTION_DIAL only fills in the dialer, so no call is placed without the user.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
        activity.startActivity(intent);
        dialog.dismiss();
    }
}
