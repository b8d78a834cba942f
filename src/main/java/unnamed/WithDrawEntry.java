/*
 * Starts the withdrawal flow. It shows a wait dialog and requests the user's bank card info with
 * the bundle's token. Depending on whether any card is on file, it opens either the add-card
 * screen or the withdrawal screen and waits for a result.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valnolor.wallet.entry.BaseEntry;
import com.valnolor.wallet.withdraw.WithDrawActivity;
import com.valnolor.wallet.withdraw.WithDrawAddBankCardActivity;
import com.valnolor.wallet.withdraw.model.BankCardInfoRequest;
import com.valnolor.wallet.withdraw.model.BankCardInfoResponse;

/**
 * 提现Entry类
 */
public class WithDrawEntry extends BaseEntry {

    @Override
    public void entry(Bundle bundle, Context activity) {
        super.entry(bundle, activity);
        this.activity.showWaitDialog("");
        // The second request argument is passed as null.
        new BankCardInfoRequest(new BankCardInfoResponse(new ResponseCallback())).request(bundle.getString("token"), null);
    }


    @Override
    public void onResponseSucc(String url, Object obj, int size, String des) {
        this.activity.hideWaitDialog();
        BankCardInfoResponse response = (BankCardInfoResponse) obj;
        Intent intent;
        // A null or empty card list, for example zero cards, opens the add-card screen with only
        // the token.
        if (response.body.data.bankCardInfos == null || response.body.data.bankCardInfos.size() == 0) {
            intent = new Intent(activity, WithDrawAddBankCardActivity.class);
            intent.putExtra("token", bundle.getString("token"));
            activity.startActivityForResult(intent, Constants.WITHDRAW_REQCODE);
        } else {
            // With at least one card, the withdrawal screen receives the full card data as
            // orderData along with the token.
            intent = new Intent(activity, WithDrawActivity.class);
            intent.putExtra("orderData", response.body.data);
            intent.putExtra("token", bundle.getString("token"));
            // Each branch uses its own request code constant.
            activity.startActivityForResult(intent, Constants.WITHDEAWREQCODE);
        }
    }
}
