/*
 * Forwards a click to the same RelateIDActivity.onRelateClick handler as RelateIdClickListener, so
 * a second view triggers the same relate logic.
 */
package unnamed;

import android.view.View;

import com.valnolor.raltator.relateaccount.RelateIDActivity;

public class RelateIdSecondClickListener implements View.OnClickListener {
    final RelateIDActivity activity;

    public RelateIdSecondClickListener(RelateIDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RelateIDActivity.onRelateClick(activity);
    }
}
