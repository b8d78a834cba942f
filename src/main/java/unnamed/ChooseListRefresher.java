/*
 * Runnable that tells the card-choose activity's adapter its data changed, so the list redraws;
 * run it on the UI thread, where adapters must be notified.
 */
package unnamed;

import com.valnolor.wallet.bank.UnBindCardChooseActivity;

public class ChooseListRefresher implements Runnable {

    UnBindCardChooseActivity activity;

    public ChooseListRefresher(UnBindCardChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        UnBindCardChooseActivity.getAdapter(activity).notifyDataSetChanged();
    }

}
