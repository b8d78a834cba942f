/*
 * Lets the user enter a new mobile number and an SMS code, and submits a set-new-mobile request
 * carrying the launch token and that code. The Next button is re-checked after every edit to
 * either field. A successful reply is handled in one of two ways, chosen by the flowName extra.
 * With no outer flow, a toast is shown and ChangeMobileResultRunnable runs after a delay.
 * Otherwise the activity stack is unwound to ChangeMobileActivity, which is finished with the new
 * number. The back key goes through the same flowName check in handleBack.
 */
package com.valnolor.wallet.mobile;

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

import com.google.gson.Gson;
import com.valnolor.wallet.R;
import com.valnolor.wallet.customview.CEditText;
import com.valnolor.wallet.customview.CEditTextSMS;
import com.valnolor.wallet.customview.CTitle;
import com.valnolor.wallet.customview.SingletonToast;
import com.valnolor.wallet.mobile.model.ChangeSetNewMobileRequest;
import com.valnolor.wallet.mobile.model.ChangeSetNewMobileResponse;
import com.valnolor.wallet.pay.PayBaseActivity;
import com.valnolor.wallet.pay.model.Result;

import unnamed.ActivityStack;
import unnamed.ApiPath;
import unnamed.ChangeMobileNumberClickListener;
import unnamed.ChangeMobileSmsClickListener;
import unnamed.ChangeMobileResultRunnable;
import unnamed.Constants;
import unnamed.PhoneNumberFormatWatcher;

public class ChangeMobileNumberActivity extends PayBaseActivity implements View.OnClickListener {
    private CTitle titleBar;
    private TextView newPhoneLabel;
    private CEditText phoneNumInput;
    private CEditTextSMS smsCodeInput;
    private Button nextButton;
    /**
     * Token taken from the launching intent and sent unchanged with the set-new-mobile request.
     */
    private String token;
    /**
     * Class name of the caller's activity. A null or empty value means there is no outer flow,
     * which sends both handleBack and responseSucc down their standalone branch.
     */
    private String flowName;

