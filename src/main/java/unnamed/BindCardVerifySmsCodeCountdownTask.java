/*
 * Timer tick for the SMS code screen. Each run lowers the activity's countdown and, when it
 * reaches exactly zero, posts message 1 to the activity's handler.
 */
package unnamed;

import com.valnolor.wallet.bank.BindCardVerifySmsCodeActivity;

import java.util.TimerTask;

public class BindCardVerifySmsCodeCountdownTask extends TimerTask {

	final BindCardVerifySmsCodeActivity activity;
	
	public BindCardVerifySmsCodeCountdownTask(BindCardVerifySmsCodeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		BindCardVerifySmsCodeActivity.decrementCountdown(activity);
		// The run happens on the timer thread, so the UI change goes through the handler. A value
		// that skips past zero sends nothing.
		if (BindCardVerifySmsCodeActivity.getCountdownSeconds(activity) == 0) {
			BindCardVerifySmsCodeActivity.getHandler(activity).sendEmptyMessage(1);
		}
	}

}
