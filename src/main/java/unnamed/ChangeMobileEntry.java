/*
 * Opens the change-mobile flow. entry() saves the flow name, shows a wait dialog and sends an init
 * request with the token. A successful response forwards the flow name, the response data and the
 * token to ChangeMobileActivity. Failures go to showErrorDialog, which shows one of two blocking
 * dialogs whose OK button ends the activity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valnolor.wallet.R;
import com.valnolor.wallet.entry.BaseEntry;
import com.valnolor.wallet.mobile.ChangeMobileActivity;
import com.valnolor.wallet.mobile.model.ChangeMobileInitRequest;
import com.valnolor.wallet.mobile.model.ChangeMobileInitResponse;

public class ChangeMobileEntry extends BaseEntry {
	/**
	 * Kept from entry() because onResponseSucc runs later and needs it for the forward intent.
	 */
	public String flowName;

	@Override
	public void entry(Bundle bundle, Context activity) {
		super.entry(bundle, activity);

		this.activity.showWaitDialog("");

		flowName = bundle.getString("flowName");
		ChangeMobileInitRequest request = new ChangeMobileInitRequest(new ChangeMobileInitResponse(new ResponseCallback()));
		request.setToken(bundle.getString("token"));
		request.request(null);
	}

	@Override
	public void onResponseSucc(String type, Object response, int respCode, String respMsg) {
		activity.hideWaitDialog();
		ChangeMobileInitResponse res = (ChangeMobileInitResponse) response;
		Intent forwardIntent;
		forwardIntent = new Intent(activity, ChangeMobileActivity.class);
		forwardIntent.putExtra("flowName", flowName);
		forwardIntent.putExtra("orderData", res.body.data);
		forwardIntent.putExtra("token", bundle.getString("token"));
		// The result comes back under CHANGEMOBILE.
		this.activity.startActivityForResult(forwardIntent, Constants.CHANGEMOBILE);
	}

	@Override
	public void showErrorDialog(String type, String respCode, String respMsg) {
		this.activity.hideWaitDialog();

		final CommonDialog commonDialog = new CommonDialog(this.activity);
		// Code "666" gets the enterprise-user message with the service contact shown. respCode
		// must be non-null, since equals is called on it.
		if (respCode.equals("666")) {
			commonDialog.setServerVisibility(View.VISIBLE);
			commonDialog.setCanceledOnTouchOutside(false);
			commonDialog.setMessage("企业用户不支持该操作！请联系客服：");
			commonDialog.setOkText("知道了");
			commonDialog.setButtonListener(new ChangeMobileFinishListener(this, commonDialog));

			commonDialog.show();
		}
		else {
			// Any other code shows the server's message with a back button.
			commonDialog.setContent(respMsg);
			commonDialog.setButtonVisibility(View.VISIBLE);
			commonDialog.setButtonListener(new ChangeMobileBackListener(this, commonDialog));

			commonDialog.show();
			commonDialog.centerContent();
			commonDialog.setOkText(activity.getString(R.string.back_to_mer));
			// Neither an outside touch nor the back key closes this dialog, so OK is the only way
			// out, and it finishes the activity.
			commonDialog.setCanceledOnTouchOutside(false);
			commonDialog.setCancelable(false);
		}
	}
}
