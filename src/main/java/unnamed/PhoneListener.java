/*
 * Relays each change in the phone field's text state to BindCardVerifyPhoneActivity, which alone
 * decides whether next may be enabled.
 */
package unnamed;

import com.valnolor.wallet.bank.BindCardVerifyPhoneActivity;
import com.valnolor.wallet.customview.CEditText;

/**
 * Re-checks BindCardVerifyPhoneActivity's next button after each edit of the phone number.
 */
public class PhoneListener implements CEditText.TextStateListener {

    final BindCardVerifyPhoneActivity activity;

    public PhoneListener(BindCardVerifyPhoneActivity activity) {
        this.activity = activity;
    }

    /**
     * hasText is not read here; the decision is left to updateNextEnabled on every change.
     */
    @Override
    public void onTextStateChanged(boolean hasText) {
        activity.updateNextEnabled();
    }
}
