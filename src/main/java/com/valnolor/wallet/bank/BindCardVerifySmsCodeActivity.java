/*
 * Screen where the user enters the SMS code that completes binding a bank card. onCreate reads the
 * card, phone, token and flow extras from the launching Intent. initViews then masks the phone
 * number, wires the resend button and text watcher, and starts a one-second countdown timer; the
 * timer's task and handler get at private state through the static accessors. The operType extra
 * picks the request family: "WITH_HOLD_PROTOCOL" uses the binding requests, any other non-empty
 * value uses the bind-card-pay requests, and a null or empty operType with flowId
 * "HOST_SINGLE_BINDING_CARD" uses the bind-bank-card requests. responseSucc dispatches each
 * successful reply by operation type.
 */
package com.valnolor.wallet.bank;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valnolor.wallet.R;
import com.valnolor.wallet.bank.model.BindBankCardVerifySmsRequest;
import com.valnolor.wallet.bank.model.BindBankCardVerifySmsResponse;
import com.valnolor.wallet.bank.model.BindRequest;
import com.valnolor.wallet.bank.model.BindResponse;
import com.valnolor.wallet.customview.CEditTextSMS;
import com.valnolor.wallet.customview.CTitle;
import com.valnolor.wallet.customview.SingletonToast;
import com.valnolor.wallet.entrust.model.BindingRequest;
import com.valnolor.wallet.entrust.model.BindingResponse;
import com.valnolor.wallet.entrust.model.BindingSMSRequest;
import com.valnolor.wallet.entrust.model.BindingSMSResponse;
import com.valnolor.wallet.pay.OperateResultActivity;
import com.valnolor.wallet.pay.PayBaseActivity;
import com.valnolor.wallet.pay.model.BindCardAdvanceRequest;
import com.valnolor.wallet.pay.model.BindCardAdvanceResponse;
import com.valnolor.wallet.pay.model.BindCardPayRequest;
import com.valnolor.wallet.pay.model.BindCardPayResRequest;
import com.valnolor.wallet.pay.model.BindCardPayResResponse;
import com.valnolor.wallet.pay.model.BindCardPayResponse;
import com.valnolor.wallet.withdraw.model.CheckCardBinResponse;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.ActivityStack;
import unnamed.ApiPath;
import unnamed.BindCardVerifySmsCodeCountdownTask;
import unnamed.BindCardVerifySmsCodeDialogListener;
import unnamed.BindCardVerifySmsCodeHandler;
import unnamed.BindCardVerifySmsCodeResendListener;
import unnamed.BindCardVerifySmsCodeSubmitListener;
import unnamed.BindCardVerifySmsCodeSuccessRunnable;
import unnamed.CommonDialog;
import unnamed.PayResultPresenter;

/**
 * 绑卡短信验证页面
 */
public class BindCardVerifySmsCodeActivity extends PayBaseActivity implements View.OnClickListener {
    /**
     * Code entry field; it also carries its own resend button and countdown, which initViews
     * starts together with this activity's timer.
     */
    private CEditTextSMS smsCodeInput;
    private Button nextButton;
    private TextView phoneNumView;
    private TextView noReceiveSmsView;
    /**
     * Session token copied into every request this screen sends.
     */
    private String token;
    private String phoneNum;
    private Timer countdownTimer;
    private TimerTask countdownTask;
    /**
     * Seconds left on the countdown, starting at 60 and lowered through decrementCountdown.
     */
    private int countdownSeconds = 60;
    /**
     * Handler given to the countdown machinery through getHandler; it is built in the constructor,
     * so it already exists before onCreate starts the timer.
     */
    private Handler handler;
    /**
     * Card-bin lookup passed in by the caller; its bankCode is preferred over the bankCode extra
     * in the binding-SMS and bind-card-pay requests.
     */
    private CheckCardBinResponse.CheckCardBin checkCardBin;
    private String cardNo;
    /**
     * Together with flowId, selects which request family submitVerify and the Next button use.
     */
    private String operType;
    private String flowId;
    /**
     * Bank code passed as an extra; it is used as the fallback or the preferred value depending on
     * the request path.
     */
    private String bankCode;

