/*
 * Asks for the payment password using a custom keyboard container, to which the password field is
 * bound. A length watcher keeps Next enabled only for 8 to 16 characters. The forgot-password
 * handler opens the reset screen.
 */
package com.valnolor.wallet.withdraw;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import com.valnolor.wallet.R;
import com.valnolor.wallet.customview.CEditTextPwd;
import com.valnolor.wallet.password.ResetPwdActivity;
import com.valnolor.wallet.pay.PayBaseActivity;
import com.valnolor.wallet.tools.cmbkeyboard.CumKeyboardContainer;

/**
 * 
 * Description: 支付密码校验
 *
 */
public class WithDrawVerifyPayPwdActivity extends PayBaseActivity  implements android.view.View.OnClickListener , CumKeyboardContainer.OnKeyDoneListener{

    private CumKeyboardContainer keyboardContainer;//输入密码键盘
    
    private CEditTextPwd pwdInput;//密码输入框
    
    private Button nextButton;//继续下一步
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.verify_paypassword_activity);
		keyboardContainer=new CumKeyboardContainer(this);
		// The keyboard is attached and its done listener set before initViews binds the field to
		// it.
		keyboardContainer.attachKeyBoardView();
		keyboardContainer.setOnKeyDoneListener(this);
		initViews();
	}
	
	private void initViews(){
		nextButton=(Button)findViewById(R.id.btnNext);
		pwdInput=(CEditTextPwd)findViewById(R.id.input_pwd);
		pwdInput.setmCmbView(keyboardContainer);
		pwdInput.addTextWatcher(new PasswordLengthWatcher());
		nextButton.setOnClickListener(this);
	}
	
	class PasswordLengthWatcher implements TextWatcher{

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {		
		}
		@Override
		public void onTextChanged(CharSequence s, int start, int before,int count) {
			
		}
		@Override
		public void afterTextChanged(Editable s) {
			// Both bounds are inclusive: 7 or 17 characters disable Next, while 8 and 16 enable
			// it.
			if(s.toString().length()<8||s.length()>16)
				nextButton.setEnabled(false);
			else
				nextButton.setEnabled(true);				
		}
		
	}

	@Override
	public void onClick(View v) {
		
	}
	
	/**忘记密码*/
	public void onForgetPwdProblems(View view) {

		// This public method taking a View has the shape that a layout onClick attribute calls. It
		// opens ResetPwdActivity with a phoneNum extra.
		Intent i = new Intent(this, ResetPwdActivity.class);
		i.putExtra("phoneNum", "phonenum");
		startActivity(i);
	}

	@Override
	public void onKeyDoneClicked() {
	}


}
