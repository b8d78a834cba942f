/*
 * Starts the set pay-password flow. It shows a wait dialog and sends the init request with the
 * bundle's token; on success it opens the phone step of password setup and waits for a result.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valnolor.wallet.entry.BaseEntry;
import com.valnolor.wallet.pwd.SetPwdPhoneActivity;
import com.valnolor.wallet.pwd.model.SetInitRequest;
import com.valnolor.wallet.pwd.model.SetInitResponse;

public class SetPayPwdEntry extends BaseEntry {

    @Override
    public void entry(Bundle bundle, Context activity) {
        super.entry(bundle, activity);
        // This.activity is the entry's own field rather than the Context parameter, and it is used
        // right after the parent entry call.
        this.activity.showWaitDialog("");
        SetInitRequest request = new SetInitRequest(new SetInitResponse(new ResponseCallback()));
        request.setToken(bundle.getString("token"));
        request.doRequest();
    }

    @Override
    public void onResponseSucc(String url, Object obj, int size, String des) {
        this.activity.hideWaitDialog();
        SetInitResponse response = (SetInitResponse) obj;
        // If the response carries no data, the wait dialog is hidden and no screen opens.
        if (response.body.data != null) {
            /* 跳转至设置支付密码页 */
            Intent intent = new Intent(activity, SetPwdPhoneActivity.class);
            intent.putExtra("token", bundle.getString("token"));
            intent.putExtra("setInit", response.body.data);
            intent.putExtra("type", bundle.getString("type"));
            // The token, the init data and the bundle's type are forwarded, and the result comes
            // back under SETPWDREQCODE.
            activity.startActivityForResult(intent, Constants.SETPWDREQCODE);
        }
    }

}
