/*
 * Handles the OK button of a pay result dialog. It dismisses the dialog and builds a Result with
 * resCode 1003 and the given message. It returns that Result as JSON in the "result" extra with
 * RESULT_OK, finishes the activity, and then tells the activity that payment has ended.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.valnolor.wallet.LoadingActivity;
import com.valnolor.wallet.pay.model.Result;

public class PayResultDialogListener implements CommonDialog.ButtonClickListener {

    final LoadingActivity activity;
    final CommonDialog dialog;
    final String resultMessage;

    public PayResultDialogListener(LoadingActivity activity, CommonDialog dialog, String resultMessage) {
        this.activity = activity;
        this.dialog = dialog;
        this.resultMessage = resultMessage;
    }

    @Override
    public void OkClick() {
        dialog.dismiss();
        Intent intent = new Intent();
        Result result = new Result();
        result.resCode = 1003;
        result.resMsg = resultMessage;
        intent.putExtra("result", new Gson().toJson(result));
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
        activity.notifyPayEnd();

    }

    @Override
    public void CancelClick() {
    }
}
