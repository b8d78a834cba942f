/*
 * Opens RelateCardActivity with the current partner id and partner member id as extras. Both are
 * read through RelateDetailActivity's static accessors at click time, so they match the detail
 * screen's state when tapped.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.valnolor.raltator.relateaccount.RelateCardActivity;
import com.valnolor.raltator.relateaccount.RelateDetailActivity;

public class RelateCardOpenListener implements View.OnClickListener {
    final RelateDetailActivity activity;

    public RelateCardOpenListener(RelateDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, RelateCardActivity.class);
        intent.putExtra("partnerId", RelateDetailActivity.getPartnerId(activity));
        intent.putExtra("partnerMemberId", RelateDetailActivity.getPartnerMemberId(activity));
        activity.startActivity(intent);
    }
}
