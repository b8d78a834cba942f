/*
 * Asks for the pay password before a card is bound. operType is fixed to HOST_TRADE_BINDING_CARD,
 * and token, flowId and orderAmount come from the launching intent. Next is enabled only once at
 * least eight characters are entered. Clicking it fetches a salt with GetCDWebSaltRequest, and the
 * salt reply triggers VerifyPayPwdRequest with the typed password, so the two calls always run in
 * that order. A verify status of "0" opens BindCardActivity with the same values plus protocol and
 * payerInfo. Any error clears the field and reopens the custom keyboard.
 */
package com.valnolor.wallet.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valnolor.wallet.R;
import com.valnolor.wallet.bank.BindCardActivity;
import com.valnolor.wallet.customview.CEditTextPwd;
import com.valnolor.wallet.customview.CTitle;
import com.valnolor.wallet.pay.model.GetCDWebSaltRequest;
import com.valnolor.wallet.pay.model.GetCDWebSaltResponse;
import com.valnolor.wallet.recharge.RechargeActivity;
import com.valnolor.wallet.tools.cmbkeyboard.CumKeyboardContainer;

import unnamed.ActivityStack;
import unnamed.ApiPath;
import unnamed.BindCardPayPwdClickListener;
import unnamed.BindCardPayPwdNextListener;
import unnamed.OrderStatusResponse;
import unnamed.VerifyPayPwdRequest;

/**
 * 支付密码控件
 */
public class BindCardPayPwdActivity extends PayBaseActivity implements View.OnClickListener, CumKeyboardContainer.OnKeyDoneListener{

    private CEditTextPwd pwdEdit;
    private TextView forgetPwdView;
    private Button nextButton;
    private String token;
    private String operType;
    private String flowId;
    /**
     * Forwarded unchanged to BindCardActivity; not used for anything else here.
     */
    private String orderAmount;


    /**
     * Created in initViews and shared with pwdEdit, so the field types through this keyboard
     * rather than the system one.
     */
    private CumKeyboardContainer keyboardContainer;

    // Accessors used by the listeners that live outside this package
    public static String getToken(BindCardPayPwdActivity activity) {
        return activity.token;
    }

    /**
     * Goes through the private instance method, so outside listeners get the same stack handling
     * as the back key.
     */
    public static void returnToCaller(BindCardPayPwdActivity activity, String operType) {
        activity.returnToCaller(operType);
    }

    public static String getFlowId(BindCardPayPwdActivity activity) {
        return activity.flowId;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.entrust_pwd_activity);
        flowId = getIntent().getStringExtra("flowId");
        // Fixed here rather than read from the intent; the salt and verify requests both send this
        // value.
        operType = "HOST_TRADE_BINDING_CARD";
        token = getIntent().getStringExtra("token");
        orderAmount = getIntent().getStringExtra("orderAmount");

