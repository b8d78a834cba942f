/*
 * Click handler that closes the recharge screen through finishWithResult, passing back the cancel
 * Intent that the activity itself builds.
 */
package unnamed;

import android.view.View;

import com.valnolor.wallet.recharge.RechargeActivity;

public class RechargeClickListener implements View.OnClickListener {

    final RechargeActivity activity;

    public RechargeClickListener(RechargeActivity activity) {
        this.activity = activity;
    }

    /**
     * 带上取消结果关闭页面
     *
     * @param v 当前触发事件的 view
     */
    @Override
    public void onClick(View v) {
        activity.finishWithResult(RechargeActivity.getCancelIntent(activity));
    }
}
