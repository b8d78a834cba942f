/*
 * On a click from the detail screen, builds and shows a dialog offering the customer-service phone
 * number. Its one button is the OK button relabelled 取消 (cancel), and
 * ServiceCallDialogCancelListener dismisses the dialog when it is pressed.
 */
package unnamed;

import android.view.View;

import com.valnolor.wallet.R;
import com.valnolor.raltator.customview.CWDialog;
import com.valnolor.raltator.relateaccount.RelateDetailActivity;

public class ServiceCallDialogListener implements View.OnClickListener {
    final RelateDetailActivity activity;

    public ServiceCallDialogListener(RelateDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CWDialog callPhoneDialog = new CWDialog(activity);
        callPhoneDialog.setTitle(activity.getString(R.string.call_custom_phone));
        callPhoneDialog.setSinaServer("400-000-0001");
        callPhoneDialog.setBtnOkTxt("取消");
        callPhoneDialog.setClickDialogListener(new ServiceCallDialogCancelListener(this, callPhoneDialog));
        callPhoneDialog.show();
    }
}
