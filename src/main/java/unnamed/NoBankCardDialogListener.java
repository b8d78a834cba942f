/*
 * OK handler for the no-bank-card dialog. It finishes the choose activity with a Result carrying
 * the CANCLE code and a fixed message, sent as JSON under the "result" intent extra, then
 * dismisses the dialog; Cancel does nothing.
 */
package unnamed;

import android.content.Intent;

import com.google.gson.Gson;
import com.valnolor.wallet.bank.UnBindCardChooseActivity;
import com.valnolor.wallet.pay.model.Result;

/**
 * <strong>无银行卡提示监听</strong>
 */
public class NoBankCardDialogListener implements CommonDialog.ButtonClickListener {

    final UnBindCardChooseActivity activity;

    final CommonDialog dialog;

    public NoBankCardDialogListener(UnBindCardChooseActivity activity, CommonDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void OkClick() {
        Intent intent = new Intent();
        Gson gson = new Gson();
        Result result = new Result();
        result.resCode = Constants.CANCLE;
        result.resMsg = "无银行卡";
        intent.putExtra("result", gson.toJson(result));
        activity.finishWithResult(intent);
        dialog.dismiss();
    }

    @Override
    public void CancelClick() {

    }

}
