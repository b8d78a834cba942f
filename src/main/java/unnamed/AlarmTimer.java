/*
 * Repeats a listener callback every period milliseconds. start cancels any running schedule and
 * builds a daemon java.util.Timer with an AlarmTimerTask. Each run of that task posts to the
 * AlarmHandler, so onAlarmClock runs on the handler's thread, not the timer thread.
 */
package unnamed;

import android.os.Handler;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 通用倒时器
 * 使用方法：创建AlarmTimer对象获取对象引用，调用start()开始倒计时
 * 阻止倒计时继续进行可以调用stop()方法，
 * 之后若要继续倒计时可以再次调用start
 */
public class AlarmTimer {
	/**
	 * 定时处理事件接口
	 */
	public interface AlarmListener {
		void onAlarmClock();
	}
	
	AlarmListener listener;
	private Timer timer;
	private TimerTask task;
	private boolean suspended;
	private int period; // 计时器周期（时间间隔），单位：毫秒
	/**
	 * The no-argument Handler binds to the Looper of the thread running this initializer, so the
	 * AlarmTimer must be created on a thread that has a Looper.
	 */
	Handler handler = new AlarmHandler(this);
	
	public AlarmTimer(AlarmListener listener, int period) {
		this.listener = listener;
		this.period = period;
	}
	
	public void stop() {
		setSuspended(false);
		if (task != null) {
			task.cancel();
			task = null;
		}
		if (timer != null) {
			timer.cancel();
			timer.purge();
			timer = null;
		}
	}
	
	public void start(int period) {
		stop();
		setSuspended(true);
		timer = new Timer(true);
		task = new AlarmTimerTask(this);
		this.period = period;
		// The first run comes one period after start, then one every period; for example,
		// start(1000) fires at about 1 s, 2 s, 3 s and so on.
		timer.scheduleAtFixedRate(task, period, period);
	}
	
	public void setSuspended(boolean suspended) {
		this.suspended = suspended;
	}
}
