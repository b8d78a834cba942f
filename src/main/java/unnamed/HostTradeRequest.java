/*
 * Posts the token and type to PAYANDRECHARGE_ORDER and hands the reply to a PayMethodsResponse,
 * the same response class that defines OrderInfo.
 */
package unnamed;

import java.util.HashMap;

/**
 * Creates the hosted order of the token at PAYANDRECHARGE_ORDER; type tells recharge from
 * collect trade.
 */
public class HostTradeRequest extends BaseRequest {
	private String token;
	private String type;

	public HostTradeRequest(PayMethodsResponse responseMode) {
		this.responseMode = responseMode;
		this.requestInfo = ApiPath.PAYANDRECHARGE_ORDER;
	}

	public void doRequest() {
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("token", token);
		// type is sent exactly as set, and this class does not check its value.
		parameters.put("type", type);
		request(parameters, null);
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setType(String type) {
		this.type = type;
	}
}
