/*
 * Runs activity updates for the SMS code screen on the looper of the thread that created it.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.valnolor.wallet.bank.BindCardVerifySmsCodeActivity;

public class BindCardVerifySmsCodeHandler extends Handler {

    final BindCardVerifySmsCodeActivity activity;

    public BindCardVerifySmsCodeHandler(BindCardVerifySmsCodeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public synchronized void handleMessage(Message msg) {
        switch (msg.what) {
            // Sent by the countdown task at zero. It shows the no-SMS-received view and cancels
            // the countdown. Other codes are ignored.
            case 1:
                BindCardVerifySmsCodeActivity.getNoReceiveSmsView(this.activity).setVisibility(View.VISIBLE);
                activity.cancelCountdown();
                break;
        }
    }
}
