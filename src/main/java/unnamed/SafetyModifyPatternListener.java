/*
 * When a pattern is finished on SafetyModifyLockPatternActivity, this passes it to checkPattern
 * and sends the returned code as Message.what to the activity's handler. It then asks the pattern
 * view to redraw. sendMessage only queues the message, so the handler's screen changes run after
 * onComplete returns.
 */
package unnamed;

import android.os.Message;

import com.valnolor.raltator.login.resource.LockPatternView;
import com.valnolor.raltator.safety.SafetyModifyLockPatternActivity;

public class SafetyModifyPatternListener implements LockPatternView.OnCompleteListener {
    final SafetyModifyLockPatternActivity activity;

    public SafetyModifyPatternListener(SafetyModifyLockPatternActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(String pattern) {
        Message msg = new Message();
        msg.what = SafetyModifyLockPatternActivity.checkPattern(activity, pattern);
        activity.handler.sendMessage(msg);
        SafetyModifyLockPatternActivity.getPatternView(activity).postInvalidate();
    }
}
