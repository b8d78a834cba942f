/*
 * Runnable for the end of password setup. It shows a bottom toast through the shared
 * SingletonToast, then closes the activity through finishWithResult.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import com.valnolor.wallet.customview.SingletonToast;
import com.valnolor.wallet.pwd.SetPwdActivity;

public class SetPwdSuccessRunnable implements Runnable {

    final SetPwdActivity activity;

    public SetPwdSuccessRunnable(SetPwdActivity activity) {
        this.activity = activity;
    }

    /**
     * 支付密码设置成功后执行的操作
     * 1. 提示设置成功
     * 2. 结束当前页面
     */
    @Override
    public void run() {
        SingletonToast
                .getInstance()
                .createBottomToast(
                        activity.getBaseContext(),
                        "支付密码设置成功",
                        Toast.LENGTH_LONG
                ).show();
        // No data is returned. The cast gives the null argument the Intent type that
        // finishWithResult is called with.
        activity.finishWithResult((Intent) null);
    }
}
