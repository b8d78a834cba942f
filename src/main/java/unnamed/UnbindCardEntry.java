/*
 * Starts the card-unbinding flow. It shows a wait dialog and requests unbind data with the
 * bundle's token, then routes on the reply. Users without a pay password are sent to the set
 * pay-password flow. Member type 1 opens the card choice screen, and member type 2 gets a blocking
 * dialog.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valnolor.wallet.bank.UnBindCardChooseActivity;
import com.valnolor.wallet.bank.model.UnBindBankCardRequest;
import com.valnolor.wallet.bank.model.UnBindBankCardResponse;
import com.valnolor.wallet.entry.BaseEntry;

/**
 * 解绑卡Entry类
 */
public class UnbindCardEntry extends BaseEntry {

    /**
     * @param bundle 传参
     */
    @Override
    public void entry(Bundle bundle, Context activity) {
        super.entry(bundle, activity);
        this.activity.showWaitDialog("");
        // The token from the bundle is passed straight to request().
        new UnBindBankCardRequest(new UnBindBankCardResponse(new ResponseCallback())).request(bundle.getString("token"));
    }

    @Override
    public void onResponseSucc(String url, Object obj, int size, String des) {
        this.activity.hideWaitDialog();
        UnBindBankCardResponse response = (UnBindBankCardResponse) obj;
		/* 如果未设置支付密码，跳转支付密码设置流程 */
        if ("N".equals(response.body.data.isSetPayPwd)) {
            // The same bundle and activity are reused, and the return skips the member-type
            // checks.
            new SetPayPwdEntry().entry(bundle, activity);
            return;
        }
        /* 个人用户界面展示 */
        if ("1".equals(response.body.data.memberType)) {
            /* 跳转至解绑卡选择页 */
            Intent intent = new Intent(this.activity, UnBindCardChooseActivity.class);
            // The whole response data goes as orderData along with the token, and the result comes
            // back under UNBINDCARDREQCODE.
            intent.putExtra("orderData", response.body.data);
            intent.putExtra("token", bundle.getString("token"));
            this.activity.startActivityForResult(intent, Constants.UNBINDCARDREQCODE);
        } else if ("2".equals(response.body.data.memberType)) {
            CommonDialog dialog = new CommonDialog(activity);
            // The dialog cannot be dismissed by touching outside it, so its OK button, which also
            // finishes the activity, is the way out.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContent("企业用户不支持该操作！");
            dialog.setOkText("确认");
            dialog.setButtonListener(new UnbindCardDialogListener(this, dialog));
            dialog.show();
            dialog.centerContent();
        }
    }

}
