/*
 * Redraws the supported-bank list by notifying the activity's adapter, which adapters require on
 * the UI thread.
 */
package unnamed;

import com.valnolor.wallet.bank.SupportBankActivity;

public class SupportBankDataRefreshRunnable implements Runnable {
    final SupportBankActivity activity;

    public SupportBankDataRefreshRunnable(SupportBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SupportBankActivity.getAdapter(activity).notifyDataSetChanged();
    }

}
