/*
 * Click listener bound to a FundRecordsActivity whose handler takes no action; attaching it gives
 * a view a click handler that changes nothing.
 */
package unnamed;

import android.view.View;

import com.valnolor.raltator.relateaccount.FundRecordsActivity;

public class FundRecordsNoopClickListener implements View.OnClickListener {

    final FundRecordsActivity activity;

    public FundRecordsNoopClickListener(FundRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Do nothing
    }
}
