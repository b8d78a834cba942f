/*
 * Opens RelateDetailActivity for the clicked partner, passing its partner id, member id and
 * account list. The row comes from the Integer position tag that RelatePartnerListAdapter sets on
 * each bind.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.valnolor.raltator.relateaccount.RelateDetailActivity;

class PartnerDetailOpenListener implements View.OnClickListener {
    final RelatePartnerListAdapter adapter;

    PartnerDetailOpenListener(RelatePartnerListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // A missing tag becomes "null" here, and parseInt then throws NumberFormatException.
        int position = Integer.parseInt(String.valueOf(v.getTag()));
        Intent intent = new Intent(adapter.context, RelateDetailActivity.class);
        intent.putExtra("partnerId", adapter.partners.get(position).partnerId);
        intent.putExtra("partnerMemberId", adapter.partners.get(position).partnerMemberId);
        intent.putExtra("account", adapter.partners.get(position).accountList);
        adapter.context.startActivity(intent);
    }
}
