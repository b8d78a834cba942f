/*
 * Receives the delayed message that LockManager.scheduleLock arms. When the app is shown and
 * gesture lock is enabled, it starts the lock pattern screen unless the current page is already a
 * lock page, in which case it cancels the pending timer instead.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.valnolor.wallet.comm.App;
import com.valnolor.raltator.login.LoginLockPatternActivity;

class LockTimerHandler extends Handler {
    final LockManager outer;

    LockTimerHandler(LockManager outer) {
        this.outer = outer;
    }

    @Override
    public void handleMessage(Message msg) {
        // When the app is in the background at expiry, the tick is dropped and no new timer is
        // armed here.
        if (!App.instance().appIsShow()) {
            return;
        }
        if (!ActionTracker.isGestureEnabled()) {
            return;
        }

        if (!LockManager.isLockPage(App.instance().current) && !LockManager.isExcludedPage(App.instance().current)) {
            // show lock pattern
            Intent intent = new Intent(App.instance(), LoginLockPatternActivity.class);
            // NEW_TASK is needed because the activity is started from the application context
            // rather than from an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.instance().startActivity(intent);
        } else {
            // cancel the lock timer
            outer.cancelLock();
        }
    }
}
