/*
 * Title-bar back handler for the withdraw result page. Only when the response status is "1" does
 * it finish the activity with a JSON Result carrying Constants.FAILCODE and a failure message; for
 * any other status the tap does nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.valnolor.wallet.pay.model.Result;

class TitleBackListener implements View.OnClickListener {

  final WithDrawResultView page;

  TitleBackListener(WithDrawResultView view) {
    this.page = view;
  }

  @Override
  public void onClick(View v) {
    // Reads page.response, which is set before this listener is attached in the render step.
    if("1".equals(page.response.body.data.status)){
        Intent intent = new Intent();
        Result result = new Result();
        result.resCode = Constants.FAILCODE;
        result.resMsg = "提现失败";
        Gson gson = new Gson();
        intent.putExtra("result", gson.toJson(result));
        page.activity.finishWithResult(intent);
    }
  }
}
