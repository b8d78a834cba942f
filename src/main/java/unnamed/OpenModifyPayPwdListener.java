/*
 * Click listener for the TestActivity screen that opens ModifyValidatePayPasswordActivity on each
 * tap, with no extras passed and no result expected back.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.valnolor.wallet.password.ModifyValidatePayPasswordActivity;
import com.valnolor.raltator.TestActivity;

public class OpenModifyPayPwdListener implements View.OnClickListener {
    final TestActivity activity;

    public OpenModifyPayPwdListener(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ModifyValidatePayPasswordActivity.class);
        activity.startActivity(intent);
    }
}
