/*
 * Click handler for the add-card entry in the pay-method list. It starts BindCardPayPwdActivity
 * with the adapter's flow id, token, payer info and protocol as extras, then finishes the current
 * page. The adapter's context must be an Activity, because it is cast to one for finish.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valnolor.wallet.pay.BindCardPayPwdActivity;

class PayWayQuickPayClickListener implements View.OnClickListener {

    final PayWayAdapter adapter;

    PayWayQuickPayClickListener(PayWayAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        Intent bindCardPayPwdIntent = new Intent(adapter.context, BindCardPayPwdActivity.class);
        bindCardPayPwdIntent.putExtra("flowId", adapter.flowId);
        bindCardPayPwdIntent.putExtra("token", adapter.token);
        bindCardPayPwdIntent.putExtra("payerInfo", adapter.payerInfo);
        bindCardPayPwdIntent.putExtra("protocol", adapter.protocol);
        //然后将当前的页面关闭
        adapter.context.startActivity(bindCardPayPwdIntent);
        ((Activity) adapter.context).finish();
    }

}
