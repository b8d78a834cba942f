/*
 * Couples a StateMachine with an AlarmTimer that fires every 50 ms. start and setProgress only
 * change the state or targetValue, and each state change is passed to StateChangeListener.
 * onPreloading, onLoading and onStop restart or stop the timer and push values to the
 * ProgressListener.
 */
package unnamed;

/**
 * Drives a page's progress bar: on start it climbs alone to mPreloadingValue, then follows the
 * page's reported progress in steps of stepProgress, and at 100 it stops.
 */
public class LoadingProgressController {

	public static final int STOP = 0;
	public static final int PRELOADING = 1;
	public static final int LOADING = 2;

	private static final int PERIOD = 50;

	public interface ProgressListener {
		void start();

		void stop();

		void setProgress(int progress);
	}

	interface StateListener {
		void stateChanged(int state);
	}

	class StateMachine {
		private int currentState = STOP;
		private StateListener listener;

		StateMachine(StateListener listener) {
			this.listener = listener;
		}

		int getCurrentState() {
			return currentState;
		}

		void setCurrentState(int state) {
			// Setting the same state again notifies no one, so the listener sees each transition
			// only once.
			if (currentState != state) {
				currentState = state;
				listener.stateChanged(state);
			}
		}
	}

	ProgressListener mListener;
	StateMachine stateMachine;
	AlarmTimer loadingProgressBarTimer;
	int currentProgress = 0;
	int targetValue = 0;
	int stepProgress = 5;
	int mPreloadingValue = 30;

	public LoadingProgressController(ProgressListener listener) {
		mListener = listener;
		stateMachine = new StateMachine(new StateChangeListener(this));
		loadingProgressBarTimer = new AlarmTimer(new ProgressAlarmListener(this), PERIOD);
	}

	/**
	 * A page started loading.
	 */
	public void start() {
		stateMachine.setCurrentState(PRELOADING);
	}

	/**
	 * The page reports its progress, 0 to 100.
	 */
	public void setProgress(int progress) {
		targetValue = progress;
		// While already loading, a new value only restarts the timer. The first value after start
		// switches the state instead, so start followed by setProgress(40) moves PRELOADING to
		// LOADING with targetValue 40.
		if (stateMachine.getCurrentState() == LOADING) {
			onLoading();
		} else {
			stateMachine.setCurrentState(LOADING);
		}
	}

	void onPreloading() {
		// Progress is reset to 0 and shown before the timer starts, so every load begins from an
		// empty bar.
		currentProgress = 0;
		mListener.start();
		mListener.setProgress(currentProgress);
		loadingProgressBarTimer.start(PERIOD);
	}

	void onLoading() {
		loadingProgressBarTimer.start(PERIOD);
	}

	void onStop() {
		loadingProgressBarTimer.stop();
		// The bar is set to 100 before stop, so it ends full whatever value the timer had reached.
		mListener.setProgress(100);
		mListener.stop();
	}
}
