/*
 * Back button handler for SafetySetLockPatternActivity. When the status is not LOGIN_GESTURE_PWD
 * and ActionTracker reports no login flow, it sets result 0 and finishes. If either condition
 * holds, it opens IndexActivity with FLAG_ACTIVITY_CLEAR_TOP, passing LOGIN_GESTURE_PWD and a
 * backStatus of 0, and does not finish this screen itself.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.valnolor.raltator.index.IndexActivity;
import com.valnolor.raltator.safety.SafetySetLockPatternActivity;

public class SafetySetBackListener implements View.OnClickListener {
    final SafetySetLockPatternActivity activity;

    public SafetySetBackListener(SafetySetLockPatternActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String lockStatus = SafetySetLockPatternActivity.getLockStatus(activity);
        if (!"LOGIN_GESTURE_PWD".equals(lockStatus)
                && !ActionTracker.isLoginFlow()) {
            activity.setResult(0);
            activity.finish();
        } else {
            Intent intent = new Intent(activity, IndexActivity.class);
            intent.putExtra("lockStatus", "LOGIN_GESTURE_PWD");
            intent.putExtra("backStatus", 0);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        }
    }
}
