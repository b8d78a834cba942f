/*
 * Watches the new password field of FindSetPayPwdActivity and sets that screen's next button on
 * every edit. The other two TextWatcher callbacks are empty.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.valnolor.wallet.password.FindSetPayPwdActivity;

public class FindPwdInputListener implements TextWatcher {

    final FindSetPayPwdActivity activity;

    public FindPwdInputListener(FindSetPayPwdActivity activity) {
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
        // Next is enabled once the new password reaches 8 characters; the rest is checked on click.
        FindSetPayPwdActivity.getNextButton(activity).setEnabled(s.length() > 7);
    }
}
