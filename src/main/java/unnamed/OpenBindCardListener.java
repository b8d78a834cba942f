/*
 * Click listener for the TestActivity screen that opens BindCardActivity on each tap, with no
 * extras passed and no result expected back.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.valnolor.wallet.bank.BindCardActivity;
import com.valnolor.raltator.TestActivity;

public class OpenBindCardListener implements View.OnClickListener {
    final TestActivity activity;

    public OpenBindCardListener(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, BindCardActivity.class);
        activity.startActivity(intent);
    }
}
