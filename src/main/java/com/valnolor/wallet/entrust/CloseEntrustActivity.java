/*
 * Screen that revokes a withholding (entrust) authorization by SMS verification. onCreate reads
 * the authorization (orderData) and token from the Intent and shows the masked phone number and
 * limits. The user requests an SMS code, which starts a countdown and sends a
 * RelieveHostSMSRequest, then types the code; Next is enabled from six characters. Next sends a
 * RelieveVerifyCodeRequest; on success EntrustPwdActivity is started for password confirmation,
 * and its return finishes this screen. Back returns a cancel result, and the phone-change link
 * starts a separate flow whose result updates the masked number.
 */
package com.valnolor.wallet.entrust;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valnolor.wallet.R;
import com.valnolor.wallet.customview.CEditText;
import com.valnolor.wallet.customview.CEditTextSMS;
import com.valnolor.wallet.customview.CTitle;
import com.valnolor.wallet.entrust.model.RelieveHostSMSRequest;
import com.valnolor.wallet.entrust.model.RelieveHostSMSResponse;
import com.valnolor.wallet.entrust.model.RelieveInitResponse;
import com.valnolor.wallet.entrust.model.RelieveVerifyCodeRequest;
import com.valnolor.wallet.entrust.model.RelieveVerifyCodeResponse;
import com.valnolor.wallet.pay.PayBaseActivity;
import com.valnolor.wallet.pay.model.Result;

import unnamed.ApiPath;
import unnamed.ChangeMobileEntry;
import unnamed.CloseEntrustClickListener;
import unnamed.CloseEntrustConfirmListener;
import unnamed.Constants;

/**
 * 解除委托扣款权限init
 */

public class CloseEntrustActivity extends PayBaseActivity implements View.OnClickListener
{


    private CEditTextSMS smsInput;

    private CEditText phoneNumInput;

    private TextView entrustWayText;

    private TextView singleOrderText;

    private TextView dayTotalText;

    private TextView valnoLorDesText;

    private TextView phoneChangeDesText;

    private Button nextButton;

    private Button smsButton;

    private RelieveInitResponse.RelieveInit orderData;

    /**
     * Request code used for EntrustPwdActivity, which onActivityResult matches to finish this
     * screen.
     */
    private int requestCodeEntrustPwd=20002;


    private String token;

    /**
     * Static bridges that let the outside listener classes reach the private cancel result and SMS
     * request.
     */
    public static Intent getCancelIntent(CloseEntrustActivity activity)
    {
        return activity.buildCancelResult();
    }

