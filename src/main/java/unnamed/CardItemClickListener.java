/*
 * Click listener that CardListAdapter attaches to each card's summary layout, holding that
 * adapter.
 */
package unnamed;

import android.view.View;

class CardItemClickListener implements View.OnClickListener {
    final CardListAdapter adapter;

    CardItemClickListener(CardListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
    }
}
