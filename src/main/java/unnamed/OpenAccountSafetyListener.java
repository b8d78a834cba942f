/*
 * Click listener for the TestActivity screen that opens AccountsaftyActivity on each tap, with no
 * extras passed and no result expected back.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.valnolor.raltator.TestActivity;
import com.valnolor.raltator.safety.AccountsaftyActivity;

public class OpenAccountSafetyListener implements View.OnClickListener {
    final TestActivity activity;

    public OpenAccountSafetyListener(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, AccountsaftyActivity.class);
        activity.startActivity(intent);
    }
}
