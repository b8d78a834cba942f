/*
 * Screen where the user enters a pay password for a withdrawal on a custom keyboard. onCreate sets
 * the layout, builds a CumKeyboardContainer, attaches it to the window and registers this activity
 * for its key-done event. It then calls initViews, which binds the views, gives that keyboard to
 * the password field, fills the title and labels from string resources and attaches a
 * PayPwdInputListener to watch the typed text. The forgot-password action opens ResetPwdActivity.
 */
package com.valnolor.wallet.withdraw;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valnolor.wallet.R;
import com.valnolor.wallet.customview.CEditTextPwd;
import com.valnolor.wallet.customview.CTitle;
import com.valnolor.wallet.password.ResetPwdActivity;
import com.valnolor.wallet.pay.PayBaseActivity;
import com.valnolor.wallet.tools.cmbkeyboard.CumKeyboardContainer;

import unnamed.PayPwdInputListener;

public class WithDrawVerifyPwdActivity extends PayBaseActivity implements CumKeyboardContainer.OnKeyDoneListener {

    /** 确认密码 */
    private Button nextButton;

    /** 标题栏 */
    private CTitle title;
    private TextView payPwdPrompt;
    private CEditTextPwd pwdInput;
    private CumKeyboardContainer keyboardContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.verify_paypassword_activity);
        // The keyboard must exist before initViews runs, because initViews passes it to the
        // password field; reversing the order would pass null.
        keyboardContainer = new CumKeyboardContainer(this);
        keyboardContainer.attachKeyBoardView();
        keyboardContainer.setOnKeyDoneListener(this);
        initViews();
    }

    private void initViews() {
        title = (CTitle) findViewById(R.id.title);
        payPwdPrompt = (TextView) findViewById(R.id.pay_pwd);
        pwdInput = (CEditTextPwd) findViewById(R.id.input_pwd);
        nextButton = (Button) findViewById(R.id.btnNext);

        pwdInput.setmCmbView(keyboardContainer);

        title.setCenterValue(getString(R.string.input_pay_pwd));
        payPwdPrompt.setText(getString(R.string.pay_password));
        pwdInput.setTextHit(getString(R.string.input_pay_pwd_hit));
        nextButton.setText(getString(R.string.btn_ok));

        // Handling of the typed password is left to PayPwdInputListener, which is given this
        // activity.
        pwdInput.addTextWatcher(new PayPwdInputListener(this));

    }

    /**
     * 忘记支付密码
     */
    public void onForgetPwdProblems(View v) {

        // ResetPwdActivity receives a String extra under the key phoneNum.
        Intent intent = new Intent(this, ResetPwdActivity.class);
        intent.putExtra("phoneNum", "phonenum");
        startActivity(intent);
    }

    @Override
    public void onKeyDoneClicked() {

    }
}
