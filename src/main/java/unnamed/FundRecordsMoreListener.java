/*
 * Loads the next page when the records list asks for more, passing the activity's current member,
 * partner, account id and account type to the presenter's getMore.
 */
package unnamed;

import com.valnolor.raltator.relateaccount.FundRecordsActivity;
import com.valnolor.raltator.relateaccount.records.FundRecordsListView;

public class FundRecordsMoreListener implements FundRecordsListView.OnMoreListener {

    final FundRecordsActivity activity;

    public FundRecordsMoreListener(FundRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMore() {
        // Uses the account last stored by FundRecordsItemClickListener, so paging continues for
        // the selected account.
        FundRecordsActivity.getPresenter(activity).getMore(
                FundRecordsActivity.getPartnerMemberId(activity),
                FundRecordsActivity.getPartnerId(activity),
                FundRecordsActivity.getAccountId(activity),
                FundRecordsActivity.getAccountType(activity));
    }
}
