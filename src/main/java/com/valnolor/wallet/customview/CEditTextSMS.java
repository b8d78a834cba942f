/*
 * An SMS-code row built on CEditText: it shows rightBtn from the shared layout, lets callers
 * attach its click action and two text colors, and runs a one-minute CountDownTimer. The timer
 * disables the button and writes the seconds left until onCountDownFinished restores it.
 * countDownTimer holds at most one running timer, and both startCountDown and onCountDownFinished
 * cancel it first.
 */
package com.valnolor.wallet.customview;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.Button;

import com.valnolor.wallet.R;

import unnamed.SmsEditClickListener;

/**
 * SMS code row: a CEditText with the "send code" button on its right, which counts down 60
 * seconds after a code is sent and is pressed again only when the count ends.
 */
public class CEditTextSMS extends CEditText
{

    private Button rightButton;
    /**
     * Both colors start as the button's text color from the layout, so the countdown looks the
     * same until one of the color setters is called.
     */
    private int countDownColor;
    private int normalColor;
    private CountDownTimer countDownTimer;

    public CEditTextSMS(Context context , AttributeSet attrs)
    {
        super(context, attrs);
        // Cast to Button, so rightBtn must be a Button in the layout, even though CEditText reads
        // it as a TextView.
        rightButton = (Button) findViewById(R.id.rightBtn);
        rightButton.setVisibility(VISIBLE);
        countDownColor = rightButton.getCurrentTextColor();
        normalColor = countDownColor;
        setOnClickListener(new SmsEditClickListener(this));
    }

    public void setRightBtnClick(OnClickListener listener)
    {
        rightButton.setOnClickListener(listener);
    }

    public void setRightCountDownColor(int color)
    {
        countDownColor = color;
    }

    public void setRightNormalColor(int color)
    {
        normalColor = color;
    }

    /**
     * Disables the button and shows the seconds left; onCountDownFinished runs at zero.
     */
    public void startCountDown()
    {
        // Cancelling first means a second call restarts the count at 60 rather than leaving two
        // timers writing the same text.
        if (countDownTimer != null)
        {
            countDownTimer.cancel();
        }
        rightButton.setEnabled(false);
        rightButton.setTextColor(countDownColor);
        // 60000 ms counted in 1000 ms ticks; with 42500 ms left the text shows 42, because the
        // integer division truncates.
        countDownTimer = new CountDownTimer(60000, 1000)
        {
            @Override
            public void onTick(long millisUntilFinished)
            {
                rightButton.setText(getContext().getString(R.string.sms_count_down, (int) (millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish()
            {
                // Also clears countDownTimer, so a later startCountDown has nothing to cancel.
                onCountDownFinished();
            }
        };
        countDownTimer.start();
    }

    /**
     * Stops any count and makes the button ready to send a code again.
     */
    public void onCountDownFinished()
    {
        // It can be called at any time; with no timer running it only resets the button.
        if (countDownTimer != null)
        {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        rightButton.setEnabled(true);
        rightButton.setTextColor(normalColor);
        rightButton.setText(R.string.send_sms_code);
    }

}
