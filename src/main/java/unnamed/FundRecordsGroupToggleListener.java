package unnamed;

import android.view.View;

/**
 * Collapses a section of the adapter's list view when the header title is clicked, finding the
 * section's current position by its month label.
 */
class FundRecordsGroupToggleListener implements View.OnClickListener {

    final FundRecordsAdapter adapter;
    final String groupName;

    FundRecordsGroupToggleListener(FundRecordsAdapter adapter, String groupName) {
        this.adapter = adapter;
        this.groupName = groupName;
    }

    @Override
    public void onClick(View view) {
        // The position is looked up at click time rather than stored, so it stays correct after
        // sections are added or replaced.
        adapter.listView.collapseGroup(adapter.findGroupIndex(groupName));
    }
}
