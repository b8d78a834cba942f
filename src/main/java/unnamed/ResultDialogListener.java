/*
 * Dialog callbacks that end a pay screen with a message. Pressing OK dismisses the dialog, then
 * finishes the activity with a Result whose resCode is 1003 and whose resMsg is the constructor's
 * message. The Result is serialized with Gson under the "result" extra.
 */
package unnamed;

import android.content.Intent;

import com.google.gson.Gson;
import com.valnolor.wallet.pay.PayBaseActivity;
import com.valnolor.wallet.pay.model.Result;

public class ResultDialogListener implements CommonDialog.ButtonClickListener {
    final PayBaseActivity activity;
    final CommonDialog dialog;
    final String message;

    public ResultDialogListener(PayBaseActivity activity, CommonDialog dialog, String message) {
        this.activity = activity;
        this.dialog = dialog;
        this.message = message;
    }

    @Override
    public void OkClick() {
        dialog.dismiss();
        Intent intent = new Intent();
        Result result = new Result();
        result.resCode = 1003;
        result.resMsg = message;
        intent.putExtra("result", new Gson().toJson(result));
        activity.finishWithResult(intent);
    }

    @Override
    public void CancelClick() {

    }
}
