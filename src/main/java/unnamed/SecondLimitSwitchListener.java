/*
 * Unlimited switch for the daily total on OpenEntrustActivity. Checked fills the field with the
 * unlimited label and locks it. Unchecked clears the field, hints the current auth's dayLimit as
 * the minimum and unlocks it; for example, dayLimit 5000 gives "最小5000".
 */
package unnamed;

import android.widget.CompoundButton;

import com.valnolor.wallet.entrust.OpenEntrustActivity;

public class SecondLimitSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final OpenEntrustActivity activity;

    public SecondLimitSwitchListener(OpenEntrustActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked){
            OpenEntrustActivity.getDayTotalEdit(activity).setText("无限额");
            OpenEntrustActivity.getDayTotalEdit(activity).setEditable(false);
        } else {
            OpenEntrustActivity.getDayTotalEdit(activity).setText("");
            OpenEntrustActivity.getDayTotalEdit(activity).setTextHit("最小" + OpenEntrustActivity.getCurrentAuth(activity).dayLimit);
            OpenEntrustActivity.getDayTotalEdit(activity).setEditable(true);
        }
    }
}
