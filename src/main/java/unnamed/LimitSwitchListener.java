/*
 * Unlimited switch for the single-order limit on OpenEntrustActivity. Checked fills the field with
 * the unlimited label and locks it. Unchecked clears the field, shows the current auth's
 * singleLimit as the minimum hint and unlocks it; for example, singleLimit 100 gives the hint
 * "最小100".
 */
package unnamed;

import android.widget.CompoundButton;

import com.valnolor.wallet.entrust.OpenEntrustActivity;

public class LimitSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final OpenEntrustActivity activity;

    public LimitSwitchListener(OpenEntrustActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked){
            OpenEntrustActivity.getSingleOrderEdit(activity).setText("无限额");
            OpenEntrustActivity.getSingleOrderEdit(activity).setEditable(false);
        } else {
            OpenEntrustActivity.getSingleOrderEdit(activity).setText("");
            OpenEntrustActivity.getSingleOrderEdit(activity).setTextHit("最小" + OpenEntrustActivity.getCurrentAuth(activity).singleLimit);
            OpenEntrustActivity.getSingleOrderEdit(activity).setEditable(true);
        }
    }
}
