/*
 * Click handler that asks EntrustVerifyCodeActivity to send the hosting SMS code. Every tap calls
 * sendHostSms again.
 */
package unnamed;

import android.view.View;

import com.valnolor.wallet.entrust.EntrustVerifyCodeActivity;

public class VerifyCodeClickListener implements View.OnClickListener {
    final EntrustVerifyCodeActivity activity;

    public VerifyCodeClickListener(EntrustVerifyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sendHostSms();
    }
}
