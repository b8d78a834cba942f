/*
 * Starts a hosted collect-trade payment. It requests pay methods with the token and type
 * HOST_TRADE behind a wait dialog. It then either forwards to pay-password setup or opens
 * PayActivity with the order data and token.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valnolor.wallet.LoadingActivity;
import com.valnolor.wallet.entry.BaseEntry;
import com.valnolor.wallet.pay.PayActivity;

public class CollectTradeEntry extends BaseEntry {

	@Override
	public void entry(Bundle bundle, Context activity) {
		super.entry(bundle, activity);
		this.activity.showWaitDialog("");
		HostTradeRequest hostTradeRequest = new HostTradeRequest(new PayMethodsResponse(new ResponseCallback()));
		hostTradeRequest.setToken(bundle.getString("token"));
		hostTradeRequest.setType("HOST_TRADE");
		hostTradeRequest.doRequest();
	}

	@Override
	public void onResponseSucc(String type, Object response, int respCode, String respMsg) {
		activity.hideWaitDialog(); 
		
		Intent forwardIntent;
		PayMethodsResponse res = (PayMethodsResponse) response;
		// When launched from LoadingActivity, the response is also stored on that activity's
		// hostingInfo field.
		if (activity instanceof LoadingActivity) {
			((LoadingActivity)activity).hostingInfo = res;
		}
		//判断是否设置支付密码，有则跳转到支付方式，否则设置支付密码
		if ("N".equals(((PayMethodsResponse)response).body.data.isSetPayPwd)) {
			// The same bundle is passed on, so SetPayPwdEntry still has the token.
			new SetPayPwdEntry().entry(bundle, activity);
		} else {
			forwardIntent = new Intent(activity, PayActivity.class);
			forwardIntent.putExtra("orderData", res.body.data);
			forwardIntent.putExtra("token", bundle.getString("token"));
			// The result comes back under PAYRREQCODE.
			this.activity.startActivityForResult(forwardIntent, Constants.PAYRREQCODE);
		}
	}
}
