/*
 * Turns the result codes that SafetySetPatternListener gets from checkPattern into screen changes
 * on SafetySetLockPatternActivity, reading and writing the activity's state through its static
 * accessors. Setting a pattern takes two passes. Code 1 moves to the confirm pass, code 3 reports
 * a mismatch, and code 4 saves the first pattern and leaves. Code 0 only shows a message and
 * shakes it. Other codes reach only the base Handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.valnolor.raltator.R;
import com.valnolor.raltator.safety.SafetySetLockPatternActivity;

public class SafetySetHandler extends Handler {
    final SafetySetLockPatternActivity activity;

    public SafetySetHandler(SafetySetLockPatternActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                SafetySetLockPatternActivity.getDisplayText(activity).setText(activity.getString(R.string.less_four_redraw));
                SafetySetLockPatternActivity.getDisplayText(activity).setTextColor(-1434570);
                activity.shake_and_vibrate(SafetySetLockPatternActivity.getDisplayText(activity));
                break;
            case 1:
                SafetySetLockPatternActivity.getDisplayText(activity).setText(activity.getString(R.string.draw_again));
                SafetySetLockPatternActivity.getDisplayText(activity).setTextColor(-477652);
                // Either the small preview or the first pattern may be null, and the preview is
                // filled only when both exist.
                if (SafetySetLockPatternActivity.getSmallPatternView(activity) != null && SafetySetLockPatternActivity.getFirstPattern(activity) != null) {
                    SafetySetLockPatternActivity.getSmallPatternView(activity).setPattern(SafetySetLockPatternActivity.getFirstPattern(activity));
                }
                // During the confirm pass the back button is hidden. The confirmed flag is set
                // last, after the texts are updated.
                SafetySetLockPatternActivity.getTitleBar(activity).setBtnBackVisable(false);
                SafetySetLockPatternActivity.getRepaintText(activity).setText(activity.getString(R.string.set_again));
                SafetySetLockPatternActivity.getHintText(activity).setText(activity.getString(R.string.again_set_gesture_pwd));
                SafetySetLockPatternActivity.setPatternConfirmed(activity, true);
                break;
            case 3:
                SafetySetLockPatternActivity.getDisplayText(activity).setText(activity.getString(R.string.not_equal_redraw));
                SafetySetLockPatternActivity.getDisplayText(activity).setTextColor(-1434570);
                activity.shake_and_vibrate(SafetySetLockPatternActivity.getDisplayText(activity));
                // Once the error count exceeds 4 (for example at 5), the screen returns to the
                // first pass. The flag is cleared, firstInput is set true, the texts are reset,
                // the error count goes back to 0 and the preview is cleared.
                if (SafetySetLockPatternActivity.getErrorCount(activity) > 4) {
                    SafetySetLockPatternActivity.setPatternConfirmed(activity, false);
                    activity.firstInput = true;
                    SafetySetLockPatternActivity.getHintText(activity).setText(activity.getString(R.string.set_gesture_pwd_des));
                    SafetySetLockPatternActivity.getRepaintText(activity).setText(activity.getString(R.string.default_open_gesture_pwd));
                    // The back button stays hidden when the status is MODIDY_GESTURE_PWD and is
                    // shown again for any other status.
                    if ("MODIDY_GESTURE_PWD".equals(SafetySetLockPatternActivity.getLockStatus(activity))) {
                        SafetySetLockPatternActivity.getTitleBar(activity).setBtnBackVisable(false);
                    } else {
                        SafetySetLockPatternActivity.getTitleBar(activity).setBtnBackVisable(true);
                    }
                    SafetySetLockPatternActivity.setErrorCount(activity, 0);
                    if (SafetySetLockPatternActivity.getSmallPatternView(activity) != null) {
                        SafetySetLockPatternActivity.getSmallPatternView(activity).clearPattern();
                    }
                }
                break;
            case 4:
                // The attempt counter is reset to 5 and committed, and the lock timer is reset,
                // before the pattern is saved.
                SafetySetLockPatternActivity.getAttemptCounter(activity).setLeaveNum(5);
                SafetySetLockPatternActivity.getAttemptCounter(activity).commit();
                LockManager.getInstance().resetLockTimer();
                // The same save call runs in both branches, with the first pattern, and only the
                // exit differs. The login flow or the LOGIN_GESTURE_PWD status calls gotoIndex,
                // and any other status calls finishWithOk.
                if ("LOGIN_GESTURE_PWD".equals(SafetySetLockPatternActivity.getLockStatus(activity))
                        || ActionTracker.isLoginFlow()) {
                    ActionTracker.saveGesturePwd(SafetySetLockPatternActivity.getMemberId(activity), SafetySetLockPatternActivity.getFirstPattern(activity), "1");
                    activity.gotoIndex();
                } else {
                    ActionTracker.saveGesturePwd(SafetySetLockPatternActivity.getMemberId(activity), SafetySetLockPatternActivity.getFirstPattern(activity), "1");
                    activity.finishWithOk();
                }
                break;
        }
        super.handleMessage(msg);
    }
}
