/*
 * Timer tick for LoadingProgressController: each alarm adds stepProgress to currentProgress and
 * pushes the value to the listener. The timer stops at the preloading cap or at the target.
 */
package unnamed;

class ProgressAlarmListener implements AlarmTimer.AlarmListener {

	final LoadingProgressController controller;

	ProgressAlarmListener(LoadingProgressController controller) {
		this.controller = controller;
	}

	@Override
	public void onAlarmClock() {

		if (controller.stateMachine.getCurrentState() == LoadingProgressController.PRELOADING) {
			if (controller.currentProgress >= controller.mPreloadingValue) {
				controller.loadingProgressBarTimer.stop();
			} else {
				controller.currentProgress += controller.stepProgress;
				controller.mListener.setProgress(controller.currentProgress);
			}
		} else {
			// Outside preloading, reaching 100 switches the state machine to STOP instead of
			// stopping the timer. For example, with step 10 the value goes from 90 to 100, and the
			// next tick sets STOP.
			if (controller.currentProgress >= 100) {
				controller.stateMachine.setCurrentState(LoadingProgressController.STOP);
			} else if (controller.currentProgress >= controller.targetValue) {
				controller.loadingProgressBarTimer.stop();
			} else {
				controller.currentProgress += controller.stepProgress;
				controller.mListener.setProgress(controller.currentProgress);
			}
		}
	}

}
