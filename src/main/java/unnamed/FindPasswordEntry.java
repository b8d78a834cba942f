/*
 * Starts pay-password recovery by showing a wait dialog and sending an init request with the
 * token. On success, memberType "1" opens ResetPwdActivity with the masked mobile and encrypted
 * real name. memberType "2" shows a dialog saying the operation is not supported for enterprise
 * users. Error code "666" also gets a dialog; any other error only closes the wait dialog.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valnolor.wallet.entry.BaseEntry;
import com.valnolor.wallet.mobile.model.FindInitRequest;
import com.valnolor.wallet.mobile.model.FindInitResponse;
import com.valnolor.wallet.password.ResetPwdActivity;

public class FindPasswordEntry extends BaseEntry {
    /**
     * The last init data received, set in onResponseSucc.
     */
    private FindInitResponse.FindInit findInit;

    @Override
    public void entry(Bundle bundle, Context activity) {
        super.entry(bundle, activity);
        this.activity.showWaitDialog("");
        FindInitRequest init = new FindInitRequest(new FindInitResponse(new ResponseCallback()));
        init.doRequest(bundle.getString("token"));
    }

    @Override
    public void onResponseSucc(String type, Object response, int respCode, String respMsg) {
        activity.hideWaitDialog();

        // Responses of any other operation type are ignored once the wait dialog is closed.
        if (ApiPath.FINDPWDINIT.getOperationType()
                .equals(type)) {
            findInit = ((FindInitResponse) response).body.data;
            // Member types other than "1" and "2" produce neither a screen nor a dialog.
            if ("1".equals(findInit.memberType)) {
                Intent intent = new Intent(activity, ResetPwdActivity.class);
                intent.putExtra("token", bundle.getString("token"));
                // className is passed through unchanged from the incoming bundle.
                intent.putExtra("className", bundle.getString("className"));
                intent.putExtra("maskMobile", findInit.maskMobile);
                intent.putExtra("realNameEnc", findInit.realNameEnc);
                // The result comes back under FINDPWDREQCODE.
                activity.startActivityForResult(intent, Constants.FINDPWDREQCODE);
            } else if ("2".equals(findInit.memberType)) {
                //企业用户不支持找回支付密码
                final CommonDialog commonDialog = new CommonDialog(activity);
                commonDialog.setServerVisibility(View.VISIBLE);
                commonDialog.setCanceledOnTouchOutside(false);
                commonDialog.setMessage("企业用户不支持该操作！请联系客服:");
                commonDialog.setOkText("知道了");
                commonDialog.setButtonListener(new FindPasswordDialogListener(this, commonDialog));
                commonDialog.show();

            }
        }
    }

    @Override
    public void showErrorDialog(String type, String respCode, String respMsg) {
        activity.hideWaitDialog();
        // respCode must be non-null. Errors other than 666 get no visible feedback from this
        // method.
        if(respCode.equals("666")){
            final CommonDialog commonDialog = new CommonDialog(activity);
            commonDialog.setServerVisibility(View.VISIBLE);
            commonDialog.setOkText("知道了");

            commonDialog.setButtonListener(new FindPasswordErrorListener(this, commonDialog));
            commonDialog.show();

        }
    }

}
