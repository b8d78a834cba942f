/*
 * Routes LoadingProgressController state changes to its handlers: STOP goes to onStop, PRELOADING
 * to onPreloading, and any other state to onLoading.
 */
package unnamed;

class StateChangeListener implements LoadingProgressController.StateListener {

	final LoadingProgressController controller;

	StateChangeListener(LoadingProgressController controller) {
		this.controller = controller;
	}

	@Override
	public void stateChanged(int state) {
		if (state == LoadingProgressController.STOP) {
			controller.onStop();
		} else if (state == LoadingProgressController.PRELOADING) {
			controller.onPreloading();
		} else {
			controller.onLoading();
		}
	}

}
