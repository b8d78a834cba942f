/*
 * Length check for the pay password on the unbind-card screen: each finished edit re-enables or
 * disables the activity's next button through its static getNextButton accessor.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.valnolor.wallet.bank.UnbindCardVerifyPwdActivity;

/**
 * Enables UnbindCardVerifyPwdActivity's next button once the pay password reaches 8 characters.
 */
public class UnbindVerifyPwdTextListener implements TextWatcher {

    final UnbindCardVerifyPwdActivity activity;

    public UnbindVerifyPwdTextListener(UnbindCardVerifyPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Greater than 7 means at least 8 characters; deleting back to 7 disables the button
        // again.
        UnbindCardVerifyPwdActivity.getNextButton(activity).setEnabled(s.length() > 7);
    }
}
