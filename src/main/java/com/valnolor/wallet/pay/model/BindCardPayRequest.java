/*
 * Gathers token, card number, bank code, phone number and pay method through setters; doRequest
 * puts all five into one string map and passes it to request for PAY, with the BindCardPayResponse
 * handler from the constructor as the receiver. Fields not set beforehand go in as null.
 */
package com.valnolor.wallet.pay.model;

import java.util.HashMap;

import unnamed.ApiPath;
import unnamed.BaseRequest;

/**
 * Places the order with a new card at PAY; the bank then sends its SMS code to phoneNo.
 */
public class BindCardPayRequest extends BaseRequest {
	private String token;
	private String bankCardNo;
	private String bankCode;
	private String phoneNo;
	private String payMethod;

	public BindCardPayRequest(BindCardPayResponse responseMode) {
		this.responseMode = responseMode;
		this.requestInfo = ApiPath.PAY;
	}

	public void doRequest() {
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("token", token);
		parameters.put("bankCardNo", bankCardNo);
		parameters.put("bankCode", bankCode);
		parameters.put("phoneNo", phoneNo);
		// Sent as given; payMethod is passed through with no check against known values.
		parameters.put("payMethod", payMethod);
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

	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}

	public void setPayMethod(String payMethod) {
		this.payMethod = payMethod;
	}
}
