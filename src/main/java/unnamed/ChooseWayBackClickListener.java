/*
 * Click listener that closes the choose-way activity it was built with, by calling finish() on it
 * on each click.
 */
package unnamed;

import android.view.View;

import com.valnolor.wallet.entrust.EntrustChooseWayActivity;

public class ChooseWayBackClickListener implements View.OnClickListener {

	final EntrustChooseWayActivity activity;

	public ChooseWayBackClickListener(EntrustChooseWayActivity activity) {
		this.activity = activity;
	}

	@Override public void onClick(View v) {
		activity.finish();
	}
}
