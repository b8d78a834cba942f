/*
 * Reloads records on pull-to-refresh by passing the activity's current member, partner, account id
 * and account type to the presenter's refresh, then ends the list's load-more state.
 */
package unnamed;

import com.valnolor.raltator.relateaccount.FundRecordsActivity;
import com.valnolor.raltator.relateaccount.records.FundRecordsListView;

public class FundRecordsRefreshListener implements FundRecordsListView.OnRefreshListener {

    final FundRecordsActivity activity;

    public FundRecordsRefreshListener(FundRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        FundRecordsActivity.getPresenter(activity).refresh(
                FundRecordsActivity.getPartnerMemberId(activity),
                FundRecordsActivity.getPartnerId(activity),
                FundRecordsActivity.getAccountId(activity),
                FundRecordsActivity.getAccountType(activity)
        );

        // Ends any pending load-more state on the list right after the refresh request is issued.
        FundRecordsActivity.getListView(activity).onMoreComplete();
    }
}
