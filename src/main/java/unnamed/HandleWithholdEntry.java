/*
 * Starts opening a withholding authorization by sending an init request with the token behind a
 * wait dialog. The response is kept on LoadingActivity when the entry runs from it. The user then
 * either goes to pay-password setup or to OpenEntrustActivity with the order data, token and tag.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valnolor.wallet.LoadingActivity;
import com.valnolor.wallet.entrust.OpenEntrustActivity;
import com.valnolor.wallet.entrust.model.InitRequest;
import com.valnolor.wallet.entrust.model.InitResponse;
import com.valnolor.wallet.entry.BaseEntry;

public class HandleWithholdEntry extends BaseEntry {

    @Override
    public void entry(Bundle bundle, Context activity) {
        super.entry(bundle, activity);

        this.activity.showWaitDialog("");
        InitRequest initRequest = new InitRequest(new InitResponse(new ResponseCallback()));
        initRequest.setToken(bundle.getString("token"));
        initRequest.doRequest();
    }

    @Override
    public void onResponseSucc(String type, Object response, int respCode, String respMsg) {
        activity.hideWaitDialog();

        Intent intent;

        InitResponse initResponse = (InitResponse) response;
        if (this.activity instanceof LoadingActivity) {
            ((LoadingActivity)this.activity).initResponse = initResponse;
        }
        // "N" means no pay password is set. SetPayPwdEntry gets the same bundle, so its token
        // carries over; any other value, including null, opens the entrust screen.
        if ("N".equals(((InitResponse) response).body.data.isSetPayPwd)) {
            new SetPayPwdEntry().entry(bundle, activity);
        } else {
            intent = new Intent(activity, OpenEntrustActivity.class);
            intent.putExtra("orderData", initResponse.body.data);
            intent.putExtra("token", bundle.getString("token"));
            // tag is copied from the incoming bundle and is null if absent there.
            intent.putExtra("tag", bundle.getString("tag"));
            // The result comes back under OPENENTRUSTRREQCODE.
            this.activity.startActivityForResult(intent, Constants.OPENENTRUSTRREQCODE);
        }

    }
}
