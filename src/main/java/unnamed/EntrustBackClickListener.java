/*
 * Back-button handler for the entrust-way selection screen. Any click finishes the activity given
 * to the constructor.
 */
package unnamed;

import android.view.View;

import com.valnolor.wallet.pwd.SelectEntrustWayAcivity;

public class EntrustBackClickListener implements View.OnClickListener {
    final SelectEntrustWayAcivity activity;

    public EntrustBackClickListener(SelectEntrustWayAcivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
