/*
 * Asks for the payment password to confirm unbinding a card. It first fetches a salt with the
 * token, then sends the password with that salt to the unbind-verify endpoint. onCreate builds the
 * custom keyboard and reads the token and phone number from the Intent before initViews sets the
 * title, the labels and the listeners. Leaving with the back key returns a cancel Result as JSON.
 * Two static helpers give code outside the class the cancel path and the next button.
 */
package com.valnolor.wallet.bank;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valnolor.wallet.R;
import com.valnolor.wallet.bank.model.UnBindVerifyPwdRequest;
import com.valnolor.wallet.bank.model.UnBindVerifyPwdResponse;
import com.valnolor.wallet.customview.CEditText;
import com.valnolor.wallet.customview.CTitle;
import com.valnolor.wallet.customview.SingletonToast;
import com.valnolor.wallet.pay.PayBaseActivity;
import com.valnolor.wallet.pay.model.Result;
import com.valnolor.wallet.pwd.model.GetHostWebSaltRequest;
import com.valnolor.wallet.pwd.model.GetHostWebSaltResponse;
import com.valnolor.wallet.tools.cmbkeyboard.CumKeyboardContainer;

import unnamed.ApiPath;
import unnamed.Constants;
import unnamed.FindPasswordEntry;
import unnamed.UnbindVerifyPwdClickListener;
import unnamed.UnbindVerifyPwdSuccessTask;
import unnamed.UnbindVerifyPwdTextListener;

public class UnbindCardVerifyPwdActivity extends PayBaseActivity implements View.OnClickListener,
        CumKeyboardContainer.OnKeyDoneListener {
    private CTitle titleBar;
    private TextView payPwdLabel;
    private CEditText pwdInput;
    private Button nextButton;

    private CumKeyboardContainer keyboardContainer;
    private String token;
    private String phoneNum;
    private String salt;
    private GetHostWebSaltRequest saltRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.verify_paypassword_activity);
        // The keyboard is created before initViews, which attaches it to pwdInput.
        keyboardContainer = new CumKeyboardContainer(this);
        keyboardContainer.attachKeyBoardView();
        keyboardContainer.setOnKeyDoneListener(this);
        token = getIntent().getStringExtra("token");
        phoneNum = getIntent().getStringExtra("phoneNum");
        initViews();
    }

    private void initViews() {
        titleBar = (CTitle)findViewById(R.id.title);
        payPwdLabel = (TextView)findViewById(R.id.pay_pwd);
        pwdInput = (CEditText)findViewById(R.id.input_pwd);
        nextButton = (Button)findViewById(R.id.btnNext);
        nextButton.setText(getString(R.string.btn_ok));
        pwdInput.setmCmbView(keyboardContainer);
        // Both listener objects receive this activity instance. The static helpers below are what
        // reach its private members from outside.
        pwdInput.addTextWatcher(new UnbindVerifyPwdTextListener(this));
        titleBar.setCenterValue(getString(R.string.input_pay_pwd));
        titleBar.setLeftBtnListener(new UnbindVerifyPwdClickListener(this));
        payPwdLabel.setText(getString(R.string.pay_password));
        nextButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only btnNext is handled; other view ids do nothing.
        switch (v.getId()) {
            case R.id.btnNext:
                showWaitDialog("");
                // A new salt request on each tap; the password request is sent only once its
                // success callback arrives.
                saltRequest = new GetHostWebSaltRequest(new GetHostWebSaltResponse(
                        UnbindCardVerifyPwdActivity.this));
                saltRequest.setToken(token);
                saltRequest.doRequest();
                break;
        }
    }

    @Override
    public void responseSucc(String operType, Object object, int code, String msg) {
        // Hidden for every response, then shown again when the verify request follows.
        hideWaitDialog();
        if (ApiPath.GETHOSTWEBSALT.getOperationType().equals(operType)) {
            showWaitDialog("");
            GetHostWebSaltResponse response = (GetHostWebSaltResponse)object;
            salt = response.body.data.salt;
            UnBindVerifyPwdRequest pwdRequest = new UnBindVerifyPwdRequest(
                    new UnBindVerifyPwdResponse(UnbindCardVerifyPwdActivity.this));

            // Sends the field's current text together with the salt just received.
            pwdRequest.doRequest(token, pwdInput.getText(), salt);
        } else if (ApiPath.UNBINDVERIFYPWD.getOperationType().equals(operType)) {
            SingletonToast.getInstance().createToast(getBaseContext(), "解绑成功!", 1000).show();
            // Toast for 1000 ms, then UnbindVerifyPwdSuccessTask runs on a Handler 2000 ms later.
            new Handler().postDelayed(new UnbindVerifyPwdSuccessTask(this), 2000);
        }

    }

    /**
     * 忘记密码
     */
    public void onForgetPwdProblems(View view) {
        Bundle data = new Bundle();
        data.putString("token", token);
        data.putString("className", UnbindCardVerifyPwdActivity.class.getName());
        FindPasswordEntry entry = new FindPasswordEntry();
        entry.entry(data, UnbindCardVerifyPwdActivity.this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first returns the cancel result and then still passes the event to super,
        // so the default back handling also runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnCancelResult();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds a Result with resCode Constants.CANCLE and message 返回, serializes it with Gson and
     * returns it as the result extra through finishWithResult.
     */
    private void returnCancelResult() {
        Intent intent = new Intent();
        Result handleResult = new Result();
        handleResult.resCode = Constants.CANCLE;
        handleResult.resMsg = "返回";
        String jsonResult = new Gson().toJson(handleResult);
        intent.putExtra("result", jsonResult);
        finishWithResult(intent);
    }

    @Override
    public void onKeyDoneClicked() {
    }

    @Override
    public void responseErro(String operType, String errorCode, String errorMsg) {
        // Handles failure of either request: hides the dialog, shows the message and clears the
        // password so it must be retyped.
        hideWaitDialog();
        warning(errorMsg);
        pwdInput.setText("");
    }

    /**
     * Static entry point so code holding only an activity reference can run the private cancel
     * path.
     */
    public static void cancelVerify(UnbindCardVerifyPwdActivity context) {
        context.returnCancelResult();
    }

    /**
     * Gives outside code access to the private nextButton field.
     */
    public static Button getNextButton(UnbindCardVerifyPwdActivity context) {
        return context.nextButton;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Opens the custom keyboard each time the screen resumes, including the first show after
        // onCreate.
        pwdInput.getEditText().showCMBKeyboardWindow();
    }

}
