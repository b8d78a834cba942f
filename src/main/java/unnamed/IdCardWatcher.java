/*
 * Attached to the card number field. After every edit it empties the bank name view, sets the
 * saved card BIN result to null and asks the activity to recompute its next button.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.valnolor.wallet.withdraw.WithDrawAddBankCardActivity;

/**
 * A new card number voids the bank found for the last one: WithDrawAddBankCardActivity's bank name
 * and BIN result are cleared and its next button re-checked.
 */
public class IdCardWatcher implements TextWatcher {

    final WithDrawAddBankCardActivity activity;

    public IdCardWatcher(WithDrawAddBankCardActivity activity) {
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
        WithDrawAddBankCardActivity.getBankNameDesView(activity).setText("");
        WithDrawAddBankCardActivity.setCheckCardBin(activity, null);
        // This must run after the clearing above, so that the recheck sees no BIN result and the
        // button reflects the new number.
        WithDrawAddBankCardActivity.callRefreshNextButtonState(activity);
    }
}
