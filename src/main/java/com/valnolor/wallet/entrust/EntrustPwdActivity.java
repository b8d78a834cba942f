/*
 * Password confirmation screen for granting or revoking a withholding authorization. The password
 * is typed on a custom keyboard, and Next is enabled from eight characters. Next first fetches a
 * salt with GetHostWebSaltRequest; when it arrives, responseSucc sends either an AuthorityRequest
 * (grant, flowId "handle_withhold_authority") or a RelieveRequest (any other flowId). The final
 * response opens OperateResultActivity with a result view. An error clears the password and
 * reopens the keyboard.
 */
package com.valnolor.wallet.entrust;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valnolor.wallet.R;
import com.valnolor.wallet.customview.CEditTextPwd;
import com.valnolor.wallet.customview.CTitle;
import com.valnolor.wallet.customview.SingletonToast;
import com.valnolor.wallet.entrust.model.AuthorityRequest;
import com.valnolor.wallet.entrust.model.AuthorityResponse;
import com.valnolor.wallet.entrust.model.RelieveRequest;
import com.valnolor.wallet.entrust.model.RelieveResponse;
import com.valnolor.wallet.pay.OperateResultActivity;
import com.valnolor.wallet.pay.PayBaseActivity;
import com.valnolor.wallet.pwd.model.GetHostWebSaltRequest;
import com.valnolor.wallet.pwd.model.GetHostWebSaltResponse;
import com.valnolor.wallet.tools.cmbkeyboard.CumKeyboardContainer;

import unnamed.ApiPath;
import unnamed.EntrustPwdCloseListener;
import unnamed.FindPasswordEntry;
import unnamed.RelieveResultView;
import unnamed.ResultPage;

/**
 * 支付、解除委托扣款
 */

public class EntrustPwdActivity extends PayBaseActivity implements View.OnClickListener, CumKeyboardContainer.OnKeyDoneListener
{


    private CEditTextPwd pwdEdit;

    private TextView forgetPwdText;

    private Button nextButton;

    private String token;

    private String authType;

    private String authId;

    private CumKeyboardContainer keyboardContainer;

