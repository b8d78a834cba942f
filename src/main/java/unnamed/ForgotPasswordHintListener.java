/*
 * OK clears both the ID-card and password inputs. Cancel shows an info dialog naming the partner
 * where the payment password can be recovered. Neither button dismisses a dialog here.
 */
package unnamed;

import com.valnolor.raltator.customview.CWDialog;
import com.valnolor.raltator.login.LoginPlatformActivity;

public class ForgotPasswordHintListener implements CWDialog.ClickDialog {

	final LoginPlatformActivity activity;

	public ForgotPasswordHintListener(LoginPlatformActivity a) {
		activity = a;
	}

	@Override
	public void OkClick() {
		LoginPlatformActivity.getIdCardInput(activity).setText("");
		LoginPlatformActivity.getPasswordInput(activity).setText("");
	}

	@Override
	public void CancelClick() {
		activity.showInfoDialog("请前往"
				+ LoginPlatformActivity.getPartnerName(activity) + "找回支付密码");
	}

}
