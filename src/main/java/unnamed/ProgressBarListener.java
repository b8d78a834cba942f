/*
 * Connects LoadingProgressController to the web activity's progress bar. start shows the bar and
 * stops the activity timer, setProgress copies each value to the bar, and stop calls runTimer with
 * 500.
 */
package unnamed;

import android.view.View;

import com.valnolor.wallet.comm.WebViewH5Activity;

public class ProgressBarListener implements LoadingProgressController.ProgressListener {
	final WebViewH5Activity activity;

	public ProgressBarListener(WebViewH5Activity activity) {
		this.activity = activity;
	}

	@Override
	public void stop() {
		activity.runTimer(500);
	}

	@Override
	public void setProgress(int progress) {
		activity.progressbar.setProgress(progress);
	}

	@Override
	public void start() {
		if (activity.progressbar.getVisibility() == View.GONE) {
			activity.progressbar.setVisibility(View.VISIBLE);
		}
		activity.stopTimer();
	}
}
