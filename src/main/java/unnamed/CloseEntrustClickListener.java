/*
 * Cancel click handler for the close-entrust screen: it finishes the activity with the intent that
 * CloseEntrustActivity.getCancelIntent builds for it.
 */
package unnamed;

import android.view.View;

import com.valnolor.wallet.entrust.CloseEntrustActivity;

public class CloseEntrustClickListener implements View.OnClickListener {

	final CloseEntrustActivity activity;

	public CloseEntrustClickListener(CloseEntrustActivity activity) {
		this.activity = activity;
	}

	@Override public void onClick(View v) {
		activity.finishWithResult(CloseEntrustActivity.getCancelIntent(activity));
	}
}
