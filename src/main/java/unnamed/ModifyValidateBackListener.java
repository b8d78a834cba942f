/*
 * Back-button handler for the modify pay-password validation screen. It finishes the screen with a
 * cancel Result, serialized to JSON by Gson under the result extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.valnolor.wallet.password.ModifyValidatePayPasswordActivity;
import com.valnolor.wallet.pay.model.Result;

public class ModifyValidateBackListener implements View.OnClickListener {

    final ModifyValidatePayPasswordActivity activity;

    public ModifyValidateBackListener(ModifyValidatePayPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        Result result = new Result();
        // Callers reading the result extra receive the cancel code in resCode rather than the
        // success code.
        result.resCode = Constants.CANCLE;
        result.resMsg = "返回";
        intent.putExtra("result", new Gson().toJson(result));
        activity.finishWithResult(intent);
    }

}
