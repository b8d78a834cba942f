/*
 * Runnable that finishes the withdraw-card unbind activity with a result. The result is a Result
 * carrying SUCCCODE and a fixed message, serialized to JSON with Gson under the "result" intent
 * extra.
 */
package unnamed;

import android.content.Intent;

import com.google.gson.Gson;
import com.valnolor.wallet.bank.UnBindWithDrawCardActivity;
import com.valnolor.wallet.pay.model.Result;

public class UnBindWithdrawSuccessTask implements Runnable {

    UnBindWithDrawCardActivity activity;

    public UnBindWithdrawSuccessTask(UnBindWithDrawCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent();
        Gson gson = new Gson();
        Result result = new Result();
        result.resCode = Constants.SUCCCODE;
        result.resMsg = "解绑成功!";
        intent.putExtra("result", gson.toJson(result));
        activity.finishWithResult(intent);
    }

}
