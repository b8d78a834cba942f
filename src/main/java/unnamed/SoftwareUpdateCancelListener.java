/*
 * Cancel button handler on the SoftwareUpdate screen. It records the current version from the
 * update info through ResultReporter, sets result code 1002 for the caller and finishes.
 */
package unnamed;

import android.view.View;

import com.valnolor.raltator.versionCheck.SoftwareUpdate;

public class SoftwareUpdateCancelListener implements View.OnClickListener {
    final SoftwareUpdate update;

    public SoftwareUpdateCancelListener(SoftwareUpdate update) {
        this.update = update;
    }

    public void onClick(View v) {
        ResultReporter.getInstance().saveVersion(SoftwareUpdate.getUpdateInfo(update).currentVersion);
        update.setResult(1002);
        update.finish();
    }
}
