/*
 * Runnable that makes the pay-method chooser's list redraw from its adapter's current data, for
 * example after the rows' isSelect flags change.
 */
package unnamed;

import com.valnolor.wallet.recharge.ChoosePayWayActivity;

public class ChoosePayWayRefreshRunnable implements Runnable {

    final ChoosePayWayActivity activity;

    public ChoosePayWayRefreshRunnable(ChoosePayWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ChoosePayWayActivity.getAdapter(activity).notifyDataSetChanged();
    }
}
