/*
 * Reports a successful card binding back from the SMS verification screen. run builds a Result
 * with the success code and a success message, serializes it to JSON with Gson under the "result"
 * extra, and hands the intent to the activity's finishWithResult.
 */
package unnamed;

import android.content.Intent;

import com.google.gson.Gson;
import com.valnolor.wallet.bank.BindCardVerifySmsCodeActivity;
import com.valnolor.wallet.pay.model.Result;

public class BindCardVerifySmsCodeSuccessRunnable implements Runnable {
    final BindCardVerifySmsCodeActivity activity;

    public BindCardVerifySmsCodeSuccessRunnable(BindCardVerifySmsCodeActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent();
        Result result = new Result();
        result.resCode = Constants.SUCCCODE;
        result.resMsg = "绑卡成功！";
        intent.putExtra("result", new Gson().toJson(result));
        activity.finishWithResult(intent);
    }
}