        initViews();
        initTitleBar();

    }


    private void initViews() {
        // The keyboard must exist and be attached before setmCmbView hands it to the password
        // field.
        keyboardContainer = new CumKeyboardContainer(this);
        keyboardContainer.attachKeyBoardView();
        keyboardContainer.setOnKeyDoneListener(this);

        pwdEdit = (CEditTextPwd) findViewById(R.id.pwdEdit);
        pwdEdit.setmCmbView(keyboardContainer);
        // Each text change runs updateNextButtonState, keeping the button in step with the length.
        pwdEdit.addTextWatcher(new BindCardPwdTextWatcher());
        nextButton = (Button) findViewById(R.id.btnNext);
        nextButton.setOnClickListener(this);
        forgetPwdView = (TextView) findViewById(R.id.forgetPwd);
        // Forgot-password handling lives in a separate listener that receives this activity.
        forgetPwdView.setOnClickListener(new BindCardPayPwdClickListener(this));

    }

    private void initTitleBar() {
        CTitle titleBar = (CTitle) findViewById(R.id.title);
        titleBar.setCenterValue(getResources().getString(R.string.check_identity));
        // The title's left button is wired to BindCardPayPwdNextListener, not to returnToCaller
        // directly.
        titleBar.setLeftBtnListener( new BindCardPayPwdNextListener(this));
    }

    /**
     * Chooses how far to unwind: "HOST_TRADE" clears the stack above PayActivity, "HOST_DEPOSIT"
     * clears it above RechargeActivity, and any other value, null included, just finishes this
     * screen. For example "HOST_DEPOSIT" finds RechargeActivity's index and calls clearTop with
     * it.
     */
    private void returnToCaller(String operType){
        if("HOST_TRADE".equals(operType)){//支付
            int index = ActivityStack.instance().getIndexByClassName(PayActivity.class.getName());
            ActivityStack.instance().clearTop(index);
        }else if("HOST_DEPOSIT".equals(operType)){
            int index = ActivityStack.instance().getIndexByClassName(RechargeActivity.class.getName());
            ActivityStack.instance().clearTop(index);
        }else{
            finish();
        }
    }

    private void updateNextButtonState() {
        // Length above 7 means eight or more: 7 characters leave Next disabled, 8 enable it, and
        // deleting back to 7 disables it again.
        if (pwdEdit.getText().length() > 7) {
            nextButton.setEnabled(true);
        } else {
            nextButton.setEnabled(false);
        }
    }

    @Override
    public void onKeyDoneClicked() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Passes flowId as the operType argument, so the stack is unwound only when flowId equals
        // "HOST_TRADE" or "HOST_DEPOSIT"; otherwise this screen finishes. super.onKeyDown still
        // runs afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnToCaller(flowId);
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btnNext:
                requestSalt();
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reopens the custom keyboard each time the screen comes to the front, including after
        // returning from another screen.
        pwdEdit.getEditText().showCMBKeyboardWindow();
    }

    private void requestSalt() {

        // The wait dialog stays up across both requests; it is hidden only when the verify reply
        // arrives.
        this.showWaitDialog("");
        // This activity is the response listener, so replies come back through responseSucc and
        // responseErro.
        GetCDWebSaltRequest request = new GetCDWebSaltRequest(new GetCDWebSaltResponse(this));
        request.setToken(token);
        request.setOperType(operType);
        request.doRequest();
    }


    @Override
    public void responseSucc(String operateType, Object data, int status, String description) {
        // Base handling runs first; the branches below then act on which operation answered.
        super.responseSucc(operateType, data, status, description);

        // Salt reply: read the salt and chain straight into the verify request, because the
        // password cannot be checked without it.
        if (ApiPath.GETCDWEBSALT.getOperationType().equals(operateType)) {
            GetCDWebSaltResponse getSaltResponse = (GetCDWebSaltResponse) data;
            String salt = getSaltResponse.body.data.salt;

            VerifyPayPwdRequest request = new VerifyPayPwdRequest(new OrderStatusResponse(this));
            request.setToken(token);
            // Reads the field at the time the salt arrives, so later typing would change what is
            // verified.
            request.setPayPwd(pwdEdit.getText());
            request.setSalt(salt);
            request.setOperType(operType);
            request.doRequest();
        } else if (ApiPath.VERIFYPAYPWD.getOperationType().equals(operateType)) {

            // Hidden before the status check, so a status other than "0" leaves the dialog closed
            // and the user on this screen.
            this.hideWaitDialog();

            OrderStatusResponse orderResponse = (OrderStatusResponse) data;
            // Only "0" moves on; any other status, null included, does nothing more here.
            if ("0".equals(orderResponse.body.data.status)) {
                Intent intent = new Intent(this,BindCardActivity.class);
                intent.putExtra("token",token);
                intent.putExtra("operType", operType);
                intent.putExtra("orderAmount", orderAmount);
                intent.putExtra("flowId", flowId);
                // Taken straight from the launching intent; if the extras are absent, null is
                // forwarded.
                intent.putExtra("protocol",getIntent().getSerializableExtra("protocol"));
                intent.putExtra("payerInfo", getIntent().getSerializableExtra("payerInfo"));
                startActivity(intent);
                // Finished after starting BindCardActivity so that going back from there skips
                // this screen.
                this.finish();
            }
        }
    }

    @Override
    public void responseErro(String operateType, String data, String description) {
        super.responseErro(operateType, data, description);

        // Any failed call, salt or verify, clears the password so it has to be typed again, and
        // reopens the keyboard.
        pwdEdit.setText("");
        pwdEdit.getEditText().showCMBKeyboardWindow();
    }

    /**
     * Only afterTextChanged does any work; the other two callbacks are empty.
     */
    public class BindCardPwdTextWatcher implements TextWatcher {

        @Override
        public void afterTextChanged(Editable arg0) {
            updateNextButtonState();

        }

        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {

        }

        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                  int arg3) {

        }

    }

}
