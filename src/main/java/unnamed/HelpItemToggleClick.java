/*
 * Flips one help row's detail section between shown and hidden when the title area is clicked.
 */
package unnamed;

import android.view.View;

class HelpItemToggleClick implements View.OnClickListener {
    final HelpItemAdapter adapter;
    final HelpItemAdapter.HelpItemHolder holder;

    HelpItemToggleClick(HelpItemAdapter adapter, HelpItemAdapter.HelpItemHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Any state other than VISIBLE, including INVISIBLE, counts as hidden and turns the detail
        // on.
        if (holder.detailLayout.getVisibility() == View.VISIBLE)
            holder.detailLayout.setVisibility(View.GONE);
        else
            holder.detailLayout.setVisibility(View.VISIBLE);
    }
}
