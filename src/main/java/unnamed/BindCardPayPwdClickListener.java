/*
 * Click handler for the bind-card pay-password screen that starts the find-password flow. It
 * passes the screen's token and its own class name in a bundle.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.valnolor.wallet.pay.BindCardPayPwdActivity;

public class BindCardPayPwdClickListener implements View.OnClickListener {

    final BindCardPayPwdActivity activity;

    public BindCardPayPwdClickListener(BindCardPayPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        FindPasswordEntry entry = new FindPasswordEntry();
        Bundle bundle = new Bundle();
        bundle.putString("token", BindCardPayPwdActivity.getToken(activity));
        // The class name identifies the calling screen to the flow.
        bundle.putString("className", BindCardPayPwdActivity.class.getName());
        entry.entry(bundle, activity);
    }

}
