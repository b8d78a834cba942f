/*
 * Re-evaluates OpenEntrustActivity's next button whenever a compound button flips. The checked
 * value passed in is ignored; the only action is the call to refreshNextButton.
 */
package unnamed;

import android.widget.CompoundButton;

import com.valnolor.wallet.entrust.OpenEntrustActivity;

public class EntrustToggleListener implements CompoundButton.OnCheckedChangeListener {
    final OpenEntrustActivity activity;

    public EntrustToggleListener(OpenEntrustActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        OpenEntrustActivity.refreshNextButton(activity);
    }
}
