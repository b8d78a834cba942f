/*
 * Click handler that asks for a fresh SMS code while a card is being unbound.
 */
package unnamed;

import android.view.View;

import com.valnolor.wallet.bank.UnBindCardActivity;
import com.valnolor.wallet.bank.model.UnbindSmsRequest;
import com.valnolor.wallet.bank.model.UnbindSmsResponse;

/**
 * <strong>重新获取短信验证码监听</strong>
 */

public class UnbindSmsClickListener implements View.OnClickListener {

    UnBindCardActivity activity;

    public UnbindSmsClickListener(UnBindCardActivity activity) {
        this.activity = activity;
    }

    /**
     * Starts the input's resend countdown before a new code is requested.
     */
    public void onClick(View v) {
        UnBindCardActivity.getSmsCodeInput(activity).startCountDown();

        UnbindSmsRequest unbindSmsRequest = new UnbindSmsRequest(new UnbindSmsResponse(activity));
        // Sends the session token and the id of the activity's current card; the reply is handled
        // by an UnbindSmsResponse bound to the same activity.
        unbindSmsRequest.doRequest(UnBindCardActivity.getToken(activity),
                UnBindCardActivity.getCardInfo(activity).cardId);

    }
}
