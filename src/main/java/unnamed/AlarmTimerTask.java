/*
 * Timer-thread task that, on every run, only posts an empty message with what 0 to the owner's
 * handler.
 */
package unnamed;

import java.util.TimerTask;

class AlarmTimerTask extends TimerTask {
    final AlarmTimer owner;

    AlarmTimerTask(AlarmTimer timer) {
        owner = timer;
    }

    @Override
    public void run() {
        owner.handler.sendEmptyMessage(0);
    }
}
