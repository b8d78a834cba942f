/*
 * Back button handler for SafetyModifyLockPatternActivity. It sets result code 0, which is
 * Activity.RESULT_CANCELED, and finishes the activity.
 */
package unnamed;

import android.view.View;

import com.valnolor.raltator.safety.SafetyModifyLockPatternActivity;

public class SafetyModifyBackListener implements View.OnClickListener {
    final SafetyModifyLockPatternActivity activity;

    public SafetyModifyBackListener(SafetyModifyLockPatternActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(0);
        activity.finish();
    }
}
