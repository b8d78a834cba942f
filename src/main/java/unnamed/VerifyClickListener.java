/*
 * Click handler on the verification-code screen. It asks the activity, through its static
 * requestSmsCode, to request an SMS code.
 */
package unnamed;

import android.view.View;

import com.valnolor.wallet.pay.MPayVerifyCodeActivity;

public class VerifyClickListener implements View.OnClickListener {
    final MPayVerifyCodeActivity activity;

    public VerifyClickListener(MPayVerifyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MPayVerifyCodeActivity.requestSmsCode(activity);
    }
}
