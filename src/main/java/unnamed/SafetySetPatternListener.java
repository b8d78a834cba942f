/*
 * When a pattern is finished on SafetySetLockPatternActivity, this passes it to checkPattern,
 * sends the returned code as Message.what to the activity's handler, and asks the pattern view to
 * redraw. The handler acts on the queued message only after onComplete returns.
 */
package unnamed;

import android.os.Message;

import com.valnolor.raltator.login.resource.LockPatternView;
import com.valnolor.raltator.safety.SafetySetLockPatternActivity;

public class SafetySetPatternListener implements LockPatternView.OnCompleteListener {
    final SafetySetLockPatternActivity activity;

    public SafetySetPatternListener(SafetySetLockPatternActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(String pattern) {
        Message msg = new Message();
        msg.what = SafetySetLockPatternActivity.checkPattern(activity, pattern);
        activity.handler.sendMessage(msg);
        SafetySetLockPatternActivity.getPatternView(activity).postInvalidate();
    }
}
