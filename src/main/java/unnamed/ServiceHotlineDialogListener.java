/*
 * Dialog handler for the platform login screen. Both buttons clear the ID-card and password
 * inputs. Cancel then also opens the phone dialer with a service number.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.valnolor.raltator.customview.CWDialog;
import com.valnolor.raltator.login.LoginPlatformActivity;

public class ServiceHotlineDialogListener implements CWDialog.ClickDialog {

	final LoginPlatformActivity activity;

	public ServiceHotlineDialogListener(LoginPlatformActivity a) {
		activity = a;
	}

	@Override
	public void OkClick() {
		LoginPlatformActivity.getIdCardInput(activity).setText("");
		LoginPlatformActivity.getPasswordInput(activity).setText("");
	}

	@Override
	public void CancelClick() {
		LoginPlatformActivity.getIdCardInput(activity).setText("");
		LoginPlatformActivity.getPasswordInput(activity).setText("");
		// ACTION_DIAL only fills the number into the dialer; the user still places the call.
		Intent intent = new Intent("android.intent.action.DIAL",
				Uri.parse("tel:4000000000"));
		activity.startActivity(intent);
	}

}
