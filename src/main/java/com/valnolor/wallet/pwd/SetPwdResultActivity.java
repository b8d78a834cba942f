/*
 * Shows the success screen after a payment password is set, choosing its text and controls by the
 * flowId extra. The OK button and the back key both finish with a success Result serialized as
 * JSON. For "setPwdAndCard" the OK button is hidden, and SetPwdResultRunnable runs after 2000 ms
 * instead.
 */
package com.valnolor.wallet.pwd;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valnolor.wallet.R;
import com.valnolor.wallet.customview.CTitle;
import com.valnolor.wallet.pay.PayBaseActivity;
import com.valnolor.wallet.pay.model.Result;

import unnamed.Constants;
import unnamed.SetPwdResultRunnable;

/**
 * 设置支付密码结果页面
 */
public class SetPwdResultActivity extends PayBaseActivity implements android.view.View.OnClickListener {

	private String type;
	private String token;
	private String memberType;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.operate_result_succ_activity);
		String flowId = getIntent().getStringExtra("flowId");
		type = getIntent().getStringExtra("type");
		token = getIntent().getStringExtra("token");
		memberType = getIntent().getStringExtra("memberType");
		CTitle mTtitle = (CTitle) findViewById(R.id.title);
		mTtitle.setBtnBackVisable(true);
		// The title back button is shown but not clickable, so the screen is left through OK, the
		// back key or the delayed runnable.
		mTtitle.setBtnLeftClickable(false);
		showResult("success",flowId);
	}

	private void showResult(String resultCode,String flowId) {
		ImageView imageView = (ImageView) findViewById(R.id.resultIcon);
		imageView.setImageResource(R.drawable.succ_icon);
		TextView succInfoTitle = (TextView) findViewById(R.id.succInfoTitle);
		TextView succInfo = (TextView) findViewById(R.id.succInfo);
		Button btnOk = (Button) findViewById(R.id.btnOK);
		LinearLayout succEntrustDeductLay = (LinearLayout) findViewById(R.id.pwdEntrustSuccLayout);
		// Any flowId other than the two named here, including null or "setPwd", gets the plain
		// success layout.
		if ("setPwdAndAccount".equals(flowId)) {
			succInfoTitle.setText("支付密码设置成功！");
			succInfo.setVisibility(View.VISIBLE);
			succInfo.setText("开通账户余额委托扣款功能成功！");
			btnOk.setVisibility(View.VISIBLE);
			btnOk.setOnClickListener(this);
		} else if ("setPwdAndCard".equals(flowId)) {
			succInfoTitle.setText("支付密码设置成功！");
			btnOk.setVisibility(View.GONE);
			succEntrustDeductLay.setVisibility(View.VISIBLE);
			Handler handler = new Handler();
			// This branch has no button, so the screen relies on the runnable to move on.
			handler.postDelayed(new SetPwdResultRunnable(this), 2000);
		} else {
			succInfoTitle.setText("支付密码设置成功！");
			btnOk.setVisibility(View.VISIBLE);
			succInfo.setVisibility(View.GONE);
			succEntrustDeductLay.setVisibility(View.GONE);
			btnOk.setOnClickListener(this);
		}

	}

	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnOK) {
			finishWithResult();
		}
	}
	
	private void finishWithResult(){
		finishWithResult(buildResultIntent());
	}
	
	private Intent buildResultIntent(){
		Intent resultIntent = new Intent();
		Result result = new Result();
		// Carries the success code and a fixed message, serialized as JSON under the "result"
		// extra.
		result.resCode = Constants.SUCCCODE;
		result.resMsg = "支付密码设置成功！";
		Gson gs = new Gson();
		resultIntent.putExtra("result", gs.toJson(result));
		return resultIntent;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean consumed = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishWithResult();
			// Back is consumed and never reaches the default handler, unlike the two other
			// screens, which call super after closing.
			consumed = true;
		} else {
			consumed = super.onKeyDown(keyCode, event);
		}
		return consumed;
	}
}
