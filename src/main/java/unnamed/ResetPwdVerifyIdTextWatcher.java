/*
 * Keeps the next button of the reset-password ID step enabled only while the ID field holds an
 * 18-character ID that the validator accepts.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.valnolor.wallet.password.ResetPwdVerifyIdActivity;

public class ResetPwdVerifyIdTextWatcher implements TextWatcher {

    final ResetPwdVerifyIdActivity activity;

    public ResetPwdVerifyIdTextWatcher(ResetPwdVerifyIdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The length test short-circuits, so validation runs only at exactly 18 characters. The
        // validator reads the ID field's text rather than s.
        if (s.length() == 18 &&
                InputValidator.isValidIdCard(ResetPwdVerifyIdActivity.getIdCodeEditText(activity).getText())) {
            ResetPwdVerifyIdActivity.getNextButton(activity).setEnabled(true);
        } else {
            ResetPwdVerifyIdActivity.getNextButton(activity).setEnabled(false);
        }
    }
}
