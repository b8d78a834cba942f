/*
 * Click handler that submits a recharge payment. It reads the entered pay password from the
 * activity and passes it straight to the activity's submitPayment.
 */
package unnamed;

import android.view.View;

import com.valnolor.wallet.recharge.RechargePwdActivity;

public class RechargePwdClickListener implements View.OnClickListener {

    final RechargePwdActivity activity;

    public RechargePwdClickListener(RechargePwdActivity activity) {
        this.activity = activity;
    }

    /**
     * 提交输入的支付密码
     *
     * @param v 当前触发事件的 view
     */
    @Override
    public void onClick(View v) {
        RechargePwdActivity.submitPayment(activity, RechargePwdActivity.getPayPwd(activity));
    }
}
