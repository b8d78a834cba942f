/*
 * Click handler for the set-password screen that leaves closing the screen to the activity's
 * static closeActivity helper.
 */
package unnamed;

import android.view.View;

import com.valnolor.wallet.pwd.SetPwdActivity;

public class SetPwdClickListener implements View.OnClickListener {

    final SetPwdActivity activity;

    public SetPwdClickListener(SetPwdActivity activity) {
        this.activity = activity;
    }

    /**
     * 点击后关闭当前界面
     *
     * @param v 当前触发事件的 view
     */
    @Override
    public void onClick(View v) {
        SetPwdActivity.closeActivity(activity);
    }
}
