/*
 * Delivers countdown events from the timer thread to the listener on this handler's thread.
 * Message 0 reports progress as (maxNum, maxNum - count); message 1 reports completion, and other
 * codes are ignored. For example, with maxNum 60, after 5 ticks the listener gets (60, 55).
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class CountDownHandler extends Handler {
	final CountDownHelper helper;

	CountDownHandler(CountDownHelper helper) {
		this.helper = helper;
	}

	@Override
	public synchronized void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// 运行 当前任务进度 执行->数值
			if (this.helper.listener != null) {
				this.helper.listener.onCountDownRun(
						this.helper.maxNum, this.helper.maxNum
								- this.helper.count);
			}
			break;
		case 1:
			// 倒计时结束
			if (this.helper.listener != null) {
				this.helper.listener.onCountDownFinished();
			}
			break;
		}
	}
}
