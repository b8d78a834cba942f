/*
 * Marks the UpdateProgressBar as downloading, runs downloadApk for the URL, and clears the flag
 * afterwards whether the download ended or failed.
 */
package unnamed;

import com.valnolor.raltator.versionCheck.UpdateProgressBar;

/**
 * Downloads the update off the main thread; a failure closes the download screen with result 1.
 */
public class DownloadRunnable implements Runnable {
    final UpdateProgressBar activity;
    final String downloadUrl;

    public DownloadRunnable(UpdateProgressBar activity, String downloadUrl) {
        this.activity = activity;
        this.downloadUrl = downloadUrl;
    }

    @Override
    public void run() {
        UpdateProgressBar.setDownloading(activity, true);
        try {
            // Every exception type is caught here, so this thread does not end with an error, and
            // the flag below is still cleared after finish.
            UpdateProgressBar.downloadApk(activity, downloadUrl);
        } catch (Exception e) {
            e.printStackTrace();
            activity.setResult(1);
            activity.finish();
        }
        UpdateProgressBar.setDownloading(activity, false);
    }
}
