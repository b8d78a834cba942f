/*
 * Toggles one card row's detail section open or closed and swaps the arrow image to match. It acts
 * on the view holder captured when CardListAdapter bound that row.
 */
package unnamed;

import android.view.View;

import com.valnolor.raltator.R;

class CardExpandClickListener implements View.OnClickListener {
    final CardListAdapter adapter;
    final CardListAdapter.CardViewHolder holder;

    CardExpandClickListener(CardListAdapter adapter, CardListAdapter.CardViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // 0 is View.VISIBLE, so a shown section collapses, and any other state, GONE or INVISIBLE,
        // expands.
        if (this.holder.hideLayout.getVisibility() == 0) {
            this.holder.hideLayout.setVisibility(View.GONE);
            this.holder.upDownImage.setBackgroundResource(R.drawable.relate_card_down);
        } else {
            this.holder.hideLayout.setVisibility(View.VISIBLE);
            this.holder.upDownImage.setBackgroundResource(R.drawable.relate_card_up);
        }
    }
}
