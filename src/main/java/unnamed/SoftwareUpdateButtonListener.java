/*
 * Update button handler on the SoftwareUpdate screen. If isNetworkAvailable reports a network, it
 * opens UpdateProgressBar for result with request code 2, passes the update URL from the screen's
 * update info, and finishes the update screen. Otherwise it shows a short toast with a fixed
 * message.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.valnolor.wallet.customview.SingletonToast;
import com.valnolor.raltator.versionCheck.SoftwareUpdate;
import com.valnolor.raltator.versionCheck.UpdateProgressBar;

public class SoftwareUpdateButtonListener implements View.OnClickListener {
    final SoftwareUpdate update;

    public SoftwareUpdateButtonListener(SoftwareUpdate update) {
        this.update = update;
    }

    public void onClick(View v) {
        boolean isActive = update.isNetworkAvailable();
        if (isActive) {
            Intent intent = new Intent(update, UpdateProgressBar.class);
            intent.putExtra("url", SoftwareUpdate.getUpdateInfo(update).updateUrl);
            update.startActivityForResult(intent, 2);
            update.finish();
        } else {
            SingletonToast.getInstance().createToast(update.getBaseContext(),
                    "\u7f51\u7edc\u5f02\u5e38",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
