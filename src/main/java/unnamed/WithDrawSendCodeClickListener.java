package unnamed;

import android.view.View;

import com.valnolor.wallet.withdraw.WithDrawVerifySmsCodeActivity;

public class WithDrawSendCodeClickListener implements View.OnClickListener {
    final WithDrawVerifySmsCodeActivity activity;

    public WithDrawSendCodeClickListener(WithDrawVerifySmsCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each tap restarts the resend countdown of the activity's SMS input.
        WithDrawVerifySmsCodeActivity.getSmsInput(activity).startCountDown();
    }
}
