/*
 * Shows the outcome of an operation by loading a ResultView class named in the operateResult extra
 * and feeding it the result data. The handler is attached with the authType extra, else flowId,
 * else an empty string. It then reads a status from operateResultData at once, or, when it needs
 * confirmation, leaves dispatching to responseSucc. Status "1" goes to onFailure and "0" to
 * onSuccess. Status "2" gets a delayed retry that ends in onProcessing.
 */
package com.valnolor.wallet.pay;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.Toast;

import com.valnolor.wallet.R;
import com.valnolor.wallet.customview.SingletonToast;

import unnamed.OperateResultRunnable;
import unnamed.ResultView;

/**
 * 将业务请求结果重定向到具体的页面
 */
public class OperateResultActivity extends PayBaseActivity {

	private ResultView resultHandler;
	/**
	 * Starts at 1 and is compared with 3 in dispatchByCode, so status "2" is retried while the
	 * count is 1 or 2 and turns into onProcessing at 3.
	 */
	private int retryCount;
	private String authType;
	private String flowId;

	{
		retryCount = 1;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.operate_result_activity);
		String operateResult = getIntent().getStringExtra("operateResult");
		resultHandler = createHandler(operateResult);
		authType = this.getIntent().getStringExtra("authType");
		flowId = this.getIntent().getStringExtra("flowId");
		dispatchResult();
	}

	/**
	 * Static entry points for OperateResultRunnable: dispatch the result again, then count the
	 * retry.
	 */
	public static void dispatchResult(OperateResultActivity activity) {
		activity.dispatchResult();
	}

	public static void nextRetry(OperateResultActivity activity) {
		activity.retryCount++;
	}

	/**
	 * 在创建页面与等待多次刷新后，调用
	 */
	private void dispatchResult() {
		if (authType != null) {
			dispatchToHandler(authType);
		} else if (flowId != null) {
			dispatchToHandler(flowId);
		} else {
			dispatchToHandler("");
		}

		if (!resultHandler.needsConfirm()) {
			Object sinaData = getIntent().getSerializableExtra("operateResultData");
			// The operation type, code and message are null, 0 and null because this status comes
			// from intent data rather than from a server reply.
			String parseResult = resultHandler.getStatus(null, sinaData, 0, null);
			dispatchByCode(sinaData, parseResult);
		}
	}

	private void dispatchToHandler(String authType) {
		if (resultHandler != null) {
			resultHandler.attach(this, authType);
		}
	}

	/**
	 * Instantiates by reflection with the no-argument constructor; any failure, including a null
	 * or unknown class name, is printed and yields null.
	 */
	private ResultView createHandler(String operateResult) {
		ResultView result = null;
		try {
			Class<?> handlerClass = Class.forName(operateResult);
			result = (ResultView) handlerClass.newInstance();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public void responseSucc(String operType, Object data, int resCode,
			String resMsg) {
		hideWaitDialog();
		String parseResult = resultHandler.getStatus(operType, data, resCode, resMsg);
		dispatchByCode(data, parseResult);
	}

	private void dispatchByCode(Object data, String parseResult) {
		if ("1".equals(parseResult)) {
			resultHandler.onFailure(data);
		} else if ("0".equals(parseResult)) {
			resultHandler.onSuccess(data);
		} else if ("2".equals(parseResult)) {
			// The Handler is tied to the calling thread's looper and fires one second later; any
			// status other than "0", "1" or "2" is ignored.
			if (retryCount < 3) {
				Handler mHandler = new Handler();
				mHandler.postDelayed(new OperateResultRunnable(this), 1000);
			} else {
				resultHandler.onProcessing(data);
			}
		}
	}

	@Override
	public void responseErro(String operType, String resCode, String resMsg) {
		hideWaitDialog();
		SingletonToast.getInstance().createBottomToast(getBaseContext(),	resMsg, Toast.LENGTH_LONG).show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {// 封住返回键
			// Returning false before super means back is never passed on, so this page cannot be
			// left with the back key.
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

}
