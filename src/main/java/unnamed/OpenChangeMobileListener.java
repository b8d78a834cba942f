/*
 * Click listener for the TestActivity screen that opens ChangeMobileActivity on each tap, with no
 * extras passed and no result expected back.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.valnolor.wallet.mobile.ChangeMobileActivity;
import com.valnolor.raltator.TestActivity;

public class OpenChangeMobileListener implements View.OnClickListener {
    final TestActivity activity;

    public OpenChangeMobileListener(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ChangeMobileActivity.class);
        activity.startActivity(intent);
    }
}
