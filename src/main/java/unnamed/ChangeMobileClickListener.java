/*
 * On click, leaves the change-mobile flow by handing the activity and its current flow name to the
 * activity's exit routine.
 */
package unnamed;

import android.view.View;

import com.valnolor.wallet.mobile.ChangeMobileActivity;

public class ChangeMobileClickListener implements View.OnClickListener {

    final ChangeMobileActivity activity;

    public ChangeMobileClickListener(ChangeMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ChangeMobileActivity.exitFlow(activity, ChangeMobileActivity.getFlowName(activity));
    }

}
