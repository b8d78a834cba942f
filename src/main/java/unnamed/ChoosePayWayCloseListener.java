/*
 * Click handler for a close control on the pay-method chooser. Any click simply finishes the
 * activity it holds and sets no result of its own.
 */
package unnamed;

import android.view.View;

import com.valnolor.wallet.recharge.ChoosePayWayActivity;

public class ChoosePayWayCloseListener implements View.OnClickListener {

    final ChoosePayWayActivity activity;

    public ChoosePayWayCloseListener(ChoosePayWayActivity activity) {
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
