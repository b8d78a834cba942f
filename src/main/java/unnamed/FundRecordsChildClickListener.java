package unnamed;

import android.view.View;

/**
 * Click listener attached to every record row by FundRecordsAdapter; its handler takes no action
 * on a click.
 */
class FundRecordsChildClickListener implements View.OnClickListener {

    final FundRecordsAdapter adapter;

    FundRecordsChildClickListener(FundRecordsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // Do nothing
    }
}
