/*
 * Starts the transfer flow. It shows a wait dialog and sends the init request with the bundle's
 * token; when the reply arrives, it opens the transfer screen and waits for a result.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valnolor.wallet.entry.BaseEntry;
import com.valnolor.wallet.transfer.TransferActivity;
import com.valnolor.wallet.transfer.model.InitRequest;
import com.valnolor.wallet.transfer.model.InitResponse;

public class TransferEntry extends BaseEntry {

    @Override
    public void entry(Bundle bundle, Context activity) {
        super.entry(bundle, activity);
        this.activity.showWaitDialog("");
        InitRequest request = new InitRequest(new InitResponse(new ResponseCallback()));
        request.setToken(bundle.getString("token"));
        request.doRequest();
    }

    @Override
    public void onResponseSucc(String url, Object obj, int size, String des) {
        this.activity.hideWaitDialog();
        InitResponse response = (InitResponse) obj;
        /* 跳转至转账页 */
        Intent intent = new Intent(activity, TransferActivity.class);
        // The reply's data is passed as orderData together with the original token, and the result
        // comes back under TRANSFERREQCODE.
        intent.putExtra("orderData", response.body.data);
        intent.putExtra("token", bundle.getString("token"));
        activity.startActivityForResult(intent, Constants.TRANSFERREQCODE);
    }

}
