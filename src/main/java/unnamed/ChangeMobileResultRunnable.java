/*
 * Finishes the mobile-number change screen when run.
 */
package unnamed;

import android.content.Intent;

import com.google.gson.Gson;
import com.valnolor.wallet.mobile.ChangeMobileNumberActivity;
import com.valnolor.wallet.pay.model.Result;

public class ChangeMobileResultRunnable implements Runnable {

    final ChangeMobileNumberActivity activity;

    public ChangeMobileResultRunnable(ChangeMobileNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // With no flow name, whether null or empty, the screen returns a success Result as JSON
        // under the result extra. Inside a named flow, the activity's own finish routine runs
        // instead.
        if (null == ChangeMobileNumberActivity.getFlowName(activity) || ("").equals(ChangeMobileNumberActivity.getFlowName(activity))) {
            Intent intent = new Intent();
            Result result = new Result();
            result.resCode = Constants.SUCCCODE;
            result.resMsg = "手机号变更成功！";
            intent.putExtra("result", new Gson().toJson(result));
            activity.finishWithResult(intent);
        } else {
            ChangeMobileNumberActivity.callFinishWithResult(activity);
        }
    }

}
