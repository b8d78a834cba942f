/*
 * Click handler that finishes the TransferActivity with the Intent built by its static
 * getCancelResultIntent, whatever view was clicked.
 */
package unnamed;

import android.view.View;

import com.valnolor.wallet.transfer.TransferActivity;

public class TransferSubmitListener implements View.OnClickListener {
    final TransferActivity activity;

    public TransferSubmitListener(TransferActivity transferActivity) {
        activity = transferActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finishWithResult(TransferActivity.getCancelResultIntent(activity));
    }
}
