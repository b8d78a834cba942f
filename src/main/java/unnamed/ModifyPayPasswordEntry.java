/*
 * Starts a pay-password change without any network call. entry() opens
 * ModifyValidatePayPasswordActivity with the token and waits for its result under
 * MODIFYPWDREQCODE, which is why onResponseSucc is empty.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valnolor.wallet.entry.BaseEntry;
import com.valnolor.wallet.password.ModifyValidatePayPasswordActivity;

public class ModifyPayPasswordEntry extends BaseEntry {

    @Override
    public void entry(Bundle bundle, final Context activity) {
        super.entry(bundle, activity);
        Intent forwardIntent = new Intent(this.activity, ModifyValidatePayPasswordActivity.class);
        forwardIntent.putExtra("token", bundle.getString("token"));
        this.activity.startActivityForResult(forwardIntent, Constants.MODIFYPWDREQCODE);
    }

    @Override
    public void onResponseSucc(String type, Object response, int respCode, String respMsg) {

    }
}
