/*
 * Handles the countdown task's messages on the thread whose Looper this handler was created on.
 * Message 1 shows the activity's link for not receiving the SMS and stops the countdown through
 * the activity; other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.valnolor.wallet.withdraw.WithDrawVerifySmsCodeActivity;

public class WithDrawVerifySmsCodeCountdownHandler extends Handler {
    final WithDrawVerifySmsCodeActivity activity;

    public WithDrawVerifySmsCodeCountdownHandler(WithDrawVerifySmsCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public synchronized void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // This runs here rather than in the timer task because views may only be touched
                // from the UI thread, which the task does not run on.
                TextView noReceiveSmsLink = WithDrawVerifySmsCodeActivity.getNoReceiveSmsLink(activity);
                noReceiveSmsLink.setVisibility(View.VISIBLE);
                activity.stopCountdown();
                break;
            default:
                break;
        }
    }
}
