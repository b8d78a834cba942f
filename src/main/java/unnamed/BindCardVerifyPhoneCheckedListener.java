/*
 * Forwards every checked-state change of a compound button to the activity's updateNextEnabled,
 * ignoring which button changed and its new state.
 */
package unnamed;

import android.widget.CompoundButton;

import com.valnolor.wallet.bank.BindCardVerifyPhoneActivity;

public class BindCardVerifyPhoneCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final BindCardVerifyPhoneActivity activity;

    public BindCardVerifyPhoneCheckedListener(BindCardVerifyPhoneActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
        activity.updateNextEnabled();
    }

}
