/*
 * Back-button handler for the verification-code screen. A click ends the flow through the
 * activity's static finishFlow, passing the operation type read from that same activity.
 */
package unnamed;

import android.view.View;

import com.valnolor.wallet.pay.MPayVerifyCodeActivity;

public class MPayVerifyCodeBackClickListener implements View.OnClickListener {
    final MPayVerifyCodeActivity activity;

    public MPayVerifyCodeBackClickListener(MPayVerifyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        MPayVerifyCodeActivity.finishFlow(activity, MPayVerifyCodeActivity.getOperType(activity));
    }
}
