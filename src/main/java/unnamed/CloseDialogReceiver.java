/*
 * A receiver created for one UpdateProgressBar screen. Any broadcast it receives sets the shared
 * cancel flag, clears the downloading state and finishes that screen.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valnolor.raltator.versionCheck.UpdateProgressBar;

/**
 * When the system dialogs close (the home key), the download stops and its screen closes.
 */
public class CloseDialogReceiver extends BroadcastReceiver {
    final UpdateProgressBar activity;

    public CloseDialogReceiver(UpdateProgressBar activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The flag is static, so the download code of any UpdateProgressBar sees it, not only this
        // activity.
        UpdateProgressBar.downloadCancelled = true;
        UpdateProgressBar.setDownloading(activity, false);
        activity.finish();
    }
}
