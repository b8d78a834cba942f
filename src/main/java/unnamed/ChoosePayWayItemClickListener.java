/*
 * Handles a tap on a row of the pay-method chooser list. It reads the tapped PayMethod from the
 * activity's adapter, flags that row as selected, hands the choice back to the calling screen as
 * an activity result and closes the chooser.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valnolor.wallet.recharge.ChoosePayWayActivity;

public class ChoosePayWayItemClickListener implements AdapterView.OnItemClickListener {

    final ChoosePayWayActivity activity;

    public ChoosePayWayItemClickListener(ChoosePayWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PayMethodsResponse.PayMethod payMethod = (PayMethodsResponse.PayMethod) ChoosePayWayActivity.getAdapter(activity).getItem(position);
        ChoosePayWayActivity.getAdapter(activity).selectItem(position);
        // The check reads the activity's default pay method, not the tapped one. When that default
        // is quick_pay, no result is set here before finishing.
        if (!"quick_pay".equals(ChoosePayWayActivity.getPayMethodDefault(activity).payMethod)) {
            Intent intent = new Intent();
            intent.putExtra("payMethod", payMethod);
            intent.putExtra("position", position);
            activity.setResult(10002, intent);
        }
        activity.finish();
    }

}
