/*
 * Timer task that decrements the reset-password countdown on each run. When the countdown reaches
 * exactly zero, it posts message 1 to the activity's handler so the UI update runs there.
 */
package unnamed;

import com.valnolor.wallet.password.ResetPwdActivity;

import java.util.TimerTask;

public class ResetPwdCountdownTask extends TimerTask {

    final ResetPwdActivity activity;

    public ResetPwdCountdownTask(ResetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ResetPwdActivity.decrementCountdown(activity);
        if (ResetPwdActivity.getCountdown(activity) == 0) {
            ResetPwdActivity.getHandler(activity).sendEmptyMessage(1);
        }
    }

}
