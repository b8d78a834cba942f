/*
 * Click listener for the TestActivity screen that opens UnBindCardChooseActivity on each tap, with
 * no extras passed and no result expected back.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.valnolor.wallet.bank.UnBindCardChooseActivity;
import com.valnolor.raltator.TestActivity;

public class OpenUnbindCardListener implements View.OnClickListener {
    final TestActivity activity;

    public OpenUnbindCardListener(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, UnBindCardChooseActivity.class);
        activity.startActivity(intent);
    }
}
