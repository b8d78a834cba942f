/*
 * Check-change listener for the set-password screen. It ignores both of its arguments and lets the
 * activity recompute its next button state.
 */
package unnamed;

import android.widget.CompoundButton;

import com.valnolor.wallet.pwd.SetPwdActivity;

public class SetPwdCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final SetPwdActivity activity;

    public SetPwdCheckedListener(SetPwdActivity activity) {
        this.activity = activity;
    }

    /**
     * 勾选状态变化时刷新下一步按钮
     *
     * @param buttonView 勾选按钮
     * @param isChecked  是否被勾选
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Any change, on or off, triggers the same refresh.
        SetPwdActivity.refreshNextButton(activity);
    }
}
