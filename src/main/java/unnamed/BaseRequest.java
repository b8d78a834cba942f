/*
 * Builds and sends signed API requests. The constructor seeds a map with version, device type,
 * platform, device id and the stored sv, sk and token. request() merges the subclass parameters,
 * calls verify, and posts only on "true". post turns null values into "", signs the query string
 * with a key derived from the device id, adds it as "sign", and hands the map, URL and response
 * class to NetworkRequester. requestInfo must be set before request is called.
 */
package unnamed;

import com.valnolor.wallet.R;
import com.valnolor.wallet.comm.App;

import java.util.HashMap;
import java.util.Map;

public class BaseRequest {
	public BaseResponse responseMode;
	/**
	 * 请求链接
	 */
	public ApiPath requestInfo;
	/**
	 * 请求参数
	 */
	protected HashMap<String, String> baseParams = new HashMap<String, String>();

	public BaseRequest() {
		/**
		 * 版本
		 */
		baseParams.put("version", App.instance().getString(R.string.version));
		/**
		 * 设备类型
		 */
		baseParams.put("deviceType", App.instance().getDeviceType(App.instance()));
		/**
		 * 平台
		 */
		baseParams.put("platform", App.instance().getString(R.string.platform));
		/**
		 * 设备号
		 */
		baseParams.put("deviceIdentify", new DeviceIdentifier(App.instance()).getDeviceId());
		/**
		 * 服务器sv
		 */
		baseParams.put("sv", UserPrefs.getInstance(App.instance()).getServiceSv());
		/**
		 * 服务器sk
		 */
		baseParams.put("sk", UserPrefs.getInstance(App.instance()).getServiceSk());

		/**
		 * token
		 */
		baseParams.put("token", UserPrefs.getInstance(App.instance()).getServiceToken());
	}

	/**
	 * 拼接参数进行请求
	 * 
	 * @param parameters
	 * @param tag
	 */
	public void request(HashMap<String, String> parameters, String tag) {
		// putAll replaces existing keys, so a caller value overrides a base value with the same
		// key.
		if (parameters != null)
			baseParams.putAll(parameters);
		// 校验对象
		String verifyString = verify(baseParams);
		// Only the exact string "true" passes. Any other result, including null, is handed to
		// verifyError as the message.
		if ("true".equals(verifyString)) {
			post(baseParams, tag);
		} else {
			verifyError(verifyString);
		}
	}

	/**
	 * 使用parameters()的参数进行请求
	 * 
	 * @param tag
	 */
	public void request(String tag) {
		request(parameters(), tag);
	}

	/**
	 * 不带tag进行请求
	 */
	public void request() {
		// The single null argument resolves to request(String), so this sends parameters() with a
		// null tag.
		request(null);
	}
	
	/**
	 * 此方法由子类重写
	 * 
	 * @return
	 */
	public HashMap<String, String> parameters() {
		// Returning null means no extra parameters are merged.
		return null;
	}

	/**
	 * 请求参数校验，验证成功返回true，否则返回错误信息
	 * 
	 * @param requestMap
	 * @return
	 */
	public String verify(HashMap<String, String> requestMap) {
		return "true";
	}

	/**
	 * 请求参数错误，参数校验失败信息，根据具体情况重写
	 */
	public void verifyError(String verifyFailedMessage) {

	}

	// 网络请求
	private void post(HashMap<String, String> parameters, String tag) {
		for (Map.Entry<String, String> entrys : parameters.entrySet()) {
			String key = entrys.getKey();
			String value = entrys.getValue();
			// Replacing the value of an existing key while iterating does not change the map's
			// structure, so the loop is not interrupted. After it, no value is null when the query
			// string is built.
			if (null == value) {
				parameters.put(key, "");
			}
		}

		NetworkRequester networkRequest = new NetworkRequester(App.instance(), responseMode);
		// 生成key
		String tempStr = CryptoUtils.buildQueryString(parameters);

		String tempKey = CryptoUtils.transformCode(new DeviceIdentifier(App.instance()).getDeviceId());
		// The signature is computed before "sign" is added, so it covers every other parameter but
		// not itself.
		String signValue = CryptoUtils.md5Hex(tempStr, tempKey);
		parameters.put("sign", signValue);

		// The URL is the sdk_url string resource followed by the request path. A null responseMode
		// passes a null response class.
		networkRequest.postRequest(App.instance().getString(R.string.sdk_url) + requestInfo.getUrl(), requestInfo.getOperationType(), parameters,
				responseMode == null ? null : responseMode.getClass(), tag);
	}

}
