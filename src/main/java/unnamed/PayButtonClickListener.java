/*
 * Click handler on the pay screen. It finishes the activity with the cancel intent that the
 * activity builds for itself.
 */
package unnamed;

import android.view.View;

import com.valnolor.wallet.pay.PayActivity;

public class PayButtonClickListener implements View.OnClickListener {
    final PayActivity activity;

    public PayButtonClickListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishWithResult(PayActivity.buildCancelIntent(activity));
    }
}
