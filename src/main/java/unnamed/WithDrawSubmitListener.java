/*
 * Click handler for the withdrawal submit button; each click hands the stored activity to
 * WithDrawActivity's static callReturnResult.
 */
package unnamed;

import android.view.View;

import com.valnolor.wallet.withdraw.WithDrawActivity;

public class WithDrawSubmitListener implements View.OnClickListener {
	final WithDrawActivity activity;

	public WithDrawSubmitListener(final WithDrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		WithDrawActivity.callReturnResult(activity);
	}
}
