/*
 * On click, restarts the countdown on the SMS code input, then calls invokeSubmit on the activity.
 * The countdown starts first.
 */
package unnamed;

import android.view.View;

import com.valnolor.wallet.bank.BindCardVerifySmsCodeActivity;

public class BindCardVerifySmsCodeResendListener implements View.OnClickListener{
    final BindCardVerifySmsCodeActivity activity;

    public BindCardVerifySmsCodeResendListener(BindCardVerifySmsCodeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        BindCardVerifySmsCodeActivity.getSmsCodeInput(activity).startCountDown();
        BindCardVerifySmsCodeActivity.invokeSubmit(activity);
    }
}
