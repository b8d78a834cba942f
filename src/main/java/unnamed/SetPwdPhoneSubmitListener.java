/*
 * Submit handler for the phone step. It checks the typed number when one is needed, starts the SMS
 * countdowns, and sends a SetHostSmsRequest whose response goes to a SetHostSmsResponse built with
 * the activity. The number is sent with its spaces removed, undoing the grouping added by
 * PhoneNumberTextWatcher.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.valnolor.wallet.customview.SingletonToast;
import com.valnolor.wallet.pwd.SetPwdPhoneActivity;
import com.valnolor.wallet.pwd.model.SetHostSmsRequest;
import com.valnolor.wallet.pwd.model.SetHostSmsResponse;

public class SetPwdPhoneSubmitListener implements View.OnClickListener {

    final SetPwdPhoneActivity activity;

    public SetPwdPhoneSubmitListener(SetPwdPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // && binds tighter than ||. Validation therefore runs for member type 1, or for type 2
        // only when the activity has no mobile on record.
        if ("1".equals(SetPwdPhoneActivity.getMemberType(activity))
                || "2".equals(SetPwdPhoneActivity.getMemberType(activity))
                && SetPwdPhoneActivity.getMobile(activity) == null){
            // 手机号格式校验
            if (SetPwdPhoneActivity.getPhoneInput(activity).getText().trim().length() == 0) {
                SingletonToast.getInstance().createBottomToast(
                        activity.getBaseContext(),
                        "请输入手机号！",
                        Toast.LENGTH_LONG
                ).show();
                return;
            }
            // Spaces are removed before counting, so 123 4567 8901 counts as 11 digits. Anything
            // shorter than 11 fails here, before InputValidator is asked.
            if (SetPwdPhoneActivity.getPhoneInput(activity).getText().replaceAll(" ","").trim().length() < 11) {
                SingletonToast.getInstance().createBottomToast(
                        activity.getBaseContext(),
                        "手机号码格式错误！",
                        Toast.LENGTH_LONG
                ).show();
                return;
            }
            if (!InputValidator.isValidPhone(SetPwdPhoneActivity.getPhoneInput(activity).getText().replaceAll(" ", "").trim())) {
                SingletonToast.getInstance().createBottomToast(
                        activity.getBaseContext(),
                        "手机号码格式错误！",
                        Toast.LENGTH_LONG
                ).show();
                return;
            }
        }

        // The SMS input's resend countdown starts before the request is sent.
        SetPwdPhoneActivity.getSmsInput(activity).startCountDown();

        SetHostSmsRequest hostSmsRequest = new SetHostSmsRequest(new SetHostSmsResponse(activity));
        hostSmsRequest.setToken(SetPwdPhoneActivity.getToken(activity));

        // A type 2 member whose mobile is already known sends an empty newMobile. Every other case
        // sends the typed number without spaces, including type 1 members.
        if ("2".equals(SetPwdPhoneActivity.getMemberType(activity))){
            if (SetPwdPhoneActivity.getMobile(activity) != null){
                hostSmsRequest.setNewMobile("");
            }else {
                hostSmsRequest.setNewMobile(SetPwdPhoneActivity.getPhoneInput(activity).getText().replace(" ", ""));
            }
            hostSmsRequest.doRequest();
        }else {
            hostSmsRequest.setNewMobile(SetPwdPhoneActivity.getPhoneInput(activity).getText().replace(" ", ""));
            hostSmsRequest.doRequest();
        }

        // The second countdown starts only while SMS sending is enabled. Disabling it afterwards
        // stops a repeat tap from restarting that countdown.
        if (SetPwdPhoneActivity.isSmsEnabled(activity)) {
            SetPwdPhoneActivity.startCountDownFor(activity);
            SetPwdPhoneActivity.setSmsEnabled(activity, false);
        }

    }
}
