/*
 * Back handler for the reset pay-password screen. It finishes the screen with a cancel Result,
 * serialized by Gson under the result extra with a fixed message.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.valnolor.wallet.password.ResetPayPassWordActivity;
import com.valnolor.wallet.pay.model.Result;

public class ResetPayPwdBackListener implements View.OnClickListener {

    final ResetPayPassWordActivity activity;

    public ResetPayPwdBackListener(ResetPayPassWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        Result result = new Result();
        result.resCode = Constants.CANCLE;
        result.resMsg = "返回";
        intent.putExtra("result", new Gson().toJson(result));
        activity.finishWithResult(intent);
    }

}
