/*
 * Handles the button shown for a failed withdrawal. It builds a Result with Constants.SUCCCODE and
 * a fixed failure message, serializes it to JSON with Gson under the "result" extra, and passes
 * the intent to the result page's activity through finishWithResult.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.valnolor.wallet.pay.model.Result;

class FailureBackListener implements View.OnClickListener {
    final WithDrawResultView page;

    FailureBackListener(WithDrawResultView view) {
        this.page = view;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        Result result = new Result();
        result.resCode = Constants.SUCCCODE;
        result.resMsg = "提现失败";
        Gson gson = new Gson();
        intent.putExtra("result", gson.toJson(result));
        page.activity.finishWithResult(intent);
    }
}
