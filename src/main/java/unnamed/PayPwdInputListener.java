/*
 * Gates a screen's next button on the length of the pay password typed into it. Any activity whose
 * layout has a btnNext can use it.
 */
package unnamed;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

import com.valnolor.wallet.R;

/**
 * Watches a pay password typed on the secure keyboard (ResetPayPassWordActivity,
 * WithDrawVerifyPwdActivity): the screen's btnNext is enabled once it reaches 8 characters.
 */
public class PayPwdInputListener implements TextWatcher {

    /**
     * Any Activity may be passed, but afterTextChanged casts the view under R.id.btnNext to
     * Button, so its layout must hold a Button with that id.
     */
    final Activity activity;

    public PayPwdInputListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * length() > 7 means 8 or more characters: 7 leaves the button disabled, and 8 enables it.
     */
    @Override
    public void afterTextChanged(Editable s) {
        ((Button) activity.findViewById(R.id.btnNext)).setEnabled(s.length() > 7);
    }
}
