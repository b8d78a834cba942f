/*
 * Builds and sends one signed API request. The constructor gathers device and session fields into
 * baseParams; request merges the caller's parameters and runs verify; post fills nulls, adds an
 * MD5 sign and hands everything, with responseMode, to RequestCallback. requestInfo must be set
 * before posting, since its path and action form the URL.
 */
package com.valnolor.raltator.comm;

import android.util.Log;

import com.valnolor.wallet.comm.App;
import com.valnolor.raltator.R;

import java.util.HashMap;
import java.util.Map;

import unnamed.ApiAction;
import unnamed.CryptoUtils;
import unnamed.DeviceIdentifier;
import unnamed.RequestCallback;
import unnamed.UserPrefs;

public class BaseRequestModeW {
    public ApiAction requestInfo;
	public BaseResponseModeW responseMode;
    /**
     * The same map receives the merge in request, so parameters from earlier calls stay in it.
     */
    protected HashMap<String, String> baseParams = new HashMap<String, String>();
    
    public BaseRequestModeW() {
    	baseParams.put("version", App.instance().getString(R.string.version));
		baseParams.put("deviceType",
				App.instance().getDeviceType(App.instance()));
		baseParams.put("platform", App.instance().getString(R.string.platform));
		baseParams.put("deviceIdentify", new DeviceIdentifier(App.instance())
				.getDeviceId());
		baseParams.put("sv", UserPrefs.getInstance(App.instance())
				.getServiceSv());
		baseParams.put("sk", UserPrefs.getInstance(App.instance())
				.getServiceSk());
		baseParams.put("token", UserPrefs.getInstance(App.instance())
				.getServiceToken());
    }
    
    /**
     * 基本参数为：version、deviceType、platform、deviceIdentify、sv、sk、token
     */
	public void request(final HashMap<String, String> params, String tag) {
		// Caller values overwrite base values that share a key.
		if (params != null) {
			baseParams.putAll(params);
		}
		String verify = verify(baseParams);
		// Only the exact string "true" leads to a post; any other text goes to verifyError.
		if ("true".equals(verify)) {
			post(baseParams, tag);
		} else {
			verifyError(verify);
		}
	}

	public void request(String tag) {
        request(parameters(), tag);
    }
    
    public void request() {
        // Resolves to request(String), so parameters() supplies the fields and the tag is null.
        request(null);
    }

	public void doRequest(String tag) {
		request(tag);
	}

	public String verify(HashMap<String, String> params) {
		return "true";
	}

	public void verifyError(String result) {

	}

	private void post(HashMap<String, String> params, String tag) {
		for (Map.Entry<String, String> entry : params.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			// Null values become empty strings, so neither the query string nor the signature sees
			// null.
			if (value == null) {
				params.put(key, "");
			}
		}
		RequestCallback mRequestCallback = new RequestCallback(App.instance(),
				responseMode);

		String sign = CryptoUtils.md5Hex(
				CryptoUtils.buildQueryString(params),
				CryptoUtils.transformCode(new DeviceIdentifier(App
						.instance()).getDeviceId()));
		// Added after signing, so the sign is not part of its own input.
		params.put("sign", sign);

		Log.d("NetWork", "the url is " + App.instance().getString(R.string.url)
				+ requestInfo.getPath());

		mRequestCallback.sendRequest(
				App.instance().getString(R.string.url)
						+ requestInfo.getPath(), requestInfo.getAction(),
						params, responseMode == null ? null : responseMode.getClass(), tag);
	}
	
	public HashMap<String, String> parameters() {
    	return null;
    }

}
