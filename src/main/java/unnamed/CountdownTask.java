/*
 * Timer tick for the SMS countdown: each run lowers the activity's remaining seconds, and when
 * they reach exactly zero it sends code 1 to the activity's handler, which makes the UI change.
 */
package unnamed;

import com.valnolor.wallet.bank.UnBindCardActivity;

import java.util.TimerTask;

/**
 * <strong>倒数计时TimerTask</strong>
 */

public class CountdownTask extends TimerTask {
    UnBindCardActivity activity;

    public CountdownTask(UnBindCardActivity activity) {
        this.activity = activity;

    }

    public void run() {

        UnBindCardActivity.decrementCountdown(activity);
        if (UnBindCardActivity.getCountdownSeconds(activity) == 0) {
            UnBindCardActivity.getHandler(activity).sendEmptyMessage(1);
        }
    }
}
