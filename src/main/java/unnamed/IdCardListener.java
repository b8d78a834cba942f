/*
 * Links CEditText's text-state callback to BindCardActivity's next button. An empty card number
 * field disables the button and any text enables it, with no check on length or format.
 */
package unnamed;

import com.valnolor.wallet.bank.BindCardActivity;
import com.valnolor.wallet.customview.CEditText;

/**
 * Enables BindCardActivity's next button while the card number field holds text.
 */
public class IdCardListener implements CEditText.TextStateListener {

    final BindCardActivity activity;

    public IdCardListener(BindCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextStateChanged(boolean hasText) {
        BindCardActivity.getNextButton(activity).setEnabled(hasText);
    }
}
