/*
 * Runnable that closes the set-password result page with a data Intent carrying the boolean extra
 * toEntrust set to true, for the caller to read.
 */
package unnamed;

import android.content.Intent;

import com.valnolor.wallet.pwd.SetPwdResultActivity;

public class SetPwdResultRunnable implements Runnable {

    final SetPwdResultActivity activity;

    public SetPwdResultRunnable(SetPwdResultActivity activity) {
        this.activity = activity;
    }

    /**
     * 带上 toEntrust 标记结束页面
     */
    @Override
    public void run() {
        Intent data = new Intent();
        data.putExtra("toEntrust", true);
        activity.finishWithResult(data);
    }
}
