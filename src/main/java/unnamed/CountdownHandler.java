/*
 * Handles the countdown's end message on this Handler's thread. Message code 1 shows the view for
 * requesting another SMS and stops the activity's countdown; other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.valnolor.wallet.bank.UnBindCardActivity;

/**
 * <strong>计时Handler</strong>
 */

public class CountdownHandler extends Handler {
    UnBindCardActivity activity;

    public CountdownHandler(UnBindCardActivity activity) {
        this.activity = activity;

    }

    @Override
    public synchronized void handleMessage(Message msg) {

        switch (msg.what) {
        case 1:
            // 计时结束，取消计时，显示重新获取短信的按钮
            UnBindCardActivity.getNoReceiveSmsView(activity).setVisibility(View.VISIBLE);
            activity.cancelCountdown();
            break;
        }
    }
}
