/*
 * Handles a tap on an account in FundRecordsActivity's grid: it marks that position selected in
 * the grid's AccountListAdapter, stores the chosen account's type and id on the activity, asks the
 * presenter to load records for that account, then redraws the grid so the highlight shows.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.valnolor.raltator.relateaccount.FundRecordsActivity;
import com.valnolor.raltator.relateaccount.model.GetPartnerMemberInfoResponse;

public class FundRecordsItemClickListener implements AdapterView.OnItemClickListener {

    final FundRecordsActivity activity;

    public FundRecordsItemClickListener(FundRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ((AccountListAdapter) FundRecordsActivity.getGridView(activity).getAdapter()).setSelectedPosition(position);

        // Type and id must be stored before postRequest, because the request reads them back
        // through the activity's getters.
        FundRecordsActivity.setAccountType(activity,
                ((GetPartnerMemberInfoResponse.Account) FundRecordsActivity.getAccounts(activity).get(position)).accountType);
        FundRecordsActivity.setAccountId(activity,
                ((GetPartnerMemberInfoResponse.Account) FundRecordsActivity.getAccounts(activity).get(position)).accountId);

        FundRecordsActivity.getPresenter(activity).postRequest(
                FundRecordsActivity.getPartnerMemberId(activity),
                FundRecordsActivity.getPartnerId(activity),
                FundRecordsActivity.getAccountId(activity),
                FundRecordsActivity.getAccountType(activity));

        ((AccountListAdapter) FundRecordsActivity.getGridView(activity).getAdapter()).setSelectedPosition(position);
        ((AccountListAdapter) FundRecordsActivity.getGridView(activity).getAdapter()).notifyDataSetChanged();
        // After notifyDataSetChanged rebinds the cells, requestLayout makes the grid lay them out
        // again so the new selection appears.
        FundRecordsActivity.getGridView(activity).requestLayout();
    }
}
