/*
 * Starts the recharge flow. entry sends a create_hosting_deposit trade request with the bundle's
 * token. On success the flow either moves to setting a pay password or opens RechargeActivity with
 * the returned order data.
 */
package com.valnolor.wallet.entry;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valnolor.wallet.LoadingActivity;
import com.valnolor.wallet.recharge.RechargeActivity;

import unnamed.Constants;
import unnamed.HostTradeRequest;
import unnamed.PayMethodsResponse;
import unnamed.SetPayPwdEntry;

public class RechargeEntry extends BaseEntry {
    @Override
    public void entry(Bundle bundle, Context context) {
        super.entry(bundle, context);
        activity.showWaitDialog("");

        // The response wraps a ResponseCallback, so success arrives in onResponseSucc below and
        // errors go to the inherited dialog.
        HostTradeRequest request=new HostTradeRequest(new PayMethodsResponse(new ResponseCallback()));
        request.setToken(bundle.getString("token"));
        request.setType("create_hosting_deposit");
        request.doRequest();
    }

    @Override
    public void onResponseSucc(String operationType, Object data, int finalTimes, String msg) {
        activity.hideWaitDialog();
        PayMethodsResponse rs= (PayMethodsResponse) data;
        // Only a LoadingActivity keeps the response in hostingInfo; other hosts skip this step.
        if(activity instanceof LoadingActivity) {
            ((LoadingActivity) activity).hostingInfo=rs;
        }
        // Only the exact string N diverts to SetPayPwdEntry; any other value, including null, goes
        // on to recharge.
        if ("N".equals(rs.body.data.isSetPayPwd)) {
            new SetPayPwdEntry().entry(bundle,activity);
            return;
        }
        Intent intent = new Intent(activity, RechargeActivity.class);
        intent.putExtra("orderData", rs.body.data);
        intent.putExtra("token", bundle.getString("token"));
        // The host activity receives RECHARGERREQCODE as the request code when the result comes
        // back.
        activity.startActivityForResult(intent, Constants.RECHARGERREQCODE);
    }
}
