/*
 * Click listener for the TestActivity screen that opens LoginActivity on each tap, with no extras
 * passed and no result expected back.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.valnolor.raltator.TestActivity;
import com.valnolor.raltator.login.LoginActivity;

public class OpenLoginListener implements View.OnClickListener {
    final TestActivity activity;

    public OpenLoginListener(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
    }
}
