/*
 * Every check change, either state, asks WalletInfoActivity to refresh its button state.
 */
package unnamed;

import android.widget.CompoundButton;

import com.valnolor.raltator.login.WalletInfoActivity;

public class WalletInfoCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

	final WalletInfoActivity activity;

	public WalletInfoCheckedChangeListener(WalletInfoActivity a) {
		activity = a;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.updateButtonState();
	}

}
