/*
 * Binds a QueryWithholdAuthConfigResponse to the withhold-config endpoint. setToken stores the
 * token, and doRequest posts it as the only parameter, or as a null value if setToken was skipped.
 */
package com.valnolor.wallet.pwd.model;

import java.util.HashMap;

import unnamed.ApiPath;
import unnamed.BaseRequest;

/**
 * 查询委托扣款配置: sends the token to QUERY_WITHHOLD_AUTH_CONFIG.
 */
public class QueryWithholdAuthConfigRequest extends BaseRequest {
	private String token;

	public QueryWithholdAuthConfigRequest(QueryWithholdAuthConfigResponse responseMode) {
		this.responseMode = responseMode;
		this.requestInfo = ApiPath.QUERY_WITHHOLD_AUTH_CONFIG;
	}

	public void doRequest() {
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("token", token);
		request(parameters, null);
	}

	public void setToken(String token) {
		this.token = token;
	}
}
