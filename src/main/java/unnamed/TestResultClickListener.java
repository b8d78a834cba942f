/*
 * Click handler on the test result screen. It passes a null intent to finishWithResult, then calls
 * finish on the activity directly.
 */
package unnamed;

import android.view.View;

import com.valnolor.wallet.pay.PayTestResultActivity;

public class TestResultClickListener implements View.OnClickListener {
    final PayTestResultActivity activity;

    public TestResultClickListener(PayTestResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishWithResult(null);
        activity.finish();
    }
}
