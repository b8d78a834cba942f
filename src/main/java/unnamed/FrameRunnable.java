package unnamed;

/**
 * Notifies the frame listeners at the end of a loop.
 */
class FrameRunnable implements Runnable {

  final AnimationTicker driver;

  FrameRunnable(AnimationTicker driver) {
    this.driver = driver;
  }

  @Override
  public void run() {
    // Reads the drawable's listener list at run time, so it sees whatever listeners are registered
    // then.
    for (FrameListener listener : driver.drawable.frameListeners) {
      listener.onFrame();
    }
  }
}
