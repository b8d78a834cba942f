package unnamed;

import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

/**
 * Advances the drawable one frame. A negative frame duration stops the animation, and zero or more
 * sets the next frame time.
 */
class AnimationTicker extends AnimationDrawableBase {

  private final Runnable frameRunner;

  AnimationTicker(AnimatedDrawable d) {
    super(d);
    frameRunner = new FrameRunnable(this);
  }

  @Override
  public void advanceFrame() {
    long duration = drawable.frameBackend.getFrameDuration(drawable.frameIndex);
    if (duration >= 0) {
      drawable.nextFrameTime = SystemClock.uptimeMillis() + duration;
      if (drawable.isVisible() && drawable.running && !drawable.paused) {
        // Only schedule a future frame if we're running, not paused, and visible.
        drawable.executor.schedule(this, duration, TimeUnit.MILLISECONDS);
      }
      if (!drawable.frameListeners.isEmpty() &&
        drawable.currentFrame() == drawable.frameBackend.frameCount - 1) {
        // Schedule another callback at the end of the loop for any listeners.
        drawable.scheduleSelf(frameRunner, drawable.nextFrameTime);
      }
    } else {
      // Long.MIN_VALUE marks that no frame is pending once the animation has stopped.
      drawable.nextFrameTime = Long.MIN_VALUE;
      drawable.running = false;
    }

    // The hasMessages check keeps at most one message 0 queued. Time 0 is already past, so it is
    // delivered as soon as possible.
    if (drawable.isVisible() && !drawable.handler.hasMessages(0)) {
      drawable.handler.sendEmptyMessageAtTime(0, 0);
    }
  }
}
