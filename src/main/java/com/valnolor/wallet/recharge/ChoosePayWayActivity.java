/*
 * Shows the payment methods passed in by the caller's Intent and lets the user pick one. onCreate
 * reads every extra before calling initViews, because the adapter is built from those fields.
 * Clicks on the list and on the close icon go to separate listener classes, which reach the
 * adapter and the default method through the static accessors. On the first layout only, a
 * ChoosePayWayRefreshRunnable is posted to run 200 ms later.
 */
package com.valnolor.wallet.recharge;

import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.valnolor.wallet.R;
import com.valnolor.wallet.comm.App;
import com.valnolor.wallet.pay.PayBaseActivity;
import com.valnolor.wallet.pwd.model.SetInitResponse;

import java.util.ArrayList;

import unnamed.ChoosePayWayCloseListener;
import unnamed.ChoosePayWayItemClickListener;
import unnamed.ChoosePayWayRefreshRunnable;
import unnamed.PayMethodsResponse;
import unnamed.PayWayAdapter;

public class ChoosePayWayActivity extends PayBaseActivity {

	private ListView payWayList;
	private PayWayAdapter adapter;
	private ArrayList<PayMethodsResponse.PayMethod> payMethods;
	private String token;
	private PayMethodsResponse.PayMethod payMethodDefault;
	private ImageView closeImage;
	private PayMethodsResponse.PayerInfo payerInfo;
	private SetInitResponse.Protocol protocol;
	private int position;
	private String flowId;
	private boolean firstShow = true;

	// 供外部监听器访问
	public static PayWayAdapter getAdapter(ChoosePayWayActivity activity) {
		return activity.adapter;
	}

	public static PayMethodsResponse.PayMethod getPayMethodDefault(ChoosePayWayActivity activity) {
		return activity.payMethodDefault;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choose_pay_way_activity);
		payMethods = (ArrayList<PayMethodsResponse.PayMethod>) getIntent().getSerializableExtra("payMethods");
		payMethodDefault = (PayMethodsResponse.PayMethod) getIntent().getSerializableExtra("payMethodDefault");
		token = getIntent().getStringExtra("token");
		payerInfo = (PayMethodsResponse.PayerInfo) getIntent().getSerializableExtra("payerInfo");
		protocol = (SetInitResponse.Protocol) getIntent().getSerializableExtra("protocol");
		// Defaults to 0 when no position is sent, as happens when RechargeActivity opens this
		// screen from its add-card row.
		position = getIntent().getIntExtra("position", 0);
		flowId = getIntent().getStringExtra("flowId");
		initViews();
	}

	private void initViews() {
		payWayList = (ListView) findViewById(R.id.payWayList);
		closeImage = (ImageView) findViewById(R.id.closeImage);

		closeImage.setOnClickListener(new ChoosePayWayCloseListener(this));

		payWayList.setOnItemClickListener(new ChoosePayWayItemClickListener(this));
		ViewGroup.LayoutParams offLp = payWayList.getLayoutParams();
		// Four or more methods get a fixed height of 216 dp converted to pixels, so the list
		// scrolls instead of growing; fewer methods let the list wrap its content.
		if (payMethods.size() >= 4) {
			offLp.height = App.instance().dip2px(216);
			payWayList.setLayoutParams(offLp);
		} else {
			offLp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			payWayList.setLayoutParams(offLp);
		}
		adapter = new PayWayAdapter(this, payMethods, payMethodDefault, token, payerInfo, protocol, position, flowId);
		payWayList.setAdapter(adapter);

		// firstShow makes sure the delayed post is queued only once per activity instance.
		if (firstShow) {
			firstShow = false;
			new Handler().postDelayed(new ChoosePayWayRefreshRunnable(this), 200);
		}
	}
}
