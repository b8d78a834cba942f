/*
 * Click listener that closes the given FundRecordsActivity by calling finish, for example from a
 * back button.
 */
package unnamed;

import android.view.View;

import com.valnolor.raltator.relateaccount.FundRecordsActivity;

public class FundRecordsBackClickListener implements View.OnClickListener {

    final FundRecordsActivity activity;

    public FundRecordsBackClickListener(FundRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
