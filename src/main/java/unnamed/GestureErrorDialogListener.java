/*
 * Button handler for the dialog that LoginLockPatternHandler shows for message 5. OK starts
 * LoginActivity with lockStatus set to LOGIN_GESTURE_PWD, using the handler's activity as the
 * context. Cancel does nothing.
 */
package unnamed;

import android.content.Intent;

import com.valnolor.raltator.customview.CWDialog;
import com.valnolor.raltator.login.LoginActivity;

class GestureErrorDialogListener implements CWDialog.ClickDialog {

	final LoginLockPatternHandler handler;

	GestureErrorDialogListener(LoginLockPatternHandler h) {
		handler = h;
	}

	@Override
	public void OkClick() {
		Intent intent = new Intent();
		intent.setClass(handler.activity,
				LoginActivity.class);
		intent.putExtra("lockStatus", "LOGIN_GESTURE_PWD");
		handler.activity.startActivity(intent);
	}

	@Override
	public void CancelClick() {
	}

}
