/*
 * Handles back presses in two steps. A press more than 2000 ms after the last prompt shows a hint
 * toast and vibrates. A press inside that window sends the user to the home screen when flag is
 * 2001. The fields are static, so all callers share one window.
 */
package com.valnolor.raltator.customview;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;

import com.valnolor.wallet.comm.BaseActivity;
import com.valnolor.wallet.customview.SingletonToast;
import com.valnolor.raltator.R;

public class ToastDialog
{
    private static long fLastTime = 0;
    private static long fCurrentTime;
    private static boolean fFirstTime;

    /**
     * 通过两次按键的时间差来决定是否回到桌面：第一次按下只提示再按一次，并且记录现在的按键时间
     * @param activity
     *            当前页面
     * @param flag
     *            为2001时第二次按下回到桌面
     */
    public static void onShowToast(BaseActivity activity, int flag)
    {
        fCurrentTime = System.currentTimeMillis();
        // Example: a prompt at 10000 ms and the next press at 11500 ms give 1500, not over 2000,
        // so that press goes home.
        if (fCurrentTime - fLastTime > 2000)
        {
            fFirstTime = true;
        }
        if (fFirstTime)
        {
            SingletonToast.getInstance()
                    .createToast(activity,
                            activity.getString(R.string.click_again_exit_app_show_desk), 2000).show();
            fLastTime = System.currentTimeMillis();
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            // Android pattern: wait 30 ms, vibrate 30, pause 30, vibrate 30; -1 means it plays
            // once with no repeat.
            vibrator.vibrate(new long[] { 30, 30, 30, 30 }, -1);
            fFirstTime = false;
        }
        else
        {
            if (flag == 2001)
            {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addCategory(Intent.CATEGORY_HOME);
                activity.startActivity(intent);
            }
        }
    }
}
