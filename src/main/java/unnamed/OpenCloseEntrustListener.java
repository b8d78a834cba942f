/*
 * Click listener for the TestActivity screen that opens CloseEntrustActivity on each tap, with no
 * extras passed and no result expected back.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.valnolor.wallet.entrust.CloseEntrustActivity;
import com.valnolor.raltator.TestActivity;

public class OpenCloseEntrustListener implements View.OnClickListener {
    final TestActivity activity;

    public OpenCloseEntrustListener(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CloseEntrustActivity.class);
        activity.startActivity(intent);
    }
}
