/*
 * Tracks inactivity to decide when the gesture lock screen should return. onPageChanged compares
 * the last-activity time stored in UserPrefs with now, refreshes it, and sets the gesture-shown
 * flag when more than ten minutes have passed. scheduleLock arms a ten-minute delayed message 0 on
 * a LockTimerHandler that opens the lock screen when it fires, and cancelLock and resetLockTimer
 * drop or restart that message. The stored time and the handler's single pending message are the
 * state these methods share.
 */
package unnamed;

import android.os.Handler;

import com.valnolor.wallet.comm.App;
import com.valnolor.raltator.MainActivity;
import com.valnolor.raltator.login.LoginLockPatternActivity;
import com.valnolor.raltator.safety.SafetyModifyLockPatternActivity;
import com.valnolor.raltator.safety.SafetySetLockPatternActivity;

public class LockManager {

    private static LockManager instance;
    private Handler handler;

    public static LockManager getInstance() {
        if (instance == null) {
            instance = new LockManager();
        }
        return instance;
    }

    private LockManager() {
        handler = new LockTimerHandler(this);
    }

    public void onPageChanged(String toPage) {
        UserPrefs prefs = UserPrefs.getInstance(App.instance());
        // Ten minutes is 600000 ms; a last activity 11 minutes ago gives 660000 > 600000, so
        // needLock is true. This must be read before the stored time is overwritten below, since
        // it needs the old value.
        boolean needLock = System.currentTimeMillis() - prefs.getCurrentTime() > (10 * 60 * 1000);

        if (!isExcludedPage(toPage)) {
            prefs.setCurrentTime(System.currentTimeMillis());
            prefs.commit();

            // Lock pages and MainActivity never set the flag, so moving onto the lock screen
            // itself does not ask for another lock.
            if (needLock && !isLockPage(toPage)) {
                prefs.setGestureShown(true);
                prefs.commit();
            }
        }
    }

    /**
     * Returns false for every page, so the exclusion checks here and in the timer handler never
     * skip a page.
     */
    public static boolean isExcludedPage(String page) {
        return false;
    }

    public static boolean isLockPage(String page) {
        if (page.equals(LoginLockPatternActivity.class.getName()) ||
                page.equals(SafetySetLockPatternActivity.class.getName()) ||
                page.equals(SafetyModifyLockPatternActivity.class.getName()) ||
                page.equals(MainActivity.class.getName())) {
            return true;
        } else {
            return false;
        }
    }

    public void scheduleLock() {
        // While gesture lock is off, no timer is armed.
        if (!ActionTracker.isGestureEnabled()) {
            return;
        }
        // Removing the pending message first keeps at most one timer armed, so each call restarts
        // the ten-minute window instead of stacking timers.
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, 10 * 60 * 1000);
    }

    public void cancelLock() {
        handler.removeMessages(0);
    }

    /**
     * Records now as the last activity and re-arms the timer, so both the onPageChanged check and
     * the delayed message count from this moment.
     */
    public void resetLockTimer() {
        UserPrefs prefs = UserPrefs.getInstance(App.instance());
        prefs.setCurrentTime(System.currentTimeMillis());
        prefs.commit();
        scheduleLock();
    }
}
