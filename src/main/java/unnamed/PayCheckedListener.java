/*
 * Listener for a checkable control on the pay screen. Every check change, on or off, makes the
 * activity recompute its next button through updateNextButton.
 */
package unnamed;

import android.widget.CompoundButton;

import com.valnolor.wallet.pay.PayActivity;

public class PayCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final PayActivity activity;

    public PayCheckedListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PayActivity.updateNextButton(activity);
    }
}
