/*
 * On each timer tick, increments the helper's count. Once maxNum - count is zero or less, it stops
 * the timer and posts message 1; otherwise it posts 0. With maxNum 3, ticks 1 and 2 post 0 and
 * tick 3 posts 1.
 */
package unnamed;

import java.util.TimerTask;

class CountDownTaskOne extends TimerTask {
	final CountDownHelper helper;

	CountDownTaskOne(CountDownHelper helper) {
		this.helper = helper;
	}

	@Override
	public void run() {
		++helper.count;
		int cur = helper.maxNum - helper.count;
		if (cur <= 0) {
			helper.stopTime();
			this.helper.handler.sendEmptyMessage(1);
		} else {
			this.helper.handler.sendEmptyMessage(0);
		}
	}
}
