/*
 * Click handler for the identity verification step of changing the mobile number. It exits the
 * flow, passing the flow name read from the same activity.
 */
package unnamed;

import android.view.View;

import com.valnolor.wallet.mobile.ChangeMobileIdentityVerificationActivity;

public class ChangeMobileIdentityClickListener implements View.OnClickListener {

    final ChangeMobileIdentityVerificationActivity activity;

    public ChangeMobileIdentityClickListener(ChangeMobileIdentityVerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ChangeMobileIdentityVerificationActivity.exitFlow(activity, ChangeMobileIdentityVerificationActivity.getFlowName(activity));
    }

}
