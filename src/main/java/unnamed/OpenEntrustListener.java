/*
 * Click listener for the TestActivity screen that opens OpenEntrustActivity on each tap, with no
 * extras passed and no result expected back.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.valnolor.wallet.entrust.OpenEntrustActivity;
import com.valnolor.raltator.TestActivity;

public class OpenEntrustListener implements View.OnClickListener {
    final TestActivity activity;

    public OpenEntrustListener(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, OpenEntrustActivity.class);
        activity.startActivity(intent);
    }
}
