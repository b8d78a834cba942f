/*
 * Ends the find-and-set pay-password screen after the password is set. How it leaves depends on
 * the caller class name stored on the activity.
 */
package unnamed;

import android.content.Intent;

import com.google.gson.Gson;
import com.valnolor.wallet.password.FindSetPayPwdActivity;
import com.valnolor.wallet.password.ModifyValidatePayPasswordActivity;
import com.valnolor.wallet.pay.model.Result;

public class FindSetPayPwdResultRunnable implements Runnable {

    final FindSetPayPwdActivity activity;

    public FindSetPayPwdResultRunnable(FindSetPayPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A null or empty caller name falls to the last branch, which returns a success Result to
        // the starting screen.
        if (null != FindSetPayPwdActivity.getClassName(activity) && !("").equals(FindSetPayPwdActivity.getClassName(activity))) {
            if (!FindSetPayPwdActivity.getClassName(activity).equals(ModifyValidatePayPasswordActivity.class.getName())) {
                // For any caller other than ModifyValidatePayPasswordActivity,
                // ActivityStack.clearTop is applied at that caller's index instead of returning a
                // result. That one caller gets the same success Result as the empty case.
                int index = ActivityStack.instance().getIndexByClassName(FindSetPayPwdActivity.getClassName(activity));
                ActivityStack.instance().clearTop(index);
            } else {
                Intent intent = new Intent();
                Result result = new Result();
                result.resCode = Constants.SUCCCODE;
                result.resMsg = "支付密码设置成功！";
                intent.putExtra("result", new Gson().toJson(result));
                activity.finishWithResult(intent);
            }
        } else {
            Intent intent = new Intent();
            Result result = new Result();
            result.resCode = Constants.SUCCCODE;
            result.resMsg = "支付密码设置成功！";
            intent.putExtra("result", new Gson().toJson(result));
            activity.finishWithResult(intent);
        }
    }

}
