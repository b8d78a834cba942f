/*
 * Starts the bind-card flow. It shows a wait dialog and requests bind data with the bundle's
 * token. On success it either redirects to pay-password setup or opens BindCardActivity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valnolor.wallet.bank.BindCardActivity;
import com.valnolor.wallet.bank.model.BindBankCardRequest;
import com.valnolor.wallet.bank.model.BindBankCardResponse;
import com.valnolor.wallet.entry.BaseEntry;

public class BindCardEntry extends BaseEntry {

    @Override
    public void entry(Bundle bundle, Context activity) {
        super.entry(bundle, activity);
        this.activity.showWaitDialog("");
        BindBankCardRequest request = new BindBankCardRequest(new BindBankCardResponse(new ResponseCallback()));
        request.doRequest(bundle.getString("token"));
    }

    @Override
    public void onResponseSucc(String type, Object response, int respCode, String respMsg) {
        activity.hideWaitDialog();
        BindBankCardResponse res = (BindBankCardResponse)response;
        // "N" means no pay password is set yet. The same bundle is handed to SetPayPwdEntry so the
        // token carries over. Any other value, including null, goes on to binding.
        if ("N".equals(res.body.data.isSetPayPwd)) {
            new SetPayPwdEntry().entry(bundle, activity);
        } else {
            Intent intent = new Intent(activity, BindCardActivity.class);
            intent.putExtra("realName", res.body.data.realNameEnc);
            intent.putExtra("identityCard", res.body.data.certNoEnc);
            intent.putExtra("protocol", res.body.data.protocol);
            // A fixed flow id for single card binding. The realName and identityCard extras carry
            // the response's encrypted fields unchanged.
            intent.putExtra("flowId", "HOST_SINGLE_BINDING_CARD");
            intent.putExtra("token", bundle.getString("token"));
            // The result comes back to the activity under BINDCARDREQCODE.
            activity.startActivityForResult(intent, Constants.BINDCARDREQCODE);
        }

    }
}
