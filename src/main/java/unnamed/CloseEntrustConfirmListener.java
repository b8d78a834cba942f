/*
 * Confirm click handler for the close-entrust screen; each click calls
 * CloseEntrustActivity.requestSmsCodeFor with the activity it was built with.
 */
package unnamed;

import android.view.View;

import com.valnolor.wallet.entrust.CloseEntrustActivity;

public class CloseEntrustConfirmListener implements View.OnClickListener {

	final CloseEntrustActivity activity;

	public CloseEntrustConfirmListener(CloseEntrustActivity activity) {
		this.activity = activity;
	}

	@Override public void onClick(View v) {
		CloseEntrustActivity.requestSmsCodeFor(activity);
	}
}
