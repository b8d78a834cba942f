/*
 * Click listener for the TestActivity screen that opens RechargeActivity on each tap, with no
 * extras passed and no result expected back.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.valnolor.wallet.recharge.RechargeActivity;
import com.valnolor.raltator.TestActivity;

public class OpenRechargeListener implements View.OnClickListener {
    final TestActivity activity;

    public OpenRechargeListener(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, RechargeActivity.class);
        activity.startActivity(intent);
    }
}
