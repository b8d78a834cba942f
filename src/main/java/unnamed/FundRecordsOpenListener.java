/*
 * Opens FundRecordsActivity from the detail screen. It passes the partner member id, the partner
 * id and the partner's account list, all read from RelateDetailActivity at click time. The member
 * info must already be loaded, because its partnerInfo is dereferenced directly.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.valnolor.raltator.relateaccount.FundRecordsActivity;
import com.valnolor.raltator.relateaccount.RelateDetailActivity;

public class FundRecordsOpenListener implements View.OnClickListener {
    final RelateDetailActivity activity;

    public FundRecordsOpenListener(RelateDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, FundRecordsActivity.class);

        intent.putExtra("partnerMemberId", RelateDetailActivity.getPartnerMemberId(activity));
        intent.putExtra("partnerId", RelateDetailActivity.getPartnerId(activity));

        intent.putExtra("account", RelateDetailActivity.getPartnerMemberInfo(activity).partnerInfo.accountList);
        activity.startActivity(intent);
    }
}
