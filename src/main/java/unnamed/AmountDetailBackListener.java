/*
 * Click handler that closes the withdrawal amount detail screen: any click just finishes the
 * activity passed to the constructor.
 */
package unnamed;

import android.view.View;

import com.valnolor.wallet.withdraw.WithDrawAmountDetailActivity;

public class AmountDetailBackListener implements View.OnClickListener {
	final WithDrawAmountDetailActivity activity;
	
	public AmountDetailBackListener(final WithDrawAmountDetailActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
