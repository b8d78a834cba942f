/*
 * Redraws the supported-bank list by notifying the activity's adapter, as
 * SupportBankDataRefreshRunnable also does.
 */
package unnamed;

import com.valnolor.wallet.bank.SupportBankActivity;

public class SupportBankListRefreshRunnable implements Runnable {
    final SupportBankActivity activity;

    public SupportBankListRefreshRunnable(SupportBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SupportBankActivity.getAdapter(activity).notifyDataSetChanged();
    }

}
