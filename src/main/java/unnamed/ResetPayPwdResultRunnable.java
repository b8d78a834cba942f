/*
 * When run, finishes the reset pay-password screen with a success Result, serialized by Gson into
 * the result extra.
 */
package unnamed;

import android.content.Intent;

import com.google.gson.Gson;
import com.valnolor.wallet.password.ResetPayPassWordActivity;
import com.valnolor.wallet.pay.model.Result;

public class ResetPayPwdResultRunnable implements Runnable {

    final ResetPayPassWordActivity activity;

    public ResetPayPwdResultRunnable(ResetPayPassWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent();
        Result result = new Result();
        result.resCode = Constants.SUCCCODE;
        result.resMsg = "支付密码修改成功！";
        intent.putExtra("result", new Gson().toJson(result));
        activity.finishWithResult(intent);
    }

}
