/*
 * Close button of EntrustPwdActivity: it sets result code 1001 with no data and finishes, so the
 * caller sees that code.
 */
package unnamed;

import android.view.View;

import com.valnolor.wallet.entrust.EntrustPwdActivity;

public class EntrustPwdCloseListener implements View.OnClickListener {
    final EntrustPwdActivity activity;

    public EntrustPwdCloseListener(EntrustPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(1001);
        activity.finish();
    }
}
