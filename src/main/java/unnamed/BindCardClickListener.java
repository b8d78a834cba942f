/*
 * Click handler that passes every click to BindCardActivity.cancelFromListener with the stored
 * activity, ignoring which view was clicked.
 */
package unnamed;

import android.view.View;

import com.valnolor.wallet.bank.BindCardActivity;

public class BindCardClickListener implements View.OnClickListener {

    final BindCardActivity activity;

    public BindCardClickListener(BindCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        BindCardActivity.cancelFromListener(activity);
    }
}
