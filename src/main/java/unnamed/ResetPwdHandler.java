/*
 * Handles message 1, which ResetPwdCountdownTask posts when the countdown hits zero. It shows the
 * no-SMS-received hint and stops the countdown on the activity.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.valnolor.wallet.password.ResetPwdActivity;

public class ResetPwdHandler extends Handler {

    final ResetPwdActivity activity;

    public ResetPwdHandler(ResetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public synchronized void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                ResetPwdActivity.getNoReceiveSmsText(activity).setVisibility(View.VISIBLE);
                activity.stopCountdown();
                break;
            // Any other message code is ignored.
            default:
                break;
        }
    }

}
