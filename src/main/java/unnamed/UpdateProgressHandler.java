/*
 * Handler for the update download screen, bound to the looper of the thread that creates it.
 * Messages sent to it either refresh the progress bar and the percentage text, or show a failure
 * toast.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.valnolor.wallet.customview.SingletonToast;
import com.valnolor.raltator.versionCheck.UpdateProgressBar;

/**
 * Code 1 shows the downloaded share of the file; code 20002 tells that the download failed.
 */
public class UpdateProgressHandler extends Handler {
    final UpdateProgressBar activity;

    public UpdateProgressHandler(UpdateProgressBar activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Multiplying by 100 before dividing keeps the percentage exact enough: 1536 bytes
                // of 2048 gives 153600 / 2048 = 75, shown as 75%.
                int progress = (int) (UpdateProgressBar.getDownloadedBytes(activity) * 100 / UpdateProgressBar.getTotalBytes(activity));
                UpdateProgressBar.getProgressLine(activity).setProgress(progress);
                UpdateProgressBar.getScheduleView(activity).setText(progress + "%");
                break;
            case 20002:
                // SingletonToast supplies the toast, so repeated failures reuse one instead of
                // stacking several.
                SingletonToast.getInstance().createToast(activity.getBaseContext(), "下载失败,请稍后再试", Toast.LENGTH_SHORT).show();
                break;
        }
        // Any other what code reaches only the base handler.
        super.handleMessage(msg);
    }
}
