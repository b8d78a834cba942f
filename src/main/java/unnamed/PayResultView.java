/*
 * Shows a recharge result screen after a result response arrives, and returns a JSON result to the
 * caller when the user leaves it. attach stores the activity and shows a wait dialog. Each of
 * onSuccess, onFailure and onProcessing inflates the result layout, keeps the response, reads its
 * status and fills the views. Status "0" is shown as success, "1" as failure and anything else as
 * processing, and finishWithResult maps the same three cases to a message. attach must run before
 * any callback, because the callbacks use the stored activity.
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

public class PayResultView implements ResultView {
	protected PayBaseActivity activity;
	private ViewStub resultStub;
	private MResultResponse response;

	// 供按钮监听器调用，返回结果并关闭页面
	static void deliverResult(PayResultView view, String status) {
		// Static entry point that lets listener classes in the package reach the private
		// finishWithResult.
		view.finishWithResult(status);
	}

	@Override
	public void attach(PayBaseActivity activity, String status) {
		this.activity = activity;
		// The wait dialog stays up until showStatus hides it once a callback has arrived.
		this.activity.showWaitDialog("");
	}

	private void showResult(Object data) {
		// The cast assumes every callback passes an MResultResponse, and the calling callback
		// reads its status from this field straight afterwards.
		response = (MResultResponse) data;
		resultStub = (ViewStub) activity.findViewById(R.id.container);
		// The layout must be set before the stub is made visible, because a ViewStub inflates its
		// layout when first shown. The views looked up in showStatus exist only after that.
		resultStub.setLayoutResource(R.layout.operate_result_succ_activity);
		resultStub.setVisibility(View.VISIBLE);

		CTitle title = (CTitle) activity.findViewById(R.id.title);
		title.setBtnBackVisable(true);
		title.setBtnLeftClickable(false);
	}

	private void showStatus(String status) {
		activity.hideWaitDialog();

		final ImageView resultIcon = (ImageView) activity.findViewById(R.id.resultIcon);
		final TextView succInfoTitle = (TextView) activity.findViewById(R.id.succInfoTitle);
		final TextView succInfo = (TextView) activity.findViewById(R.id.succInfo);
		Button btnOK = (Button) activity.findViewById(R.id.btnOK);
		LinearLayout pwdEntrustSuccLayout = (LinearLayout) activity.findViewById(R.id.pwdEntrustSuccLayout);
		LinearLayout btnLayout = (LinearLayout) activity.findViewById(R.id.btnLayout);
		Button btnLeft = (Button) activity.findViewById(R.id.btnLeft);
		Button btnRight = (Button) activity.findViewById(R.id.btnRight);

		// Status is compared as a string. Null, or any value other than "0" and "1", falls to the
		// processing branch, so "2" shows the process icon.
		if ("0".equals(status)) {
			resultIcon.setImageResource(R.drawable.succ_icon);
			succInfoTitle.setText("充值成功！");
			succInfo.setVisibility(View.GONE);
			btnOK.setVisibility(View.VISIBLE);
			btnOK.setText(activity.getString(R.string.comlete));
			btnOK.setOnClickListener(new OkClickListener(this, status));
		}
		else if ("1".equals(status)) {
			resultIcon.setImageResource(R.drawable.fail_icon);
			succInfoTitle.setText("充值失败，请稍后再试！");
			succInfo.setText("客服热线：" + "400-000-0000");
			succInfo.setVisibility(View.VISIBLE);

			btnOK.setVisibility(View.VISIBLE);
			// Each branch hides only some layouts, and the rest keep the visibility the inflated
			// layout gives them.
			btnLayout.setVisibility(View.GONE);
			btnOK.setText(activity.getString(R.string.btn_back));
			btnOK.setOnClickListener(new RetryClickListener(this, status));
		}
		else {
			resultIcon.setImageResource(R.drawable.process_icon);
			succInfoTitle.setText("订单处理中！");
			succInfo.setText("请返回查看订单最终状态！");

			btnOK.setVisibility(View.VISIBLE);
			btnOK.setText(activity.getString(R.string.btn_back));
			succInfo.setVisibility(View.VISIBLE);
			pwdEntrustSuccLayout.setVisibility(View.GONE);
			btnOK.setOnClickListener(new BackClickListener(this, status));
		}

	}

	private void finishWithResult(String status) {
		Intent intent = new Intent();
		Result result = new Result();
		// resCode gets the same constant in every case, so the outcome is carried only in resMsg.
		result.resCode = Constants.SUCCCODE;
		if ("0".equals(status)) {
			result.resMsg = "充值成功";
		}
		else if ("1".equals(status)) {
			result.resMsg = "充值失败";
		}
		else {
			result.resMsg = "订单处理中！请返回查看订单最终状态！";
		}

		Gson gson = new Gson();
		String str = gson.toJson(result);
		// The caller receives the Result as a JSON string under the "result" extra.
		intent.putExtra("result", str);
		activity.finishWithResult(intent);
	}

	@Override
	public void onSuccess(Object data) {
		showResult(data);
		// showResult must run first because it sets response, which is dereferenced here. A null
		// body or data would throw.
		String status = response.body.data.status;
		showStatus(status);
	}

	@Override
	public void onFailure(Object data) {
		// Takes the same path as onSuccess, so the screen shown depends on the status inside data,
		// not on which callback ran.
		showResult(data);
		String status = response.body.data.status;
		showStatus(status);
	}

	@Override
	public void onProcessing(Object data) {
		showResult(data);
		String status = response.body.data.status;
		showStatus(status);
	}

	@Override
	public boolean needsConfirm() {
		return false;
	}

	@Override
	public String getStatus(String remark, Object data, int resCode, String resMsg) {
		// Only data is used: the status is read straight from the response, and the other
		// arguments are ignored.
		String status = ((MResultResponse) data).body.data.status;
		return status;
	}
}
