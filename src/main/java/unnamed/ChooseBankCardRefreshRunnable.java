/*
 * Redraws the choose-bank list by notifying its adapter. As a Runnable, it can be posted to the UI
 * thread after the data changes.
 */
package unnamed;

import com.valnolor.wallet.bank.ChooseBankCardActivity;

public class ChooseBankCardRefreshRunnable implements Runnable {
    final ChooseBankCardActivity activity;

    public ChooseBankCardRefreshRunnable(ChooseBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ChooseBankCardActivity.getBankAdapter(activity).notifyDataSetChanged();
    }

}
