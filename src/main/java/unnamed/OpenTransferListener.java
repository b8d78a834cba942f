/*
 * Click listener for the TestActivity screen that opens TransferActivity on each tap, with no
 * extras passed and no result expected back.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.valnolor.wallet.transfer.TransferActivity;
import com.valnolor.raltator.TestActivity;

public class OpenTransferListener implements View.OnClickListener {
    final TestActivity activity;

    public OpenTransferListener(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, TransferActivity.class);
        activity.startActivity(intent);
    }
}
