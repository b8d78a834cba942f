/*
 * First step of changing the bound mobile. The user types the pay password on a custom keyboard,
 * and Next fetches a salt. The salt and the password then go to a pay-password validation request,
 * and success opens ChangeMobileIdentityVerificationActivity. A separate handler for a forgotten
 * password sends a find-password init request and then opens ResetPwdActivity. Every reply arrives
 * in responseSucc or responseErro, which branch on the operation type.
 */
package com.valnolor.wallet.mobile;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valnolor.wallet.R;
import com.valnolor.wallet.customview.CEditText;
import com.valnolor.wallet.customview.CEditTextPwd;
import com.valnolor.wallet.customview.CTitle;
import com.valnolor.wallet.mobile.model.ChangeMobileInitResponse;
import com.valnolor.wallet.mobile.model.FindInitRequest;
import com.valnolor.wallet.mobile.model.FindInitResponse;
import com.valnolor.wallet.mobile.model.MobileValidatePayPwdRequest;
import com.valnolor.wallet.mobile.model.MobileValidatePayPwdRespone;
import com.valnolor.wallet.password.ResetPwdActivity;
import com.valnolor.wallet.pay.PayBaseActivity;
import com.valnolor.wallet.pay.model.Result;
import com.valnolor.wallet.pwd.model.GetHostWebSaltRequest;
import com.valnolor.wallet.pwd.model.GetHostWebSaltResponse;
import com.valnolor.wallet.tools.cmbkeyboard.CumKeyboardContainer;

import unnamed.ActivityStack;
import unnamed.ApiPath;
import unnamed.ChangeMobileClickListener;
import unnamed.ChangeMobilePwdTextWatcher;
import unnamed.Constants;

/**
 * Description: 输入支付密码
 *
 */
