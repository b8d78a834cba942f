/*
 * Flips the isHide flag of the partner at the clicked view's tagged position. It then redraws the
 * adapter so getView shows or hides that partner's detail section.
 */
package unnamed;

import android.view.View;

class PartnerHideToggleListener implements View.OnClickListener {
    final RelatePartnerListAdapter adapter;

    PartnerHideToggleListener(RelatePartnerListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = Integer.parseInt(String.valueOf(v.getTag()));
        adapter.partners.get(position).isHide =  !adapter.partners.get(position).isHide;
        adapter.notifyDataSetChanged();
    }
}
