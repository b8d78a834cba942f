/*
 * Click handler for the recharge order detail page that simply finishes the activity and sets no
 * result.
 */
package unnamed;

import android.view.View;

import com.valnolor.wallet.recharge.RechargeOrderDetailActivity;

public class RechargeOrderDetailCloseListener implements View.OnClickListener {

    final RechargeOrderDetailActivity activity;

    public RechargeOrderDetailCloseListener(RechargeOrderDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * 点击后直接关闭本页面
     *
     * @param v 当前触发事件的 view
     */
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
