/*
 * Keeps the next button of the identity verification step enabled only while the ID number field
 * holds an 18-character ID that the validator accepts.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.valnolor.wallet.mobile.ChangeMobileIdentityVerificationActivity;

public class ChangeMobileIdentityTextWatcher implements TextWatcher {

    final ChangeMobileIdentityVerificationActivity activity;

    public  ChangeMobileIdentityTextWatcher(ChangeMobileIdentityVerificationActivity activity) {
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
        // The length test on the edited text runs first, so the validator is called only at
        // exactly 18 characters. The validator reads the ID field's text, not s.
        if (s.length() == 18
                && InputValidator.isValidIdCard(ChangeMobileIdentityVerificationActivity.getIdCodeInput(activity).getText())) {
            ChangeMobileIdentityVerificationActivity.getNextButton(activity).setEnabled(true);
        } else {
            ChangeMobileIdentityVerificationActivity.getNextButton(activity).setEnabled(false);
        }
    }
}