    public BindCardVerifySmsCodeActivity() {
        super();
        handler = new BindCardVerifySmsCodeHandler(this);
    }

    /**
     * Static accessors below expose private members and actions of this activity to the listener,
     * task and handler classes constructed with it.
     */
    public static CEditTextSMS getSmsCodeInput(BindCardVerifySmsCodeActivity bindCardVerifySmsCodeActivity) {
        return bindCardVerifySmsCodeActivity.smsCodeInput;
    }

    public static void invokeSubmit(BindCardVerifySmsCodeActivity bindCardVerifySmsCodeActivity) {
        bindCardVerifySmsCodeActivity.submitVerify();
    }

    public static void invokeReturnToBindCard(BindCardVerifySmsCodeActivity bindCardVerifySmsCodeActivity) {
        bindCardVerifySmsCodeActivity.returnToBindCard();
    }

    /**
     * Post-decrement: returns the value before lowering it, so with 60 stored the call returns 60
     * and leaves 59.
     */
    public static int decrementCountdown(BindCardVerifySmsCodeActivity bindCardVerifySmsCodeActivity) {
        return bindCardVerifySmsCodeActivity.countdownSeconds--;
    }

    public static int getCountdownSeconds(BindCardVerifySmsCodeActivity bindCardVerifySmsCodeActivity) {
        return bindCardVerifySmsCodeActivity.countdownSeconds;
    }

    public static Handler getHandler(BindCardVerifySmsCodeActivity bindCardVerifySmsCodeActivity) {
        return bindCardVerifySmsCodeActivity.handler;
    }

