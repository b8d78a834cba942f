/*
 * Timer tick for the SMS resend countdown. Each run decrements the activity's counter and, when it
 * reaches zero, sends message 1 to the activity's handler to do the UI work there.
 */
package unnamed;

import com.valnolor.wallet.withdraw.WithDrawVerifySmsCodeActivity;

import java.util.TimerTask;

public class WithDrawVerifySmsCodeCountdownTask extends TimerTask {
    final WithDrawVerifySmsCodeActivity activity;

    public WithDrawVerifySmsCodeCountdownTask(WithDrawVerifySmsCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        WithDrawVerifySmsCodeActivity.decrementCountdown(activity);
        // The test is for equality, so only the tick that lands exactly on 0 sends the message; a
        // counter already below zero never triggers it.
        if (WithDrawVerifySmsCodeActivity.getCountdown(activity) == 0) {
            WithDrawVerifySmsCodeActivity.getHandler(activity).sendEmptyMessage(1);
        }
    }
}
