/*
 * Sends the SMS verification code for a new mobile number after checking the number typed in the
 * phone field.
 */
package unnamed;

import android.view.View;

import com.valnolor.wallet.R;
import com.valnolor.wallet.customview.SingletonToast;
import com.valnolor.wallet.mobile.ChangeMobileNumberActivity;
import com.valnolor.wallet.mobile.model.ChangeMobileVerifySmsRequest;
import com.valnolor.wallet.mobile.model.ChangeMobileVerifySmsResponse;

public class ChangeMobileSmsClickListener implements View.OnClickListener {

    final ChangeMobileNumberActivity activity;

    public ChangeMobileSmsClickListener(ChangeMobileNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Spaces added by the display formatting are removed before validation, so 138 1234 5678
        // becomes 13812345678.
        String mobileNum = ChangeMobileNumberActivity.getPhoneNumInput(activity).getText().replace(" ", "");
        if (!InputValidator.isValidPhone(mobileNum)) {
            // An invalid number only shows a toast; no request is sent and no countdown starts.
            SingletonToast.getInstance().createToast(activity, activity.getString(R.string.input_phone_invalid), 1).show();
        } else {
            ChangeMobileVerifySmsRequest request = new ChangeMobileVerifySmsRequest(new ChangeMobileVerifySmsResponse(activity));
            request.setToken(ChangeMobileNumberActivity.getToken(activity));
            request.setMobile(ChangeMobileNumberActivity.getPhoneNumInput(activity).getText().trim().replaceAll(" ", ""));
            // The countdown starts right after the request is sent, without waiting for the reply.
            // The reply goes to the response object bound to the activity.
            request.request(null);
            ChangeMobileNumberActivity.getSmsCodeInput(activity).startCountDown();
        }
    }

}
