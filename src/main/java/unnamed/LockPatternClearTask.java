/*
 * Timer task that clears a lock pattern view and asks it to redraw.
 */
package unnamed;

import com.valnolor.raltator.login.resource.LockPatternView;

import java.util.TimerTask;

public class LockPatternClearTask extends TimerTask {
    final LockPatternView view;

    public LockPatternClearTask(LockPatternView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.reset();
        // run executes on the Timer's thread, and postInvalidate can be called off the UI thread,
        // unlike invalidate.
        view.postInvalidate();
    }
}
