/*
 * Any click calls BindCardVerifySmsCodeActivity.invokeReturnToBindCard for the stored activity,
 * whichever view was clicked.
 */
package unnamed;

import android.view.View;

import com.valnolor.wallet.bank.BindCardVerifySmsCodeActivity;

public class BindCardVerifySmsCodeSubmitListener implements View.OnClickListener {

    final BindCardVerifySmsCodeActivity activity;

    public BindCardVerifySmsCodeSubmitListener(BindCardVerifySmsCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        BindCardVerifySmsCodeActivity.invokeReturnToBindCard(activity);
    }

}
