/*
 * Click handler for the pay order detail screen. Any click finishes the activity that was passed
 * to the constructor.
 */
package unnamed;

import android.view.View;

import com.valnolor.wallet.pay.PayOrderDetailActivity;

public class CloseClickListener implements View.OnClickListener {
    final PayOrderDetailActivity activity;

    public CloseClickListener(PayOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