    public static TextView getNoReceiveSmsView(BindCardVerifySmsCodeActivity bindCardVerifySmsCodeActivity) {
        return bindCardVerifySmsCodeActivity.noReceiveSmsView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.entrust_verifycode_activity);
        // All extras are read before initViews, which needs phoneNum for the masked display.
        // checkCardBin is dereferenced without a null check in the binding-SMS and bind-card-pay
        // paths, so those flows need it present.
        checkCardBin = (CheckCardBinResponse.CheckCardBin) getIntent().getSerializableExtra("checkCardBin");
        phoneNum = getIntent().getStringExtra("phoneNum");
        cardNo = getIntent().getStringExtra("cardNo");
        operType = getIntent().getStringExtra("operType");
        token = getIntent().getStringExtra("token");
        flowId = getIntent().getStringExtra("flowId");
        bankCode = getIntent().getStringExtra("bankCode");
        initViews();
        initTitleBar();
    }

    /**
     * Requests the SMS for the current flow, using the same branch test as the Next button. When
     * operType is null or empty and flowId is anything other than "HOST_SINGLE_BINDING_CARD",
     * nothing is sent.
     */
    private void submitVerify() {
        if (operType != null && !"".equals(operType)) {
            if ("WITH_HOLD_PROTOCOL".equals(operType)) {
                requestBindingSms();
            } else {
                requestBindCardPay();
            }
        } else if (flowId.equals("HOST_SINGLE_BINDING_CARD")) {
            requestBindBankCardSms();
        }
    }

    private void requestBindingSms() {
        // The wait dialog is hidden again at the top of responseSucc.
        showWaitDialog("");
        BindingSMSRequest bindingsmsrequest = new BindingSMSRequest(new BindingSMSResponse(BindCardVerifySmsCodeActivity.this));
        bindingsmsrequest.setToken(token);
        bindingsmsrequest.setBankCardNo(cardNo);
        // The bank code from the card-bin lookup wins; the bankCode extra is used only when it is
        // null.
        if (checkCardBin.bankCode != null) {
            bindingsmsrequest.setBankCode(checkCardBin.bankCode);
        } else {
            bindingsmsrequest.setBankCode(bankCode);
        }
        bindingsmsrequest.setCardType(checkCardBin.cardType);
        bindingsmsrequest.setCardAttr("C");
        bindingsmsrequest.setMobile(phoneNum);
        bindingsmsrequest.doRequest();
    }

    private void requestBindCardPay() {
        showWaitDialog("");
        BindCardPayRequest bindcardpayrequest = new BindCardPayRequest(new BindCardPayResponse(BindCardVerifySmsCodeActivity.this));
        bindcardpayrequest.setToken(token);
        bindcardpayrequest.setBankCardNo(cardNo);
        if (checkCardBin.bankCode != null) {
            bindcardpayrequest.setBankCode(checkCardBin.bankCode);
        } else {
            bindcardpayrequest.setBankCode(bankCode);
        }
        bindcardpayrequest.setPhoneNo(phoneNum);
        bindcardpayrequest.setPayMethod("quick_pay");
        bindcardpayrequest.doRequest();
    }

    /**
     * This path shows no wait dialog, and its fallback runs the other way: the bankCode extra
     * wins, and checkCardBin's code is used only when the extra is null or empty. The card number
     * is read from the Intent again; it is the same extra that fills cardNo.
     */
    private void requestBindBankCardSms() {
        if (bankCode == null || "".equals(bankCode)) {
            bankCode = checkCardBin.bankCode;
        }
        BindBankCardVerifySmsRequest bindbankcardrequest = new BindBankCardVerifySmsRequest(new BindBankCardVerifySmsResponse(BindCardVerifySmsCodeActivity.this));
        bindbankcardrequest.doRequest(token, bankCode, getIntent().getStringExtra("cardNo"), phoneNum);
    }

    private void initViews() {
        smsCodeInput = (CEditTextSMS) findViewById(R.id.smsNo);
        nextButton = (Button) findViewById(R.id.btnNext);
        phoneNumView = (TextView) findViewById(R.id.phoneNum);
        // Masks the middle seven digits of an eleven-digit run, so 13812345678 becomes
        // 13*******78. A number without eleven consecutive digits is shown unchanged.
        phoneNumView.setText(phoneNum.replaceAll("(\\d{2})\\d{7}(\\d{2})", "$1*******$2"));
        noReceiveSmsView = (TextView) findViewById(R.id.no_receive_sms_code);
        nextButton.setOnClickListener(this);
        noReceiveSmsView.setOnClickListener(this);
        smsCodeInput.setRightBtnClick(new BindCardVerifySmsCodeResendListener(this));
        smsCodeInput.addTextWatcher(new SmsTextWatcher());
        // The field's own countdown and this activity's timer start together here, so the resend
        // button and the timer-driven state begin in step.
        smsCodeInput.startCountDown();
        startCountdown();
    }

    private void initTitleBar() {
        CTitle cTitleBar = (CTitle) findViewById(R.id.title);
        // The title bar's left button is routed through a listener constructed with this activity.
        cTitleBar.setLeftBtnListener(new BindCardVerifySmsCodeSubmitListener(this));
    }

    /**
     * Looks up BindCardActivity's index in the app's activity stack and clears the stack above
     * that index. It is used by the back key and the invokeReturnToBindCard accessor.
     */
    private void returnToBindCard() {
        int srcPos = ActivityStack.instance().getIndexByClassName(
                BindCardActivity.class.getName());
        ActivityStack.instance().clearTop(srcPos);
    }

    @Override
    public void responseSucc(String operationType, Object responseData,
                             int pBindCardActivity, String message) {
        // Hidden first, whatever the operation type, to match the showWaitDialog calls made before
        // each request.
        hideWaitDialog();
        // Bind success shows a toast for 1000 ms, then runs a follow-up runnable 2000 ms later,
        // after the toast has gone.
        if (ApiPath.BIND.getOperationType().equals(operationType)) {
            SingletonToast
                    .getInstance()
                    .createToast(getBaseContext(),
                            "绑卡成功！", 1000)
                    .show();
            Handler handler = new Handler();
            Runnable runnable = new BindCardVerifySmsCodeSuccessRunnable(this);
            handler.postDelayed(runnable, 2000);
        } else if (ApiPath.PAY.getOperationType().equals(operationType)) {
        } else if (ApiPath.ADVANCE.getOperationType().equals(operationType)) {
            BindCardAdvanceResponse bar = (BindCardAdvanceResponse) responseData;
            BindCardPayResRequest bindcardpayresrequest = new BindCardPayResRequest(new BindCardPayResResponse(BindCardVerifySmsCodeActivity.this));
            bindcardpayresrequest.setToken(token);
            bindcardpayresrequest.doRequest();
        } else if (ApiPath.BINDCARDPAYRESULT.getOperationType().equals(operationType)) {
            BindCardPayResResponse bcprr = (BindCardPayResResponse) responseData;
            Intent resultIntent = new Intent(this,
                    OperateResultActivity.class);
            resultIntent.putExtra("operateResult",
                    PayResultPresenter.class.getName());
            resultIntent.putExtra("flowId", flowId);
            resultIntent.putExtra("operateResultData", bcprr.body.data);
            startActivity(resultIntent);
        } else if (ApiPath.BINDINGSMS.getOperationType().equals(operationType)) {
            BindingSMSResponse bindingSMSResponse = (BindingSMSResponse) responseData;
        } else if (ApiPath.BINDING.getOperationType().equals(operationType)) {
            BindingResponse bindingResponse = (BindingResponse) responseData;
            int index = ActivityStack.instance().getIndexByClassName(BindCardActivity.class.getName());
            ActivityStack.instance().clearTop(index);
            Activity activity = ActivityStack.instance().getActivity(BindCardActivity.class.getName());
            Intent intent = new Intent();
            intent.putExtra("cardId", bindingResponse.body.data.cardId);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

    /**
     * Cancels any earlier timer first, so a repeat call replaces the timer instead of adding a
     * second one. The daemon Timer first fires after 100 ms and then every 1000 ms.
     */
    private void startCountdown() {
        cancelCountdown();
        countdownTimer = new Timer(true);
        countdownTask = new BindCardVerifySmsCodeCountdownTask(this);
        countdownTimer.schedule(countdownTask, 100L, 1000L);
    }

    /**
     * Both fields are nulled after cancelling, so calling this again, or before any start, does
     * nothing.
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
    public void onClick(View view) {
        // Submits the entered code along the same three-way branch as submitVerify: the binding
        // request, the bind-card-advance request, or the bind request for the host single-binding
        // flow.
        if (view.getId() == R.id.btnNext) {
            showWaitDialog("");
            if (operType != null && !"".equals(operType)) {
                if ("WITH_HOLD_PROTOCOL".equals(operType)) {
                    BindingRequest bindingRequest = new BindingRequest(new BindingResponse(BindCardVerifySmsCodeActivity.this));
                    bindingRequest.setToken(token);
                    bindingRequest.setValidateCode(smsCodeInput.getText());
                    bindingRequest.doRequest();
                } else {
                    BindCardAdvanceRequest bcar = new BindCardAdvanceRequest(new BindCardAdvanceResponse(BindCardVerifySmsCodeActivity.this));
                    bcar.setToken(token);
                    bcar.setValidateCode(smsCodeInput.getText().toString());
                    bcar.doRequest();
                }
            } else if (flowId.equals("HOST_SINGLE_BINDING_CARD")) {
                BindRequest bindrequest = new BindRequest(new BindResponse(BindCardVerifySmsCodeActivity.this));
                bindrequest.doRequest(token, smsCodeInput.getText());
            }

        } else if (view.getId() == R.id.no_receive_sms_code) {
            CommonDialog commondialog = new CommonDialog(BindCardVerifySmsCodeActivity.this);
            commondialog.setTitleClearText(getString(R.string.no_receive_sms_code));
            commondialog.setContent(getString(R.string.no_receive_sms_code_des));
            commondialog.setButtonVisibility(View.GONE);
            commondialog.setButtonListener(new BindCardVerifySmsCodeDialogListener(this, commondialog));
            commondialog.show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is KEYCODE_BACK. The stack is unwound to BindCardActivity before the default
        // back handling runs.
        if (keyCode == 4) {
            returnToBindCard();
        }
        return super.onKeyDown(keyCode, event);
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
            // Next is enabled only once more than five characters are present: a 6-digit code
            // enables it, and deleting back to 5 disables it again.
            if (editable.length() > 5) {
                nextButton.setEnabled(true);
            } else {
                nextButton.setEnabled(false);
            }
        }

    }

}
