/*
 * Handler for the web view activity: on a message whose what is 10000, it hides the progress bar
 * and resets it to zero, and it ignores all other messages.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.valnolor.wallet.comm.WebViewH5Activity;

public class ProgressDismissHandler extends Handler {

	final WebViewH5Activity activity;


	public ProgressDismissHandler(WebViewH5Activity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 10000) {
			activity.progressbar.setVisibility(View.GONE);
			activity.progressbar.setProgress(0);
		}
	}
}
