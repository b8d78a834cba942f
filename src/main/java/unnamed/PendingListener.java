/*
 * Handles the button on the in-process withdraw result. It builds a Result with Constants.SUCCCODE
 * and a fixed pending message, puts its Gson JSON under the "result" extra, and finishes the
 * page's activity with that intent.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.valnolor.wallet.pay.model.Result;

class PendingListener implements View.OnClickListener {

  final WithDrawResultView page;

  PendingListener(WithDrawResultView view) {
    this.page = view;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent();
    Result result = new Result();
    result.resCode = Constants.SUCCCODE;
    result.resMsg = "订单处理中";
    Gson gson = new Gson();
    intent.putExtra("result", gson.toJson(result));
    page.activity.finishWithResult(intent);
  }
}