public class ChangeMobileActivity extends PayBaseActivity implements View.OnClickListener,
        CumKeyboardContainer.OnKeyDoneListener{
    private CTitle titleBar;
    private TextView payPwdLabel;
    private CEditText pwdInput;
    private Button nextButton;
    private CumKeyboardContainer keyboardContainer;
    /**
     * Read from the orderData extra at launch; its memberType and realNameEnc are passed on after
     * validation succeeds.
     */
    private ChangeMobileInitResponse.ChangeMobileInit changeMobileInit;
    private String token;
    private GetHostWebSaltRequest saltRequest;
    /**
     * Set from the salt response and used only for the validation request that follows it.
     */
    private String salt;
    /**
     * Names the activity class that began this flow. When it is null or empty, back finishes with
     * a cancel result instead of unwinding the stack.
     */
    private String flowName;

    /**
     * These static accessors take the instance as an argument and expose its private state to
     * classes outside this one.
     */
    public static String getFlowName(ChangeMobileActivity instance) {
        return instance.flowName;
    }
    /**
     * Runs the same back handling as the hardware back key, using the flow name the caller
     * supplies.
     */
    public static void exitFlow(ChangeMobileActivity instance, String flowName) {
        instance.handleBack(flowName);
    }
    public static Button getNextButton(ChangeMobileActivity instance) {
        return instance.nextButton;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.verify_paypassword_activity);
        changeMobileInit=(ChangeMobileInitResponse.ChangeMobileInit) getIntent().getSerializableExtra("orderData");
        token = getIntent().getStringExtra("token");
        flowName = getIntent().getStringExtra("flowName");
        // The keyboard has to be created and attached before initViews, because initViews hands it
        // to the password field.
        keyboardContainer = new CumKeyboardContainer(this);
        keyboardContainer.attachKeyBoardView();
        keyboardContainer.setOnKeyDoneListener(this);
        initViews();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Opens the custom keyboard each time the screen comes back to the foreground.
        pwdInput.getEditText().showCMBKeyboardWindow();
    }

    private void initViews(){
        titleBar= (CTitle) findViewById(R.id.title);
        payPwdLabel =(TextView)findViewById(R.id.pay_pwd);
        // Cast to CEditTextPwd but stored as CEditText, so only the base type's methods are used
        // afterwards.
        pwdInput=(CEditTextPwd)findViewById(R.id.input_pwd);
        pwdInput.setmCmbView(keyboardContainer);
        nextButton=(Button)findViewById(R.id.btnNext);

        titleBar.setCenterValue(getString(R.string.check_identity));
        payPwdLabel.setText(getString(R.string.pay_password));
        // Next starts disabled; the text watcher receives this activity and can reach the button
        // through getNextButton.
        nextButton.setEnabled(false);
        titleBar.setLeftBtnListener(new ChangeMobileClickListener(this));
        pwdInput.getEditText().setInputType(0x81);
        pwdInput.addTextWatcher(new ChangeMobilePwdTextWatcher(this));
        nextButton.setOnClickListener(this);
    }
    /**
     * Takes a View like a click handler. It shows the wait dialog and sends the find-password init
     * request with the token.
     */
    public  void onForgetPwdProblems(View view) {

        showWaitDialog("");
        new FindInitRequest(new FindInitResponse(this)).doRequest(token);
    }

    @Override
    public void onKeyDoneClicked() {

    }

    @Override
    public void responseSucc(String operationType, Object data, int finalTimes, String msg) {
        // Hidden first for every response; the salt branch shows it again because a second request
        // follows.
        hideWaitDialog();

        // This is a standalone if, outside the chain below, and the chain then tests the same
        // operationType against the salt and validation types.
        if (ApiPath.FINDPWDINIT.getOperationType().equals(operationType)) {
            FindInitResponse rs = (FindInitResponse) data;

            Intent intent = new Intent(this, ResetPwdActivity.class);
            intent.putExtra("className",ChangeMobileActivity.class.getName());
            intent.putExtra("maskMobile", rs.body.data.maskMobile);
            intent.putExtra("realNameEnc", rs.body.data.realNameEnc);
            intent.putExtra("token",token);
            startActivity(intent);

        }

        if(ApiPath.GETHOSTWEBSALT.getOperationType().equals(operationType)){

            showWaitDialog("");
            // The salt is stored before the request is built. The password is read from the field
            // at this moment, not when Next was pressed.
            salt=((GetHostWebSaltResponse)data).body.data.salt;
            new MobileValidatePayPwdRequest(new MobileValidatePayPwdRespone(this))
                    .doRequest(token,pwdInput.getText(),salt);
        }else if(ApiPath.MOBILEVALIDATEPAYPWD.getOperationType().equals(operationType)){
            // flowName is read from the intent again rather than from the field, but both come
            // from the same extra.
            Intent intent=new Intent(ChangeMobileActivity.this,ChangeMobileIdentityVerificationActivity.class);
            intent.putExtra("flowName",getIntent().getStringExtra("flowName"));
            intent.putExtra("token",token);
            // memberType and realNameEnc come from the init data given at launch.
            intent.putExtra("memberType",changeMobileInit.memberType);
            intent.putExtra("realNameEnc",changeMobileInit.realNameEnc);
            startActivity(intent);

        }
    }

    @Override
    public void responseErro(String operationType, String errorCode, String errorInfo) {
        hideWaitDialog();
        warning(errorInfo);
        pwdInput.setText("");
    }

    @Override
    public void onClick(View v){
        switch (v.getId()){
            case R.id.btnNext:
                // Validation takes two round trips: the salt request here, then the password
                // request in responseSucc once the salt arrives.
                showWaitDialog("");
                saltRequest=new GetHostWebSaltRequest(new GetHostWebSaltResponse(this));
                saltRequest.setToken(token);
                saltRequest.doRequest();
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        // After handleBack the event still goes to super, so the default back behaviour runs too.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            handleBack(flowName);
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * If flowName is null or empty, this screen finishes with a Result whose resCode is CANCLE,
     * serialized with Gson into the result extra. Otherwise the stack is cleared back to the index
     * that getIndexByClassName returns for flowName.
     */
    private void handleBack(String flowName) {
        if (flowName == null || "".equals(flowName)) {
            Intent intent = new Intent();
            Result rs = new Result();
            rs.resCode = Constants.CANCLE;
            rs.resMsg = "返回";
            intent.putExtra("result", new Gson().toJson(rs));
            finishWithResult(intent);
        } else {
            int backSize = ActivityStack.instance().getIndexByClassName(flowName);
            ActivityStack.instance().clearTop(backSize);
        }

    }
}
