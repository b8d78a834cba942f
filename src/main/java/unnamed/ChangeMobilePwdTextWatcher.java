/*
 * Watches the pay password field of ChangeMobileActivity and sets that screen's next button after
 * every edit. Only afterTextChanged does any work.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.valnolor.wallet.mobile.ChangeMobileActivity;

public class ChangeMobilePwdTextWatcher implements TextWatcher {

    final ChangeMobileActivity activity;

    public ChangeMobilePwdTextWatcher(ChangeMobileActivity activity) {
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
        // Next is enabled once the pay password reaches 8 characters.
        ChangeMobileActivity.getNextButton(activity).setEnabled(s.length() > 7);
    }
}
