/*
 * Turns the result code that SafetyModifyPatternListener gets from checkPattern into screen
 * changes on SafetyModifyLockPatternActivity. Code 2 shows and stores the remaining chances. Code
 * 4 opens SafetySetLockPatternActivity for result. Code 5 clears the session and shows a dialog
 * that leads to login. Any other code reaches only the base Handler.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.valnolor.raltator.R;
import com.valnolor.raltator.customview.CWDialog;
import com.valnolor.raltator.safety.SafetyModifyLockPatternActivity;
import com.valnolor.raltator.safety.SafetySetLockPatternActivity;

public class SafetyModifyHandler extends Handler {

    final SafetyModifyLockPatternActivity activity;

    public SafetyModifyHandler(SafetyModifyLockPatternActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2: // wrong gesture password
                // A negative count is clamped to 0 before it is shown or stored.
                if (SafetyModifyLockPatternActivity.getRemainingChances(activity) < 0) {
                    SafetyModifyLockPatternActivity.setRemainingChances(activity, 0);
                }
                // The count is read for display and storage before decrementChances is called.
                // With 3 chances left, the user sees 3 and 3 is committed; only after that is
                // decrementChances called.
                SafetyModifyLockPatternActivity.getDisplayText(activity).setText(activity.getString(R.string.wrong_pwd_redraw)
                        + SafetyModifyLockPatternActivity.getRemainingChances(activity) + "次");
                SafetyModifyLockPatternActivity.getDisplayText(activity).setTextColor(-1434570);
                activity.shake_and_vibrate(SafetyModifyLockPatternActivity.getDisplayText(activity));
                SafetyModifyLockPatternActivity.getAttemptCounter(activity).setLeaveNum(SafetyModifyLockPatternActivity.getRemainingChances(activity));
                SafetyModifyLockPatternActivity.getAttemptCounter(activity).commit();
                SafetyModifyLockPatternActivity.decrementChances(activity);
                break;
            case 4:
                Intent intent = new Intent(activity, SafetySetLockPatternActivity.class);
                intent.putExtra("memberId", SafetyModifyLockPatternActivity.getMemberId(activity));
                // This literal must match exactly the status that SafetySetHandler compares
                // against when deciding how the back button behaves after repeated mismatches.
                intent.putExtra("lockStatus", "MODIDY_GESTURE_PWD");
                activity.startActivityForResult(intent, SafetyModifyLockPatternActivity.getRequestCode(activity));
                break;
            case 5:
                ActionTracker.updateUserInfo("0", "2", true, true);
                // Session data is cleared through SessionCleaner before the dialog is shown. The
                // dialog's listener gets this handler so that it can reach the activity.
                SessionCleaner.clearSession(activity.getApplicationContext());
                CWDialog mCwDialog = new CWDialog(activity);
                mCwDialog.setTitle(activity.getString(com.valnolor.wallet.R.string.remind));
                mCwDialog.setMsg(activity.getString(R.string.gesture_five_error));
                mCwDialog.setClickDialogListener(new WrongGestureDialogListener(this));
                mCwDialog.show();
                break;
        }
        super.handleMessage(msg);
    }
}
