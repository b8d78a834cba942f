/*
 * Handles the finish button on the submitted withdraw result. It builds a Result with
 * Constants.SUCCCODE and a fixed submitted message, puts its Gson JSON under the "result" extra,
 * and passes the intent to the page's activity through finishWithResult.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.valnolor.wallet.pay.model.Result;

class SubmitSuccessListener implements View.OnClickListener {

    final WithDrawResultView page;

    SubmitSuccessListener(WithDrawResultView view) {
        this.page = view;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        Result result = new Result();
        result.resCode = Constants.SUCCCODE;
        result.resMsg = "提交成功";
        Gson gson = new Gson();
        intent.putExtra("result", gson.toJson(result));
        page.activity.finishWithResult(intent);
    }
}
