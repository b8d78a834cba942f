/*
 * Tracks a shift key through three states, normal, single-clicked and double-clicked, and reports
 * each change to an optional listener. A first click moves to single-clicked and starts a 300 ms
 * daemon Timer. A second click counts as a double click only while that timer still exists. When
 * the timer fires, its task posts a message to a Handler, which clears the timer, so a later click
 * drops back to normal.
 */
package com.valnolor.wallet.tools.cmbkeyboard;

import android.os.Handler;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

public class CumKeyboardShiftController {
    // 普通模式
    public static int NORMAL = 1;
    // 短暂按下
    public static int SINGLECLICKED = 2;
    // 双击按下
    public static int DOUBLECLICKED = 3;
    private int mCurrentState = NORMAL;
    private Timer doubleClickTimer;
    private OnShiftStateChangedListener mOnShiftStateChangedListener;

    public void setOnShiftStateChangedListener(
            OnShiftStateChangedListener mOnShiftStateChangedListener) {
        this.mOnShiftStateChangedListener = mOnShiftStateChangedListener;
    }

    private DoubleClickTimeTask mDoubleClickTimeTask;

    /**
     * Built without a Looper argument, so it handles messages on the thread that created the
     * controller, and stopTimer runs there rather than on the Timer thread.
     */
    private Handler webviewHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final int RESULT_MSG = 10000;
            if (msg.what == RESULT_MSG) {
                stopTimer();
            }
        }
    };

    public CumKeyboardShiftController() {
    }

    /**
     * Example: a click at 0 ms gives single-clicked. A click at 200 ms finds the timer still set
     * and gives double-clicked. A second click at 500 ms comes after the timer fired at 300 ms and
     * cleared itself, so the state returns to normal. Any click in double-clicked also returns to
     * normal.
     */
    public void onShiftKeyClicked() {
        if (mCurrentState == NORMAL) {
            setCurrentState(SINGLECLICKED);
        } else if (mCurrentState == SINGLECLICKED && doubleClickTimer != null) {
            setCurrentState(DOUBLECLICKED);
        } else if (mCurrentState == SINGLECLICKED && doubleClickTimer == null) {
            setCurrentState(NORMAL);
        } else {
            setCurrentState(NORMAL);
        }

    }

    public void reset() {
        setCurrentState(NORMAL);
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    /**
     * Setting the current state again does nothing. The listener is called before the field
     * changes, so getCurrentState inside the callback still returns the old state.
     */
    private void setCurrentState(int newState) {
        synchronized (this) {
            if (mCurrentState != newState) {
                onCurrentStateChanged(mCurrentState, newState);
                mCurrentState = newState;
            }
        }
    }

    private void onCurrentStateChanged(int oldState, int newState) {
        // Only the normal-to-single transition arms the timer; every other change, including
        // reset, cancels any pending one.
        if (oldState == NORMAL && newState == SINGLECLICKED) {
            runTimer(300);
        } else {
            stopTimer();
        }

        if (mOnShiftStateChangedListener != null) {
            mOnShiftStateChangedListener.onStateChanged(newState);
        }
    }

    private void runTimer(int period) {
        // Cancels any earlier timer first, so at most one timer and task are pending at a time.
        stopTimer();
        doubleClickTimer = new Timer(true);

        mDoubleClickTimeTask = new DoubleClickTimeTask();
        doubleClickTimer.schedule(mDoubleClickTimeTask, period);
    }

    final void stopTimer() {
        if (mDoubleClickTimeTask != null) {
            mDoubleClickTimeTask.cancel();
            mDoubleClickTimeTask = null;
        }
        if (doubleClickTimer != null) {
            doubleClickTimer.cancel();
            // After cancel, purge drops the cancelled task from the queue; nulling the field is
            // what onShiftKeyClicked checks to tell that the double-click window has passed.
            doubleClickTimer.purge();
            doubleClickTimer = null;
        }
    }

    class DoubleClickTimeTask extends TimerTask {

        @Override
        public void run() {
            // The message code 10000 must match the one checked in the Handler, or the timer will
            // never be cleared.
            Message message = new Message();
            final int RESULT_MSG = 10000;
            message.what = RESULT_MSG;
            webviewHandler.sendMessage(message);
        }

    }

    public interface OnShiftStateChangedListener {
        public void onStateChanged(int newState);
    }
}
