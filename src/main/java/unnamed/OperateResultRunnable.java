/*
 * Task for the operate-result screen. When run, it calls the activity's static dispatchResult and
 * then nextRetry, in that order.
 */
package unnamed;

import com.valnolor.wallet.pay.OperateResultActivity;

public class OperateResultRunnable implements Runnable {
    final OperateResultActivity activity;

    public OperateResultRunnable(OperateResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        OperateResultActivity.dispatchResult(activity);
        OperateResultActivity.nextRetry(activity);
    }
}
