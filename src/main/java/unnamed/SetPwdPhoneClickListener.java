/*
 * Click handler that closes the phone step of password setup through finishWithResult, handing
 * back the cancel Intent built by the activity.
 */
package unnamed;

import android.view.View;

import com.valnolor.wallet.pwd.SetPwdPhoneActivity;

public class SetPwdPhoneClickListener implements View.OnClickListener {

    final SetPwdPhoneActivity activity;

    public SetPwdPhoneClickListener(SetPwdPhoneActivity activity) {
        this.activity = activity;
    }

    /**
     * 点击后带上取消结果关闭当前界面
     *
     * @param v 当前触发事件的 view
     */
    @Override
    public void onClick(View v) {
        activity.finishWithResult(SetPwdPhoneActivity.getCancelIntent(activity));
    }
}
