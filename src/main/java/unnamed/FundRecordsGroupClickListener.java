package unnamed;

import android.view.View;

/**
 * Click listener attached to each section header view by FundRecordsAdapter; its handler takes no
 * action on a click.
 */
class FundRecordsGroupClickListener implements View.OnClickListener {

    final FundRecordsAdapter adapter;

    FundRecordsGroupClickListener(FundRecordsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // Do nothing
    }
}
