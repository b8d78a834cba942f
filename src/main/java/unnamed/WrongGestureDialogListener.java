/*
 * Dialog handler that SafetyModifyHandler shows for message code 5. Both buttons shake the display
 * text, and confirming also opens LoginActivity for result with request code 5567 and status
 * LOGIN_GESTURE_PWD. It reaches the activity through the handler's package-private activity field.
 */
package unnamed;

import android.content.Intent;

import com.valnolor.raltator.customview.CWDialog;
import com.valnolor.raltator.login.LoginActivity;
import com.valnolor.raltator.safety.SafetyModifyLockPatternActivity;

class WrongGestureDialogListener implements CWDialog.ClickDialog {
    final SafetyModifyHandler handler;

    WrongGestureDialogListener(SafetyModifyHandler safetyModifyHandler) {
        handler = safetyModifyHandler;
    }

    public void OkClick() {
        handler.activity.shake_and_vibrate(SafetyModifyLockPatternActivity.getDisplayText(handler.activity));
        Intent intent = new Intent();
        intent.setClass(handler.activity, LoginActivity.class);
        intent.putExtra("lockStatus", "LOGIN_GESTURE_PWD");
        handler.activity.startActivityForResult(intent, 5567);
    }

    public void CancelClick() {
        handler.activity.shake_and_vibrate(SafetyModifyLockPatternActivity.getDisplayText(handler.activity));
    }
}
