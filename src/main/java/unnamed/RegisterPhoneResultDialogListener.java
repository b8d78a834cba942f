/*
 * OK dismisses the dialog, returns the phone input's text under phoneNum with RESULT_OK and
 * finishes the register activity. Cancel empties the phone input and leaves the dialog open.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.valnolor.raltator.customview.CWDialog;
import com.valnolor.raltator.login.RegisterActivity;

public class RegisterPhoneResultDialogListener implements CWDialog.ClickDialog {

	final RegisterActivity activity;
	final CWDialog dialog;

	public RegisterPhoneResultDialogListener(RegisterActivity a, CWDialog d) {
		activity = a;
		dialog = d;
	}

	@Override
	public void OkClick() {
		dialog.dismiss();
		Intent intent = new Intent();
		intent.putExtra("phoneNum", RegisterActivity.getPhoneInput(activity).getText());
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}

	@Override
	public void CancelClick() {
		RegisterActivity.getPhoneInput(activity).setText("");
	}

}
