/*
 * Keeps the next button of ModifyValidatePayPasswordActivity in step with the length of the old
 * pay password. Only the finished text after each edit is read, so the two earlier callbacks stay
 * empty.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.valnolor.wallet.password.ModifyValidatePayPasswordActivity;

public class OldPwdInputListener implements TextWatcher {

    final ModifyValidatePayPasswordActivity activity;

    public OldPwdInputListener(ModifyValidatePayPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Runs after deletions as well as insertions, so shortening the text below the limit disables
     * the button again.
     */
    @Override
    public void afterTextChanged(Editable s) {
        // Next is enabled once the old password reaches 8 characters.
        ModifyValidatePayPasswordActivity.getNextButton(activity).setEnabled(s.length() > 7);
    }
}
