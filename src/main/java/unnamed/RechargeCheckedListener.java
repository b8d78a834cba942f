/*
 * Check-change listener for the recharge screen that makes the activity recompute its next button
 * state.
 */
package unnamed;

import android.widget.CompoundButton;

import com.valnolor.wallet.recharge.RechargeActivity;

public class RechargeCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final RechargeActivity activity;

    public RechargeCheckedListener(RechargeActivity activity) {
        this.activity = activity;
    }

    /**
     * 勾选状态变化时刷新下一步按钮
     *
     * @param buttonView 勾选按钮
     * @param isChecked  按钮是否被选中
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // isChecked is not read, so checking and unchecking both lead to the same refresh.
        RechargeActivity.refreshNextButton(activity);
    }
}
