/*
 * First step of unbinding a bank card, where the user confirms with an SMS code. onCreate attaches
 * a custom keyboard and reads the token. initViews fills the card header from the bankCardInfos
 * extra, wires the code field and starts a one-second countdown timer; the timer's task and
 * handler use the static accessors. Next sends the code with UnbindVerifyCodeRequest, and when
 * responseSucc sees UNBINDVERIFYCODE it opens UnbindCardVerifyPwdActivity with the token and the
 * card's phone number. The card-status icon and the no-SMS link each open an informational dialog.
 */
package com.valnolor.wallet.bank;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnolor.wallet.R;
import com.valnolor.wallet.bank.model.UnBindBankCardResponse;
import com.valnolor.wallet.bank.model.UnbindVerifyCodeRequest;
import com.valnolor.wallet.bank.model.UnbindVerifyCodeResponse;
import com.valnolor.wallet.customview.AsyncImageView;
import com.valnolor.wallet.customview.CEditTextSMS;
import com.valnolor.wallet.password.ResetPwdActivity;
import com.valnolor.wallet.pay.PayBaseActivity;
import com.valnolor.wallet.tools.cmbkeyboard.CumKeyboardContainer;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.ApiPath;
import unnamed.CommonDialog;
import unnamed.CountdownHandler;
import unnamed.CountdownTask;
import unnamed.UnBindCardConfirmListener;
import unnamed.UnBindCardPromptListener;
import unnamed.UnbindSmsClickListener;

/**
 * 银行卡解绑页面
 */
