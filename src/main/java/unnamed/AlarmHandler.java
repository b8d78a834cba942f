/*
 * Receives the messages that AlarmTimerTask posts, and calls the owning AlarmTimer's listener on
 * the Handler's thread when a listener is set.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class AlarmHandler extends Handler {
    final AlarmTimer owner;

    AlarmHandler(AlarmTimer timer) {
        owner = timer;
    }

    @Override
    public synchronized void handleMessage(Message message) {
        if (owner.listener != null)
            owner.listener.onAlarmClock();
    }
}
