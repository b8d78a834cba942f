/*
 * Collects the token and five card details through setters and, in doRequest, puts all six into a
 * string map sent through request to BINDINGSMS with the BindingSMSResponse handler as the
 * receiver. The map is built at call time, so setters must run first; an unset field is sent as
 * null rather than being left out.
 */
package com.valnolor.wallet.entrust.model;

import java.util.HashMap;

import unnamed.ApiPath;
import unnamed.BaseRequest;

/**
 * Asks BINDINGSMS for the SMS code that signs a new card for withholding.
 */
public class BindingSMSRequest extends BaseRequest {
	private String token;
	private String bankCardNo;
	private String bankCode;
	private String cardType;
	private String cardAttr;
	private String mobile;

	public BindingSMSRequest(BindingSMSResponse responseMode) {
		this.responseMode = responseMode;
		this.requestInfo = ApiPath.BINDINGSMS;
	}

	public void doRequest() {
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("token", token);
		// Values go in unchanged: the card number, bank code and mobile are not trimmed or checked
		// here.
		parameters.put("bankCardNo", bankCardNo);
		parameters.put("bankCode", bankCode);
		parameters.put("cardType", cardType);
		parameters.put("cardAttr", cardAttr);
		parameters.put("mobile", mobile);
		request(parameters, null);
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setBankCardNo(String bankCardNo) {
		this.bankCardNo = bankCardNo;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public void setCardAttr(String cardAttr) {
		this.cardAttr = cardAttr;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}
