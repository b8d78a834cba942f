/*
 * Runs a Timer whose CountDownTaskOne ticks pass through CountDownHandler before they reach the
 * listener. runTime cancels any running timer before it starts a new one, so two timers never tick
 * at once. stopTime does nothing when no timer is running.
 */
package unnamed;

import android.os.Handler;

import java.util.Timer;

/**
 * 倒计时工具：每个周期count加一，通过CountDownListener报告进度和结束
 */
public class CountDownHelper {

	/**
	 * 倒计时回调，在主线程执行
	 */
	public interface CountDownListener {
		/**
		 * @param maxNum 总数
		 * @param remaining 剩余数
		 */
		void onCountDownRun(int maxNum, int remaining);

		void onCountDownFinished();
	}

	CountDownListener listener;
	int maxNum;
	int count;
	Handler handler = new CountDownHandler(this);
	private Timer timer;

	public CountDownHelper(int maxNum) {
		this.maxNum = maxNum;
	}

	public void setListener(CountDownListener listener) {
		this.listener = listener;
	}

	/**
	 * Starts again from maxNum: after delay, one tick every period.
	 */
	public void runTime(long period, long delay) {
		// Cancelling first means a second runTime restarts the countdown instead of adding a
		// second timer.
		stopTime();
		count = 0;
		// Passing true makes the Timer thread a daemon, so it does not keep the process alive.
		timer = new Timer(true);
		timer.schedule(new CountDownTaskOne(this), delay, period);
	}

	public void stopTime() {
		if (timer != null) {
			timer.cancel();
			// Set to null so that a later stopTime or runTime finds no timer, since a cancelled
			// Timer cannot be scheduled again.
			timer = null;
		}
	}
}
