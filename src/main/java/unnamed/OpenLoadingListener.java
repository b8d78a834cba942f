/*
 * Click listener for the TestActivity screen that opens LoadingActivity on each tap, with no
 * extras passed and no result expected back.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.valnolor.wallet.LoadingActivity;
import com.valnolor.raltator.TestActivity;

public class OpenLoadingListener implements View.OnClickListener {
    final TestActivity activity;

    public OpenLoadingListener(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, LoadingActivity.class);
        activity.startActivity(intent);
    }
}