    /**
     * quota, dayQuota and cardId are used only by the grant request, while authId is used only by
     * the revoke request.
     */
    private String flowId,quota,dayQuota,cardId;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.entrust_pwd_activity);
        authType=getIntent().getStringExtra("authType");
        token=getIntent().getStringExtra("token");
        flowId=getIntent().getStringExtra("flowId");
        quota=getIntent().getStringExtra("quota");
        dayQuota=getIntent().getStringExtra("dayQuota");
        cardId=getIntent().getStringExtra("cardId");
        authId=getIntent().getStringExtra("authId");
        // initViews must run before bindTitleBar here, and both rely on the layout set just above.
        initViews();
        bindTitleBar();
    }

    private void bindTitleBar()
    {
        CTitle title = (CTitle) findViewById(R.id.title);
        title.setLeftBtnListener(new EntrustPwdCloseListener(this));
    }

    /**
     * 初始化视图
     */
    private void initViews()
    {
        // The custom keyboard container is created and attached before pwdEdit is linked to it, so
        // the field has a keyboard to open.
        this.keyboardContainer = new CumKeyboardContainer(this);
        this.keyboardContainer.attachKeyBoardView();
        this.keyboardContainer.setOnKeyDoneListener(this);
        pwdEdit = (CEditTextPwd) findViewById(R.id.pwdEdit);
        pwdEdit.setmCmbView(keyboardContainer);
        pwdEdit.addTextWatcher(new PwdWatcher());

        forgetPwdText = (TextView) findViewById(R.id.forgetPwd);
        forgetPwdText.setOnClickListener(this);

        nextButton = (Button) findViewById(R.id.btnNext);
        nextButton.setOnClickListener(this);
    }

    private void updateNextButton()
    {
        // Enables Next from eight characters on, so seven characters keep it disabled.
        if (pwdEdit.getText().length()> 7)
        {
            nextButton.setEnabled(true);
        }
        else
        {
            nextButton.setEnabled(false);
        }
    }

    @Override
    public void onClick(View view)
    {
        if (view.getId()==R.id.btnNext)
        {
            // The wait dialog covers the whole chain, from the salt request through the grant or
            // revoke request, and is hidden only at the final response or an error.
            showWaitDialog("");
            GetHostWebSaltRequest getHostWebSalt = new GetHostWebSaltRequest(new GetHostWebSaltResponse(this));
            getHostWebSalt.setToken(token);
            getHostWebSalt.doRequest();
        }
        else if (view.getId()==R.id.forgetPwd)
        {
            FindPasswordEntry entry = new FindPasswordEntry();
            Bundle data = new Bundle();
            data.putString("token",token);
            data.putString("tag","WITH_HOLD_PROTOCOL");
            data.putString("className",EntrustPwdActivity.class.getName());
            entry.entry(data,EntrustPwdActivity.this);

        }
    }

    @Override
    public void responseSucc(String operateType, Object body, int source, String errorMsg)
    {
        super.responseSucc(operateType, body, source, errorMsg);
        if (ApiPath.GETHOSTWEBSALT.getOperationType().equals(operateType))
        {
            GetHostWebSaltResponse response = (GetHostWebSaltResponse) body;
            String mSalt = response.body.data.salt;
            // The salt fetched just before is sent along with the typed password in either
            // request.
            if("handle_withhold_authority".equals(flowId)){
                AuthorityRequest authority = new AuthorityRequest(new AuthorityResponse(this));
                authority.setToken(token);
                authority.setSalt(mSalt);
                authority.setPayPwd(pwdEdit.getText());
                authority.setQuota(quota);
                authority.setDayQuota(dayQuota);
                authority.setCardId(cardId);
                authority.doRequest();
            }else{
                RelieveRequest relieve = new RelieveRequest(new RelieveResponse(this));
                relieve.setAuthType(authType);
                relieve.setToken(token);
                relieve.setSalt(mSalt);
                relieve.setPayPwd(pwdEdit.getText());
                relieve.setAuthId(authId);
                relieve.doRequest();
            }
        }
        else if (ApiPath.AUTHORITY.getOperationType().equals(operateType))
        {
            hideWaitDialog();
            AuthorityResponse body1 = (AuthorityResponse) body;
            Intent intent = new Intent(EntrustPwdActivity.this, OperateResultActivity.class);
            intent.putExtra("operateResult", ResultPage.class.getName());
            intent.putExtra("operateResultData",body1);
            intent.putExtra("authType",authType);
            startActivity(intent);
        }
        else if(ApiPath.RELIEVE.getOperationType().equals(operateType))
        {
            hideWaitDialog();
            RelieveResponse body1 = (RelieveResponse) body;
            // Only status "0" opens the revoke result page; any other status shows a bottom toast
            // and stays on this screen.
            if("0".equals(body1.body.data.status)){
                Intent intent = new Intent(EntrustPwdActivity.this, OperateResultActivity.class);
                intent.putExtra("operateResult", RelieveResultView.class.getName());
                intent.putExtra("operateResultData",body1);
                startActivity(intent);
            }else {
                // A length of 1 equals Toast.LENGTH_LONG; this duration holds only when the shared
                // toast is built fresh for this context.
                SingletonToast.getInstance().createBottomToast(getBaseContext(),"操作失败！",1).show();
            }
        }
    }

    @Override
    public void responseErro(String operateType, String errorMsg,final String errorCode)
    {
        super.responseErro(operateType, errorMsg,errorCode);
        hideWaitDialog();
        // Clearing the field also disables Next through PwdWatcher, so the user must re-enter a
        // full password.
        pwdEdit.setText("");
        pwdEdit.getEditText().showCMBKeyboardWindow();
    }

    public class PwdWatcher implements TextWatcher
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

    @Override
    public void onKeyDoneClicked()
    {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reopens the custom keyboard each time the screen resumes, including the return from the
        // forgot-password flow.
        pwdEdit.getEditText().showCMBKeyboardWindow();
    }
}
