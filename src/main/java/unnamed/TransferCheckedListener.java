/*
 * Every checked change on the bound button, whether on or off, calls
 * TransferActivity.refreshNextButton for the captured activity. The button and its new state are
 * not passed on.
 */
package unnamed;

import android.widget.CompoundButton;

import com.valnolor.wallet.transfer.TransferActivity;

public class TransferCheckedListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    final TransferActivity activity;

    public TransferCheckedListener(TransferActivity transferActivity) {
        activity = transferActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        TransferActivity.refreshNextButton(activity);
    }
}
