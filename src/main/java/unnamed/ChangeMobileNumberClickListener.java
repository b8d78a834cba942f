/*
 * On click, hands the change-mobile-number activity and its flow name to that activity's
 * back-handling routine.
 */
package unnamed;

import android.view.View;

import com.valnolor.wallet.mobile.ChangeMobileNumberActivity;

public class ChangeMobileNumberClickListener implements View.OnClickListener {

    final ChangeMobileNumberActivity activity;

    public ChangeMobileNumberClickListener(ChangeMobileNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ChangeMobileNumberActivity.callHandleBack(activity, ChangeMobileNumberActivity.getFlowName(activity));
    }

}
