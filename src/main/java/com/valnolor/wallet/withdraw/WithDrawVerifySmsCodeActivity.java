/*
 * Screen where the user enters an SMS code during a withdrawal. initViews binds the views and
 * routes clicks to onClick. It gives the SMS field's right button to
 * WithDrawSendCodeClickListener, starts the field's own countdown, then calls startCountdown,
 * which runs WithDrawVerifySmsCodeCountdownTask on a Timer. The static accessors expose the
 * countdown value, the handler, the SMS field and the no-code link to those helper classes, which
 * are built with this activity. SmsCodeWatcher enables the next button once at least six
 * characters are typed, and the next button opens WithDrawVerifyPayPwdActivity.
 */
package com.valnolor.wallet.withdraw;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valnolor.wallet.R;
import com.valnolor.wallet.customview.CEditTextSMS;
import com.valnolor.wallet.customview.CTitle;
import com.valnolor.wallet.mobile.ChangeMobileActivity;
import com.valnolor.wallet.pay.PayBaseActivity;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.CommonDialog;
import unnamed.WithDrawVerifySmsCodeCountdownHandler;
import unnamed.WithDrawVerifySmsCodeCountdownTask;
import unnamed.DialogCallbackAdapter;
import unnamed.WithDrawSendCodeClickListener;

public class WithDrawVerifySmsCodeActivity extends PayBaseActivity implements View.OnClickListener {

    /** 标题栏 */
    private CTitle title;

    /** 验证码发送提示 */
    private TextView identifyPhonePrompt;
    /** 关键字:手机号码 */
    private TextView phoneText;
    /** 手机号码验证码 */
    private CEditTextSMS smsInput;

    /** 修改手机号码 */
    private TextView changePhoneLink;
    /** 下一步 */
    private Button nextButton;

    /** 没收到验证码链接 **/
    private TextView noReceiveSmsLink;

    /**
     * startCountdown replaces both and stopCountdown sets both to null, so null here means no
     * countdown is scheduled.
     */
    private Timer countdownTimer;
    private TimerTask countdownTask;

    /** 倒计时 */
    private int countdown = 60;
    /**
     * The handler is built with this activity when the activity object is constructed, and
     * getHandler gives it to the helper classes.
     */
    private Handler handler = new WithDrawVerifySmsCodeCountdownHandler(this);

    /**
     * Static accessors let the countdown task, its handler and the resend listener reach this
     * activity's private state. decrementCountdown returns the value before lowering it.
     */
    public static int decrementCountdown(WithDrawVerifySmsCodeActivity activity) {
        return activity.countdown--;
    }

    public static int getCountdown(WithDrawVerifySmsCodeActivity activity) {
        return activity.countdown;
    }

    public static Handler getHandler(WithDrawVerifySmsCodeActivity activity) {
        return activity.handler;
    }

    public static TextView getNoReceiveSmsLink(WithDrawVerifySmsCodeActivity activity) {
        return activity.noReceiveSmsLink;
    }

    public static CEditTextSMS getSmsInput(WithDrawVerifySmsCodeActivity activity) {
        return activity.smsInput;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.verify_code_activity);

        initViews();
    }

    /**
     * 初始化视图控件
     * */
    private void initViews() {
        title = (CTitle) findViewById(R.id.title);
        identifyPhonePrompt = (TextView) findViewById(R.id.text_identify_phone_prompt);
        phoneText = (TextView) findViewById(R.id.text_identify_phone);
        smsInput = (CEditTextSMS) findViewById(R.id.smsEditText);

        changePhoneLink = (TextView) findViewById(R.id.findPwd);
        nextButton = (Button) findViewById(R.id.btnNext);
        noReceiveSmsLink = (TextView) findViewById(R.id.no_receive_sms_code);
        title.setCenterValue(getString(R.string.input_verifycode));
        identifyPhonePrompt.setText(getString(R.string.send_code_sina_des));
        changePhoneLink.setText(getString(R.string.change_phone_des));
        changePhoneLink.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        noReceiveSmsLink.setOnClickListener(this);

        // The button on the right of the SMS field is handled by WithDrawSendCodeClickListener, which is
        // built with this activity.
        smsInput.setRightBtnClick(new WithDrawSendCodeClickListener(this));
        smsInput.addTextWatcher(new SmsCodeWatcher());
        // The SMS field keeps its own countdown, separate from the Timer that startCountdown
        // creates on the next call.
        smsInput.startCountDown();

        startCountdown();
    }

    /**
     * 开始倒计时
     */
    private void startCountdown() {
        // Stopping first means a repeated call never leaves an older timer still running the task.
        stopCountdown();
        // The true argument makes the timer thread a daemon, so it does not by itself keep the
        // process alive.
        countdownTimer = new Timer(true);
        countdownTask = new WithDrawVerifySmsCodeCountdownTask(this);

        // The first run comes after 100 ms and later runs come every 1000 ms, so the task ticks
        // about once a second.
        countdownTimer.schedule(countdownTask, 100, 1000);
    }

    /**
     * 停止倒计时
     */
    public void stopCountdown() {
        // Cancel the task first, then the timer, and purge the timer's queue of cancelled tasks.
        // Nulling both fields turns a second call into a no-op, so this public method can be
        // called more than once.
        if (countdownTask != null) {
            countdownTask.cancel();
            countdownTask = null;
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer.purge();
            countdownTimer = null;
        }
    }

    @Override
    public void onClick(View v) {
        // R.id.findPwd is the view bound to changePhoneLink in initViews, so this branch opens
        // ChangeMobileActivity.
        if (v.getId() == R.id.findPwd) {
            Intent intent = new Intent(this, ChangeMobileActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.btnNext) {
            Intent intent = new Intent(this, WithDrawVerifyPayPwdActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.no_receive_sms_code) {
            // The help dialog hides its buttons with View.GONE, and DialogCallbackAdapter is given
            // both this activity and the dialog.
            CommonDialog dialog = new CommonDialog(this);
            dialog.setTitleClearText(getString(R.string.no_receive_sms_code));
            dialog.setContent(getString(R.string.no_receive_sms_code_des));
            dialog.setButtonVisibility(View.GONE);
            dialog.setButtonListener(new DialogCallbackAdapter(this, dialog));
            dialog.show();
        }
    }

    /**
     * SmsCodeWatcher is an inner class, so it can reach the activity's nextButton directly.
     */
    class SmsCodeWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // A length of 6 or more enables next. For example, five characters keep it disabled, a
            // sixth enables it, and deleting back to five disables it again.
            if (s.length() > 5) {
                nextButton.setEnabled(true);
            } else {
                nextButton.setEnabled(false);
            }
        }

    }
}
