/*
 * Click listener for the TestActivity screen that opens SetPwdPhoneActivity on each tap, with no
 * extras passed and no result expected back.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.valnolor.wallet.pwd.SetPwdPhoneActivity;
import com.valnolor.raltator.TestActivity;

public class OpenSetPwdPhoneListener implements View.OnClickListener {
    final TestActivity activity;

    public OpenSetPwdPhoneListener(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SetPwdPhoneActivity.class);
        activity.startActivity(intent);
    }
}