public class UnBindCardActivity extends PayBaseActivity implements
        View.OnClickListener, CumKeyboardContainer.OnKeyDoneListener {
    private AsyncImageView bankIcon;
    private ImageView cardStatusView;
    private TextView bankNameView;
    private TextView unbindPwdView;
    private TextView phoneNumView;
    private CEditTextSMS smsCodeInput;
    private Button nextButton;
    private TextView noReceiveSmsView;
    /**
     * Chinese label for the card type, set in initViews from cardInfo.cardType.
     */
    private String cardTypeText;
    /**
     * Custom keyboard attached in onCreate; this activity receives its done-key callback.
     */
    private CumKeyboardContainer keyboard;
    /**
     * Card being unbound, passed by the choose screen under "bankCardInfos". The header, the phone
     * number and the follow-up screens all read it.
     */
    private UnBindBankCardResponse.UnBindBankCardInfo cardInfo;
    private String token;
    private Timer countdownTimer;
    private TimerTask countdownTask;
    /**
     * Seconds left on the countdown, starting at 60 and lowered through decrementCountdown.
     */
    private int countdownSeconds = 60;
    /**
     * Created at field initialisation, so it exists before onCreate starts the timer that
     * getHandler serves.
     */
    private Handler handler = new CountdownHandler(this);


    public static CEditTextSMS getSmsCodeInput(UnBindCardActivity unBindCardActivity) {
        return unBindCardActivity.smsCodeInput;
    }

    public static String getToken(UnBindCardActivity unBindCardActivity) {
        return unBindCardActivity.token;
    }

    public static UnBindBankCardResponse.UnBindBankCardInfo getCardInfo(UnBindCardActivity unBindCardActivity) {
        return unBindCardActivity.cardInfo;
    }


    /**
     * Post-decrement: returns the stored value and then lowers it, so 60 is returned and 59 is
     * kept.
     */
    public static int decrementCountdown(UnBindCardActivity unbindcardActivity) {
        return unbindcardActivity.countdownSeconds--;
    }

    public static int getCountdownSeconds(UnBindCardActivity unbindcardActivity) {
        return unbindcardActivity.countdownSeconds;
    }

    public static Handler getHandler(UnBindCardActivity unbindcardActivity) {
        return unbindcardActivity.handler;
    }

    public static TextView getNoReceiveSmsView(UnBindCardActivity unbindcardActivity) {
        return unbindcardActivity.noReceiveSmsView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.unbind_card_activity);
        keyboard = new CumKeyboardContainer(this);
        keyboard.attachKeyBoardView();
        keyboard.setOnKeyDoneListener(this);
        token = getIntent().getStringExtra("token");
        // The token is read before initViews, so it is already set when the buttons become
        // clickable.
        initViews();
    }

    private void initViews() {
        unbindPwdView = (TextView) findViewById(R.id.unbindPwd);
        phoneNumView = (TextView) findViewById(R.id.phoneNum);
        bankNameView = (TextView) findViewById(R.id.bankName);
        bankIcon = (AsyncImageView) findViewById(R.id.bank_icon);
        nextButton = (Button) findViewById(R.id.btnNext);
        cardStatusView = (ImageView) findViewById(R.id.bankCardStatus);
        noReceiveSmsView = (TextView) findViewById(R.id.no_receive_sms_code);
        nextButton.setOnClickListener(this);
        cardStatusView.setOnClickListener(this);
        noReceiveSmsView.setOnClickListener(this);

        // 初始化短信验证码控件
        smsCodeInput = (CEditTextSMS) findViewById(R.id.smsNo);
        smsCodeInput.setLabel(getString(R.string.verify_code), 33.0F);
        // cardInfo is dereferenced straight away, so the caller must supply this extra.
        cardInfo = (UnBindBankCardResponse.UnBindBankCardInfo) getIntent().getSerializableExtra("bankCardInfos");
        // The bank icon is loaded only when the card has a logo URL; otherwise the view keeps its
        // layout default.
        if (cardInfo.logoUrl != null) {
            bankIcon.setImageUrl(cardInfo.logoUrl);
        }
        // Maps the four card-type codes to labels: savings card, credit card, passbook and other.
        if ("DEBIT".equals(cardInfo.cardType)) {
            cardTypeText = "储蓄卡";
        } else if ("CREDIT".equals(cardInfo.cardType)) {
            cardTypeText = "信用卡";
        } else if ("PASSBOOK".equals(cardInfo.cardType)) {
            cardTypeText = "存折";
        } else if ("OTHER".equals(cardInfo.cardType)) {
            cardTypeText = "其它";
        }
        // The header joins the bank name, the type label and the last digits; for example, a DEBIT
        // card ending 1234 shows the bank name, then 储蓄卡, then (1234).
        bankNameView.setText(cardInfo.bankName + cardTypeText + "(" + cardInfo.lastNumber + ")");
        // The phone number is shown as received; no masking is applied on this screen.
        phoneNumView.setText(cardInfo.phoneNo);
        // Only SAFE_CARD cards show the status icon, and tapping the icon opens the card-safety
        // explanation.
        if ("SAFE_CARD".equals(cardInfo.cardFlag)) {
            cardStatusView.setVisibility(View.VISIBLE);
        } else {
            cardStatusView.setVisibility(View.GONE);
        }
        smsCodeInput.setRightBtnClick(new UnbindSmsClickListener(this));
        smsCodeInput.addTextWatcher(new SmsTextWatcher());
        // Unlike the bind screen, the field is put into its finished-countdown state here rather
        // than started, while this activity's own timer still starts below.
        smsCodeInput.onCountDownFinished();
        startCountdown();
    }

    @Override
    public void responseSucc(String operationType, Object responseData,
                             int totalCount, String message) {
        hideWaitDialog();
        // A resent SMS needs no action beyond closing the wait dialog.
        if (ApiPath.UNBINDSMS.getOperationType().equals(operationType)) {

        } else if (ApiPath.UNBINDVERIFYCODE.getOperationType().equals(operationType)) {
            // A verified code moves on to the password step for the same card.
            Intent unbindVerifyPwdIntent = new Intent(this, UnbindCardVerifyPwdActivity.class);
            unbindVerifyPwdIntent.putExtra("token", token);
            unbindVerifyPwdIntent.putExtra("phoneNum", cardInfo.phoneNo);
            startActivity(unbindVerifyPwdIntent);
        }
    }

    /**
     * Cancels any earlier timer first, so a repeat call never leaves two running. The daemon Timer
     * first fires after 100 ms, then every 1000 ms.
     */
    private void startCountdown() {
        cancelCountdown();
        countdownTimer = new Timer(true);
        countdownTask = new CountdownTask(this);
        countdownTimer.schedule(countdownTask, 100l, 1000l);
    }

    /**
     * Both fields are nulled after cancelling, so repeated or early calls do nothing.
     */
    public void cancelCountdown() {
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
        if (v.getId() == R.id.btnNext) {
            // Sends the entered code with the token; the reply is handled under UNBINDVERIFYCODE
            // in responseSucc.
            UnbindVerifyCodeRequest uvcr = new UnbindVerifyCodeRequest(new UnbindVerifyCodeResponse(this));
            uvcr.doRequest(token, smsCodeInput.getText());
        } else if (v.getId() == R.id.bankCardStatus) {
            // Explains the safe-card status in a dialog with its button row hidden.
            CommonDialog setDefaultDialog = new CommonDialog(UnBindCardActivity.this);
            setDefaultDialog.setTitleClearText(getString(R.string.card_safety_explain));
            setDefaultDialog.setContent(getString(R.string.card_safety_explain_des));
            setDefaultDialog.setButtonVisibility(View.GONE);
            setDefaultDialog.setButtonListener(new UnBindCardPromptListener(this, setDefaultDialog));
            setDefaultDialog.show();
        } else if (v.getId() == R.id.no_receive_sms_code) {
            // Same dialog layout, with the text explaining what to do when no SMS arrives.
            CommonDialog setDefaultDialog = new CommonDialog(UnBindCardActivity.this);
            setDefaultDialog.setTitleClearText(getString(R.string.no_receive_sms_code));
            setDefaultDialog.setContent(getString(R.string.no_receive_sms_code_des));
            setDefaultDialog.setButtonVisibility(View.GONE);
            setDefaultDialog.setButtonListener(new UnBindCardConfirmListener(this, setDefaultDialog));
            setDefaultDialog.show();
        }
    }

    /**
     * Takes a View, the form used by layout onClick handlers. It opens the password reset screen
     * and passes the card's phone number as maskMobile.
     */
    public void onForgetPwdProblems(View view) {
        Intent unbindCardIntent = new Intent(this, ResetPwdActivity.class);
        unbindCardIntent.putExtra("token", token);
        unbindCardIntent.putExtra("maskMobile", cardInfo.phoneNo);
        startActivity(unbindCardIntent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    class SmsTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start,
                                      int before, int count) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start,
                                  int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Next is enabled only at six or more characters: 6 enables it, and 5 disables it
            // again.
            if (editable.length() > 5) {
                nextButton.setEnabled(true);
            } else {
                nextButton.setEnabled(false);
            }
        }

    }

    @Override
    public void onKeyDoneClicked() {

    }
}
