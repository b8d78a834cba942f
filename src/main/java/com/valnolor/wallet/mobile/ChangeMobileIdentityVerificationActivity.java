/*
 * Second step of changing the bound mobile. The user enters an ID number for the displayed real
 * name, and Next fetches an ID card salt. The trimmed number and the salt then go to an identity
 * validation request, and success opens ChangeMobileNumberActivity. Both replies arrive in
 * responseSucc and are told apart by operation type. Back either finishes with a cancel result or
 * unwinds the activity stack to the named flow.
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
import com.valnolor.wallet.customview.CTitle;
import com.valnolor.wallet.mobile.model.MobileValidateIdentityRequest;
import com.valnolor.wallet.mobile.model.MobileValidateIdentityResponse;
import com.valnolor.wallet.password.model.GetSaltRequest;
import com.valnolor.wallet.password.model.GetSaltResponse;
import com.valnolor.wallet.pay.PayBaseActivity;
import com.valnolor.wallet.pay.model.Result;

import unnamed.ActivityStack;
import unnamed.ApiPath;
import unnamed.ChangeMobileIdentityClickListener;
import unnamed.ChangeMobileIdentityTextWatcher;
import unnamed.Constants;

/**
 * Description: 身份验证
 *
 */
public class ChangeMobileIdentityVerificationActivity extends PayBaseActivity implements View.OnClickListener{
    private CTitle titleBar;
    private  TextView trueNameLabel;
    private  CEditText idCodeInput;
    private Button nextButton;
    private  String salt;
    /**
     * Holds the realNameEnc extra, which is shown as-is in the name label.
     */
    private String realName;
    private String token;
    private GetSaltRequest saltRequest;
    /**
     * When it is null or empty, back finishes with a cancel result; otherwise it names the
     * activity to unwind to.
     */
    private String flowName;

    /**
     * These static accessors take the instance as an argument and expose its private state to
     * classes outside this one.
     */
    public static String getFlowName(ChangeMobileIdentityVerificationActivity instance) {
        return instance.flowName;
    }
    public static void exitFlow(ChangeMobileIdentityVerificationActivity instance, String flowName) {
        instance.handleBack(flowName);
    }
    public static CEditText getIdCodeInput(ChangeMobileIdentityVerificationActivity instance) {
        return instance.idCodeInput;
    }
    public static Button getNextButton(ChangeMobileIdentityVerificationActivity instance) {
        return instance.nextButton;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.identity_verification_activity);
        token = getIntent().getStringExtra("token");
        realName = getIntent().getStringExtra("realNameEnc");
        flowName = getIntent().getStringExtra("flowName");
        initViews();

    }

    private void initViews(){
        titleBar=(CTitle) findViewById(R.id.title);
        trueNameLabel=(TextView)findViewById(R.id.trueName);
        idCodeInput=(CEditText)findViewById(R.id.idCode);
        nextButton=(Button)findViewById(R.id.btnNext);

        trueNameLabel.setText(realName);
        nextButton.setOnClickListener(this);
        idCodeInput.setLabel(getString(R.string.id_number), 33.0F);
        titleBar.setLeftBtnListener(new ChangeMobileIdentityClickListener(this));
        // The listener and the text watcher both receive this activity, so they can use the static
        // accessors above.
        idCodeInput.addTextWatcher(new ChangeMobileIdentityTextWatcher(this));
    }
    @Override
    public void responseSucc(String operationType, Object data, int finalTimes, String msg) {
        // Unlike the salt branch in ChangeMobileActivity, the wait dialog is not shown again
        // before the identity request.
        hideWaitDialog();

        if (ApiPath.GETIDCARDSALT.getOperationType().equals(operationType)) {
            salt = ((GetSaltResponse) data).body.data.salt;
            // The ID number is trimmed, so leading or trailing spaces never reach the validation
            // request.
            new MobileValidateIdentityRequest(new MobileValidateIdentityResponse(this)).sendRequest(token,idCodeInput.getText().trim(),salt);
        }else if (ApiPath.MOBILEVALIDATEIDENTITY.getOperationType().equals(operationType)) {
            Intent intent = new Intent(ChangeMobileIdentityVerificationActivity.this, ChangeMobileNumberActivity.class);
            intent.putExtra("token", token);
            // flowName is carried forward so that later screens can unwind to the same starting
            // activity.
            intent.putExtra("flowName",getIntent().getStringExtra("flowName"));
            startActivity(intent);
        }    }



    @Override
    public void onClick(View v){
        switch (v.getId()){
            case R.id.btnNext:
                showWaitDialog("");
                // The reply is expected in responseSucc under GETIDCARDSALT, where it is cast to
                // GetSaltResponse.
                saltRequest = new GetSaltRequest(new GetSaltResponse(this));
                saltRequest.setToken(token);
                saltRequest.request(null);
                break;
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        // The back key runs handleBack, and the event is then still passed to super.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            handleBack(flowName);
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Same logic as in ChangeMobileActivity. A null or empty flowName finishes with a
     * Gson-serialized Result whose resCode is CANCLE. Otherwise the stack is cleared back to the
     * index of the activity named by flowName.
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
