/*
 * Login-screen dialog callback. Both buttons clear the phone and password fields. Cancel also
 * opens the dialer with a fixed number and dismisses the dialog, while OK does not dismiss it
 * here.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.valnolor.raltator.customview.CWDialog;
import com.valnolor.raltator.login.LoginActivity;

public class LoginDialPhoneListener implements CWDialog.ClickDialog {

  final LoginActivity activity;
  final CWDialog dialog;

  public LoginDialPhoneListener(LoginActivity activity, CWDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void OkClick() {
    LoginActivity.getPhoneNum(activity).setText("");
    LoginActivity.getLoginPwd(activity).setText("");
  }

  @Override
  public void CancelClick() {
    LoginActivity.getPhoneNum(activity).setText("");
    LoginActivity.getLoginPwd(activity).setText("");
    // ACTION_DIAL only fills in the dialer; the user still places the call, so no call permission
    // is needed.
    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000002"));
    activity.startActivity(intent);
    dialog.dismiss();
  }
}
