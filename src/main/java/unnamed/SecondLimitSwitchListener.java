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
            // Checked means there is no daily total limit, so the field is locked with a fixed
            // label.
            OpenEntrustActivity.getDayTotalEdit(activity).setText("无限额");
            OpenEntrustActivity.getDayTotalEdit(activity).setEditable(false);
        } else {
            OpenEntrustActivity.getDayTotalEdit(activity).setText("");
            // The daily field's hint also uses the current auth's singleLimit as its minimum.
            OpenEntrustActivity.getDayTotalEdit(activity).setTextHit("最小" + OpenEntrustActivity.getCurrentAuth(activity).singleLimit);
            OpenEntrustActivity.getDayTotalEdit(activity).setEditable(true);
        }
    }
}
