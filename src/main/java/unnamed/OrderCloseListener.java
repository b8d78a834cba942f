/*
 * Click handler that closes the given TransferOrderDetailActivity by calling finish on it, without
 * setting any result here.
 */
package unnamed;

import android.view.View;

import com.valnolor.wallet.transfer.TransferOrderDetailActivity;

public class OrderCloseListener implements View.OnClickListener {
    final TransferOrderDetailActivity activity;

    public OrderCloseListener(TransferOrderDetailActivity transferorderdetailactivity) {
        activity = transferorderdetailactivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
