/*
 * Click listener for the TestActivity screen that opens WithDrawActivity on each tap, with no
 * extras passed and no result expected back.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.valnolor.wallet.withdraw.WithDrawActivity;
import com.valnolor.raltator.TestActivity;

public class OpenWithDrawListener implements View.OnClickListener {
    final TestActivity activity;

    public OpenWithDrawListener(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, WithDrawActivity.class);
        activity.startActivity(intent);
    }
}
