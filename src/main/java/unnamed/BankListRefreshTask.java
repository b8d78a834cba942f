/*
 * Runnable that tells the choose-bank screen's adapter its data changed, so the list redraws from
 * the current cards.
 */
package unnamed;

import com.valnolor.wallet.withdraw.WithDrawChooseBankActivity;

public class BankListRefreshTask implements Runnable {
	final WithDrawChooseBankActivity activity;
	
	public BankListRefreshTask(final WithDrawChooseBankActivity activity) {
		this.activity=activity;
	}

	@Override
	public void run() {
			WithDrawChooseBankActivity.getAdapter(activity).notifyDataSetChanged();
	}
}
