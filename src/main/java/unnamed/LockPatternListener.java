/*
 * Forwards a finished lock-pattern entry to the login lock screen. The code is checked by
 * LoginLockPatternActivity.checkPattern, its result becomes the what of a Message posted to the
 * activity's handler, and the pattern view is then asked to redraw.
 */
package unnamed;

import android.os.Message;

import com.valnolor.raltator.login.LoginLockPatternActivity;
import com.valnolor.raltator.login.resource.LockPatternView;

public class LockPatternListener implements LockPatternView.OnCompleteListener {
    final LoginLockPatternActivity activity;

    public LockPatternListener(LoginLockPatternActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(String code) {
        Message msg = new Message();
        msg.what = LoginLockPatternActivity.checkPattern(activity, code);
        activity.handler.sendMessage(msg);
        LoginLockPatternActivity.getLockView(activity).postInvalidate();
    }
}