    public static void requestSmsCodeFor(CloseEntrustActivity activity)
    {
        activity.requestSmsCode();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.close_entrust_activity);
        // fillDetails and both network requests dereference orderData and its authInfo, so the
        // Intent must carry this extra.
        orderData = (RelieveInitResponse.RelieveInit) getIntent().getSerializableExtra("orderData");
        token=getIntent().getStringExtra("token");
        bindTitleBar();
        initViews();
        fillDetails();
    }

    private void bindTitleBar()
    {
        CTitle title = (CTitle) findViewById(R.id.title);
        title.setLeftBtnListener(new CloseEntrustClickListener(this));
    }

    /**
     * 构造取消时的返回结果
     * @return
     */
    private Intent buildCancelResult()
    {
        Intent intent = new Intent();
        Result result = new Result();
        // The caller receives this Result as JSON under the "result" extra, with the cancel code
        // and a user-cancel message.
        result.resCode = Constants.CANCLE;
        result.resMsg = "用户取消操作！";
        intent.putExtra("result", new Gson().toJson(result));
        return intent;
    }

    /**
     * 初始化
     */
    private void initViews()
    {
        smsInput = (CEditTextSMS) findViewById(R.id.smsNo);
        nextButton = (Button) findViewById(R.id.btnNext);
        nextButton.setOnClickListener(this);
        // The SMS button is a child of the CEditTextSMS widget, so it is looked up inside smsInput
        // rather than in the activity layout.
        smsButton=(Button) smsInput.findViewById(R.id.rightBtn);
        smsButton.setText("获取验证码");
        smsButton.setGravity(Gravity.CENTER);
        smsInput.setRightCountDownColor(0xFF00A0E8);
        smsInput.setRightNormalColor(0xFF00A0E8);
        smsInput.setLabel("验证码", 20.0F);
        smsInput.addTextWatcher(new SmsCodeWatcher());
        smsButton.setTextAppearance(getBaseContext(), R.style.font_green_15);
        smsButton.setOnClickListener(new CloseEntrustConfirmListener(this));
        phoneNumInput = (CEditText)findViewById(R.id.phoneNum);
        phoneNumInput.setEditable(false);
        entrustWayText = (TextView)findViewById(R.id.entrustWay);
        singleOrderText= (TextView)findViewById(R.id.singleOrder);
        dayTotalText=(TextView)findViewById(R.id.dayTotal);
        valnoLorDesText=(TextView)findViewById(R.id.valnoLorDes);
        phoneChangeDesText=(TextView)findViewById(R.id.phoneChangeDes);
        phoneChangeDesText.setOnClickListener(this);
    }

    /**
     * 填充页面数据
     */
    private void fillDetails()
    {
        phoneNumInput.setText(orderData.verifyMobileMask);
        entrustWayText.setText(orderData.authInfo.authTypeDesc);
        // "++" marks an unlimited amount and shows 无限额; any other value gets a yuan suffix, so
        // "500" becomes "500元".
        if(!"++".equals(orderData.authInfo.singleLimit)){
            singleOrderText.setText(orderData.authInfo.singleLimit+"元");
        }else{
            singleOrderText.setText("无限额");
        }
        if(!"++".equals(orderData.authInfo.dayLimit)){
            dayTotalText.setText(orderData.authInfo.dayLimit+"元");
        }else{
            dayTotalText.setText("无限额");
        }

    }

    private void updateNextButton()
    {
        // Enables Next from six characters on, so a five-character code keeps it disabled.
        if (this.smsInput.getText().length()> 5)
        {
            nextButton.setEnabled(true);
        }
        else
        {
            nextButton.setEnabled(false);
        }
    }

    public class SmsCodeWatcher implements TextWatcher
    {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {

        }

        @Override
        public void afterTextChanged(Editable s)
        {
            updateNextButton();
        }
    }

    /**
     * 请求短信
     */
    private void requestSmsCode()
    {
        // The countdown starts before the request is sent, so it runs even when the request later
        // fails.
        smsInput.startCountDown();
        RelieveHostSMSRequest RequestSMS=new RelieveHostSMSRequest(new RelieveHostSMSResponse(this));
        RequestSMS.setToken(token);
        RequestSMS.setAuthType(orderData.authInfo.authType);
        RequestSMS.setAuthId(orderData.authInfo.authId);
        RequestSMS.doRequest();

    }

    @Override
    public void onClick(View view)
    {

        if(view.getId()==R.id.btnNext)
        {
            // The wait dialog stays up until responseSucc hides it.
            showWaitDialog("");
            RelieveVerifyCodeRequest relive = new RelieveVerifyCodeRequest(new RelieveVerifyCodeResponse(this));
            relive.setToken(token);
            relive.setAuthType(orderData.authInfo.authType);
            relive.setVerifyCode(smsInput.getText().trim());
            relive.setAuthId(orderData.authInfo.authId);
            relive.doRequest();
        }
        else if (view.getId() == R.id.phoneChangeDes) {
            ChangeMobileEntry entry = new ChangeMobileEntry();
            Bundle data = new Bundle();
            // Passes this class name as flowName, along with the token, to the phone-change flow.
            data.putString("flowName",CloseEntrustActivity.class.getName());
            data.putString("token",token);
            entry.entry(data,CloseEntrustActivity.this);
        }
    }

    @Override
    public void responseSucc(String operateType, Object body, int source, String errorMsg)
    {
        // Hides the wait dialog before any branch, so both SMS and verify responses clear it.
        hideWaitDialog();
        super.responseSucc(operateType, body, source, errorMsg);
        if(ApiPath.RELIEVEHOSTSMS.getOperationType().equals(operateType))
       {
            RelieveHostSMSResponse response=(RelieveHostSMSResponse)body;
        }
        else if(ApiPath.RELIEVEVERIFYCODE.getOperationType().equals(operateType))
       {
           RelieveVerifyCodeResponse response=(RelieveVerifyCodeResponse)body;
           // The flowId "relieve_withhold_authority" is not "handle_withhold_authority", so
           // EntrustPwdActivity takes its revoke (RelieveRequest) branch.
           Intent intent=new Intent(CloseEntrustActivity.this,EntrustPwdActivity.class);
           intent.putExtra("flowId","relieve_withhold_authority");
           intent.putExtra("token",token);
           intent.putExtra("authType", orderData.authInfo.authType);
           intent.putExtra("authId",orderData.authInfo.authId);
           startActivityForResult(intent,requestCodeEntrustPwd);
        }
    }

    /**
     * 重写物理返回键事件
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if(keyCode== KeyEvent.KEYCODE_BACK)
        {
            // Delivers the cancel result and then still passes the key to the superclass.
            finishWithResult(buildCancelResult());
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode,int resultCode,Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==Constants.CHANGEMOBILE)
        {
            if(resultCode== Activity.RESULT_OK)
            {
                String phoneNum=data.getStringExtra("phoneNum");
                // Keeps the first two and last characters with seven asterisks between them, so
                // "12345678901" shows as "12*******1".
                phoneNumInput.setText(phoneNum.substring(0, 2) + "*******"+ phoneNum.substring(10));
            }
        }
        else if(requestCode==requestCodeEntrustPwd)
        {
            // Finishes whatever result code the password screen returned.
            finish();
        }

    }

}
