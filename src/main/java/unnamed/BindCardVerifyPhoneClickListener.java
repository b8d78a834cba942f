/*
 * Any click calls BindCardVerifyPhoneActivity.finishFromListener with the stored activity. The
 * clicked view is not inspected.
 */
package unnamed;

import android.view.View;

import com.valnolor.wallet.bank.BindCardVerifyPhoneActivity;

public class BindCardVerifyPhoneClickListener implements View.OnClickListener {
    final BindCardVerifyPhoneActivity activity;

    public BindCardVerifyPhoneClickListener(BindCardVerifyPhoneActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onClick(View v) {
        BindCardVerifyPhoneActivity.finishFromListener(activity);
    }

}
