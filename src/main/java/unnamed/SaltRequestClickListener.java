/*
 * Shows a wait dialog, then sends a salt request with operation type PAY. A GetSaltResponse bound
 * to the password activity receives the reply. The wait dialog is shown before the request so it
 * covers the whole round trip.
 */
package unnamed;

import android.view.View;

import com.valnolor.raltator.login.model.GetSaltRequest;
import com.valnolor.raltator.login.model.GetSaltResponse;
import com.valnolor.raltator.relateaccount.RelateAccountPwdActivity;

public class SaltRequestClickListener implements View.OnClickListener {
    final RelateAccountPwdActivity activity;

    public SaltRequestClickListener(RelateAccountPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showWaitDialog("");
        GetSaltRequest saltRequest = new GetSaltRequest(new GetSaltResponse(activity));
        saltRequest.setOperType("PAY");
        saltRequest.request("");
    }
}