    /**
     * These static accessors let the external listeners and runnable reach the inputs, the token
     * and flowName, and leave the flow.
     */
    public static String getFlowName(ChangeMobileNumberActivity instance) {
        return instance.flowName;
    }
    public static String getToken(ChangeMobileNumberActivity instance) {
        return instance.token;
    }
    public static CEditText getPhoneNumInput(ChangeMobileNumberActivity instance) {
        return instance.phoneNumInput;
    }
    public static CEditTextSMS getSmsCodeInput(ChangeMobileNumberActivity instance) {
        return instance.smsCodeInput;
    }
    public static void callHandleBack(ChangeMobileNumberActivity instance, String flowName) {
        instance.handleBack(flowName);
    }
    public static void callFinishWithResult(ChangeMobileNumberActivity instance) {
        instance.returnToChangeMobile();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_pwd_phone_activity);
        //读取传入参数值
        Intent intent = getIntent();
        // Either extra may be missing, which leaves the field null; later code treats null the
        // same as an empty flowName.
        token = intent.getStringExtra("token");
        flowName = intent.getStringExtra("flowName");
        smsCodeInput =(CEditTextSMS) findViewById(R.id.smsNo);
        // onCountDownFinished is called on the SMS field before initViews attaches its label and
        // listeners; initViews then looks up the same view again.
        smsCodeInput.onCountDownFinished();
        initViews();
    }

    private void initViews() {
        titleBar = (CTitle) findViewById(R.id.title);
        newPhoneLabel = (TextView) findViewById(R.id.pay_pwd);
        phoneNumInput = (CEditText) findViewById(R.id.phoneNum);
        smsCodeInput = (CEditTextSMS) findViewById(R.id.smsNo);
        nextButton = (Button) findViewById(R.id.btnNext);
        titleBar.setCenterValue(getString(R.string.change_phone));
        newPhoneLabel.setVisibility(View.VISIBLE);
        newPhoneLabel.setText(getString(R.string.new_phone_number));
        phoneNumInput.setLabel(getString(R.string.mobile_number), 33.0F);
        smsCodeInput.setLabel(getString(R.string.verify_code), 33.0F);
        titleBar.setLeftBtnListener(new ChangeMobileNumberClickListener(this));
        smsCodeInput.setRightBtnClick(new ChangeMobileSmsClickListener(this));
        // The phone field gets two watchers: this one re-checks the Next button, and
        // bindPhoneInput adds the formatter.
        phoneNumInput.addTextWatcher(new PhoneNumberWatcher());
        bindPhoneInput(phoneNumInput);
        smsCodeInput.addTextWatcher(new SmsCodeWatcher());
        nextButton.setText(getString(R.string.btn_ok));
        nextButton.setOnClickListener(this);
    }

    @Override
    public void responseSucc(String operationType, Object body, int code, String msg) {
        // The wait dialog shown in onClick is hidden before the operation type is checked, so a
        // success reply for any other operation only hides the dialog.
        hideWaitDialog();
        if (ApiPath.SETNEWMOBILE.getOperationType().equals(operationType)) {

            //外部传入的flow为空时直接提示手机号变更成功
            if(flowName == null || "".equals(flowName)){
                SingletonToast.getInstance().createToast(getBaseContext(),"手机号变更成功！", 1000).show();
                Handler handler = new Handler();
                Runnable update_thread = new ChangeMobileResultRunnable(this);
                // 延时发送，过段时间值后执行
                handler.postDelayed(update_thread, 2000);
            } else{
                //外部流程不为空时结束变更流程，返回至变更页面
                returnToChangeMobile();
            }
        }
    }

    /**
     * Clears the stack above ChangeMobileActivity, then sets RESULT_OK on that activity with the
     * entered number under "phoneNum" and finishes it. The result therefore goes to whichever
     * activity started ChangeMobileActivity.
     */
    private void returnToChangeMobile() {
        int instanceCount = ActivityStack.instance().getIndexByClassName(ChangeMobileActivity.class.getName());
        ActivityStack.instance().clearTop(instanceCount);
        Activity newInstance=ActivityStack.instance().getActivity(ChangeMobileActivity.class.getName());

        Intent intent = new Intent();
        intent.putExtra("phoneNum", phoneNumInput.getText());
        newInstance.setResult(RESULT_OK, intent);
        newInstance.finish();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnNext) {
            showWaitDialog("");

            // The response object gets this activity as its listener. Only the token and the SMS
            // code are set on the request.
            ChangeSetNewMobileResponse response = new ChangeSetNewMobileResponse(this);
            ChangeSetNewMobileRequest request = new ChangeSetNewMobileRequest(response);
            request.setToken(token);
            request.setValidateCode(smsCodeInput.getText());
            request.request(null);
        }
    }

    /**
     * Re-checks the Next button after each edit to the phone field; the other two callbacks do
     * nothing.
     */
    class PhoneNumberWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            updateNextButton();
        }
    }

    class SmsCodeWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            updateNextButton();
        }
    }

    /**
     * Next is enabled only when the code has at least 6 characters and the phone text has at least
     * 11. For example, a 6-digit code with an 11-digit number passes, while a 5-digit code keeps
     * the button disabled.
     */
    private void updateNextButton() {
        if (smsCodeInput.getText().length() > 5 && phoneNumInput.getText().length() > 10) {
            nextButton.setEnabled(true);
        } else {
            nextButton.setEnabled(false);
        }
    }

    public void bindPhoneInput(CEditText editText) {
        // The formatter is always added to phoneNumInput and is built with this activity and the
        // given field.
        phoneNumInput.addTextWatcher(new PhoneNumberFormatWatcher(this, editText));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack(flowName);
        }
        // super.onKeyDown still runs after handleBack, so the default back-key handling follows
        // the custom one.
        return super.onKeyDown(keyCode, event);
    }

    private void handleBack(String flow) {
        // 判断调用方flowName，为空时点击返回终止流程
        if (flow == null || "".equals(flow)) {
            Intent intent = new Intent();
            Result result = new Result();
            result.resCode = Constants.CANCLE;
            result.resMsg = "返回";
            intent.putExtra("result", new Gson().toJson(result));
            finishWithResult(intent);
        } else {//否则返回至调用方页面
            // Otherwise, flow is looked up as a class name in ActivityStack and everything above
            // that activity is cleared.
            int instanceCount = ActivityStack.instance().getIndexByClassName(flow);
            ActivityStack.instance().clearTop(instanceCount);
        }
    }
}
