/*
 * Keeps, in one lazily created instance, the ordered verification steps for a transaction and
 * starts them one at a time. setValidate copies the items, sorts them by numeric validateOrder and
 * remembers operType and a mobile value. Each startVerify call either launches the activity mapped
 * from the first item's name and removes that item, or, when none remain, shows a wait dialog and
 * sends the result request. State lasts across calls, so setValidate has to come before
 * startVerify for each transaction.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.valnolor.wallet.comm.BaseActivity;
import com.valnolor.wallet.pay.MPayPwdActivity;
import com.valnolor.wallet.pay.MPayVerifyCodeActivity;
import com.valnolor.wallet.pay.PayBaseActivity;
import com.valnolor.wallet.pay.model.GetMultielementValidateResponse;
import com.valnolor.wallet.pay.model.MResultRequest;
import com.valnolor.wallet.pay.model.MResultResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class VerifyFlow {
	private static VerifyFlow instance;

	private ArrayList<GetMultielementValidateResponse.MultielementValidateItem> validateItems;

	private String pendingMobile;
	private String operType;

	/**
	 * Maps a step's validateName to the activity that handles it. A name other than MESSAGE or
	 * PAY_PWD gives null.
	 */
	private HashMap<String, Class<?>> activityMap = new HashMap<String, Class<?>>();

	private HashMap<String, Object> extraData;

	private VerifyFlow() {

	}

	public static VerifyFlow getInstance() {
		if (instance == null) {
			instance = new VerifyFlow();
			instance.activityMap.put("MESSAGE", MPayVerifyCodeActivity.class);
			instance.activityMap.put("PAY_PWD", MPayPwdActivity.class);
		}
		return instance;
	}

	public void setValidate(GetMultielementValidateResponse.MultielementValidate validate, String mobile) {
		// The mobile value is stored even when validate is null, and in that case the earlier
		// operType and items are kept.
		pendingMobile = mobile;

		if (validate != null) {
			operType = validate.operType;
			validateItems = new ArrayList<GetMultielementValidateResponse.MultielementValidateItem>();

			// Copies the items, so removing steps in startVerify leaves the response's own list
			// unchanged.
			for (int i = 0; i < validate.items.size(); i++) {
				validateItems.add(validate.items.get(i));
			}
			Collections.sort(validateItems, new Comparator<GetMultielementValidateResponse.MultielementValidateItem>() {
				@Override
				public int compare(GetMultielementValidateResponse.MultielementValidateItem a, GetMultielementValidateResponse.MultielementValidateItem b) {
					// Sorts by integer value, so "10" comes after "2". A non-numeric validateOrder
					// makes parseInt throw NumberFormatException.
					return Integer.compare(Integer.parseInt(a.validateOrder), Integer.parseInt(b.validateOrder));
				}
			});
		}
	}

	/**
	 * 开始验证流程：有验证项时调起第一个验证Activity，并返回包括当前在内的剩余验证步骤数；没有验证项时直接发起结果请求并返回0
	 * 
	 * @param context
	 *            调起页面的activity，用于启动验证页面或发起请求
	 * @param token
	 *            交易token
	 * @param depositCardNo
	 *            作为mobile传给验证页面
	 * @return 验证步骤数，没有验证项时为0
	 */
	public int startVerify(Context context, String token, String depositCardNo) {
		int stepCount = 0;// 默认没有要验证的操作，返回0

		// 构造跳转到下一页面的intent
		if (validateItems != null && validateItems.size() > 0) {
			// The context must be a BaseActivity here and a PayBaseActivity in the other branch,
			// or the cast throws ClassCastException.
			Intent intent = new Intent(context, activityMap.get(validateItems.get(0).validateName));
			intent.putExtra("token", token);
			intent.putExtra("mobile", depositCardNo);
			intent.putExtra("operType", operType);
			((BaseActivity) context).startActivityForResult(intent, Constants.VERIFY_M);

			validateItems.remove(0);
			// Removing the launched item lets the next call start the following step. With three
			// items, successive calls return 3, 2 and 1, and a fourth call sends the request and
			// returns 0.
			stepCount = validateItems.size() + 1;
		}
		else {// 没有校验项目，直接进行支付请求
			((PayBaseActivity) context).showWaitDialog("");
			MResultResponse response = new MResultResponse((PayBaseActivity) context);
			MResultRequest request = new MResultRequest(response);
			request.setToken(token);
			// operType comes from the last setValidate call that had a non-null validate, and is
			// null if there was none.
			request.setOperType(operType);
			request.doRequest();
		}

		return stepCount;
	}

	public String getPendingMobile() {
		return pendingMobile;
	}

	public HashMap<String, Object> getExtraData() {
		if (extraData == null) {
			extraData = new HashMap<String, Object>();
		}

		return extraData;
	}

	public Object getExtra(String key) {
		// Returns null both for an absent key and for a key mapped to null.
		if (getExtraData().containsKey(key)) {
			return getExtraData().get(key);
		}
		else {
			return null;
		}
	}
}
