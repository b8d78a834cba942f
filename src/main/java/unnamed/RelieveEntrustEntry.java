/*
 * Starts cancelling a withholding authorization by sending a relieve-init request with the token
 * behind a wait dialog. It then either redirects to pay-password setup or opens
 * CloseEntrustActivity with the response data and token, waiting under CLOSEENTRUSTRREQCODE.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valnolor.wallet.LoadingActivity;
import com.valnolor.wallet.entrust.CloseEntrustActivity;
import com.valnolor.wallet.entrust.model.RelieveInitRequest;
import com.valnolor.wallet.entrust.model.RelieveInitResponse;
import com.valnolor.wallet.entry.BaseEntry;

public class RelieveEntrustEntry extends BaseEntry {

    @Override
    public void entry(Bundle bundle, Context activity) {
        super.entry(bundle, activity);

        this.activity.showWaitDialog("");
        RelieveInitRequest relieveInitRequest = new RelieveInitRequest(new RelieveInitResponse(new ResponseCallback()));
        relieveInitRequest.setToken(bundle.getString("token"));
        relieveInitRequest.doRequest();
    }

    @Override
    public void onResponseSucc(String type, Object response, int respCode, String respMsg) {
        activity.hideWaitDialog();

        Intent intent;
        RelieveInitResponse initResponse = (RelieveInitResponse)response;
        // The response is kept on the LoadingActivity field when the entry runs from that
        // activity.
        if (this.activity instanceof LoadingActivity) {
            ((LoadingActivity) this.activity).relieveInitResponse = initResponse;
        }
        // "N" means no pay password is set yet, and the same bundle is passed on so SetPayPwdEntry
        // sees the token. Other values, including null, continue to the closing screen.
        if ("N".equals(initResponse.body.data.isSetPayPwd)) {
            new SetPayPwdEntry().entry(bundle, activity);
        } else {
            intent = new Intent(activity, CloseEntrustActivity.class);
            intent.putExtra("orderData", initResponse.body.data);
            intent.putExtra("token", bundle.getString("token"));
            this.activity.startActivityForResult(intent, Constants.CLOSEENTRUSTRREQCODE);
        }

    }
}
