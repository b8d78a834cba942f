/*
 * Shows the outcome of a transfer and reports it back to the caller. attach must run first,
 * because every later step reaches views through the stored activity. onSuccess, onFailure and
 * onProcessing do the same thing. Each casts the payload to MResultResponse, inflates the result
 * layout into a ViewStub, and picks icon, text and button from body.data.status alone: "0" is
 * success, "1" is failure and anything else is processing. The button's listener carries that
 * status to returnResultToCaller, which finishes the activity with a Gson-encoded Result.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valnolor.wallet.R;
import com.valnolor.wallet.customview.CTitle;
import com.valnolor.wallet.pay.PayBaseActivity;
import com.valnolor.wallet.pay.model.MResultResponse;
import com.valnolor.wallet.pay.model.Result;

public class ResultPresenter implements ResultView  {
	/**
	 * Set only by attach; it is null until then.
	 */
	protected PayBaseActivity activity;
	private MResultResponse response;
	private ViewStub resultContainer;
	@Override
	public void attach(PayBaseActivity activity, String savedString) {
		this.activity=activity;
	}

	/**
	 * Shared by all three outcome callbacks. The object must be an MResultResponse, or the cast
	 * throws ClassCastException.
	 */
	private void bindResponse(Object o)
	{
		response=(MResultResponse)o;
		resultContainer = (ViewStub)activity.findViewById(R.id.container);
		// The layout must be set before the stub is made visible, because making it visible is
		// what inflates it.
		resultContainer.setLayoutResource(R.layout.operate_result_succ_activity);
		resultContainer.setVisibility(View.VISIBLE);
	
		CTitle titleBar = (CTitle)activity.findViewById(R.id.title);
		titleBar.setBtnBackVisable(true);
		titleBar.setBtnLeftClickable(false);	
	}
	
	@Override
	public boolean needsConfirm() {
		return false;
	}

	@Override
	public String getStatus(String logid, Object o, int orderNo, final String orderId) {
		MResultResponse result=(MResultResponse)o;
		return result.body.data.status;
	}
	
	
	@Override
	public void onSuccess(Object o) {
		bindResponse(o);
		showResultByStatus(response.body.data.status);
	}

	/**
	 * Must run after bindResponse, since the views looked up here exist only once the stub has
	 * been inflated.
	 */
	private   void showResultByStatus(String status){
		ImageView resultIcon = (ImageView)activity.findViewById(R.id.resultIcon);
		resultIcon.setImageResource(R.drawable.succ_icon);
		TextView succInfoTitle = (TextView)activity.findViewById(R.id.succInfoTitle);
		TextView succInfo = (TextView)activity.findViewById(R.id.succInfo);
		Button btnOK = (Button)activity.findViewById(R.id.btnOK);
		LinearLayout btnLayout = (LinearLayout)activity.findViewById(R.id.btnLayout);
		Button btnLeft = (Button)activity.findViewById(R.id.btnLeft);
		Button btnRight = (Button)activity.findViewById(R.id.btnRight);
		if("0".equals(status)){
			resultIcon.setImageResource(R.drawable.succ_icon);
			btnOK.setVisibility(View.VISIBLE);
			btnLayout.setVisibility(View.GONE);
			succInfoTitle.setText("转账成功！");
			btnOK.setText(activity.getString(R.string.comlete));
			btnOK.setOnClickListener(new ResultSuccessClickListener(this,status));
		}else if("1".equals(status)){
			resultIcon.setImageResource(R.drawable.fail_icon);
			succInfoTitle.setText("转账失败，重新操作！");
			succInfo.setText("客服热线：400-555-0199");
			succInfo.setVisibility(View.VISIBLE);
			btnOK.setVisibility(View.VISIBLE);
			btnLayout.setVisibility(View.GONE);
			btnOK.setText(activity.getString(R.string.btn_back));
			btnOK.setOnClickListener(new FailureClickListener(this,status));
		}else{
			resultIcon.setImageResource(R.drawable.process_icon);
			succInfoTitle.setText("您的转账申请已提交成功！");
			succInfo.setText("请返回商户页面确认订单最终状态！");
			btnOK.setVisibility(View.VISIBLE);
			btnOK.setText(activity.getString(R.string.comlete));
			btnOK.setOnClickListener(new ResultProcessingClickListener(this,status));
		}
	}
	
	void returnResultToCaller(String status){
		Intent intent = new Intent();
		Result orderResultObj = new Result();
		// The result code is the same for every status; only resMsg tells the caller the outcome.
		// For example, status "1" yields resMsg "转账失败".
		orderResultObj.resCode = Constants.SUCCCODE;
		if("0".equals(status)){
			orderResultObj.resMsg="转账成功";
		}else if("1".equals(status)){
			orderResultObj.resMsg="转账失败";
		}else{
			orderResultObj.resMsg="您的转账申请已提交成功处理中";
		}
		// Serialized to JSON under the "result" key, so the receiver must parse it back into a
		// Result.
		String orderResult = new Gson().toJson(orderResultObj);
		intent.putExtra("result", orderResult);
		activity.finishWithResult(intent);
	}
	
	@Override
	public void onFailure(Object o) {
		bindResponse(o);
		showResultByStatus(response.body.data.status);
	}

	@Override
	public void onProcessing(Object o) {
		bindResponse(o);
		showResultByStatus(response.body.data.status);
	}


}
