/*
 * Click handler that flips a CEditTextPwd between hidden and visible password input, then redraws
 * its toggle.
 */
package unnamed;

import android.view.View;

import com.valnolor.wallet.customview.CEditTextPwd;

public class PasswordToggleClickListener implements View.OnClickListener {

	final CEditTextPwd editText;

		public PasswordToggleClickListener(CEditTextPwd editText) {
			this.editText = editText;
		}

		@Override public void onClick(View view) {
			CEditTextPwd.setPasswordHidden(editText, !CEditTextPwd.isPasswordHidden(editText));
			// The flag is read again after the flip, so a field that has just become hidden gets
			// textPassword.
			if (CEditTextPwd.isPasswordHidden(editText)) {
				editText.setInputType("textPassword");
			} else {
				editText.setInputType("visible_password");
			}
			editText.updateToggle();
		}
	}
