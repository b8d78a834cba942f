/*
 * On click, returns control from the bind-card pay-password screen to its caller, passing the flow
 * id read from that activity.
 */
package unnamed;

import android.view.View;

import com.valnolor.wallet.pay.BindCardPayPwdActivity;

public class BindCardPayPwdNextListener implements View.OnClickListener {

    final BindCardPayPwdActivity activity;

    public BindCardPayPwdNextListener(BindCardPayPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BindCardPayPwdActivity.returnToCaller(activity, BindCardPayPwdActivity.getFlowId(activity));
    }

}
