/*
 * Forwards a click to RelateIDActivity.onRelateClick for the activity it was built with, keeping
 * the relate logic in that activity.
 */
package unnamed;

import android.view.View;

import com.valnolor.raltator.relateaccount.RelateIDActivity;

public class RelateIdClickListener implements View.OnClickListener {
    final RelateIDActivity activity;

    public RelateIdClickListener(RelateIDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RelateIDActivity.onRelateClick(activity);
    }
}
