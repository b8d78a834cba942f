/*
 * A request for GETMULTIELEMENTVALIDATE with three send methods that share the setter-filled
 * fields, the handler and the path. The caller sets the fields for one operation, then calls the
 * matching do method, which builds a fresh map from the current field values and passes it to
 * request. Fields that one method does not read stay on the object and are ignored by it.
 */
package com.valnolor.wallet.pay.model;

import java.util.HashMap;

import unnamed.ApiPath;
import unnamed.BaseRequest;

/**
 * Asks GETMULTIELEMENTVALIDATE which checks (SMS, pay password) an operation needs before it runs.
 * Each operation sends its own fields: a withdrawal the card, a payment or recharge its pay method,
 * a transfer the two account types.
 */
public class GetMultielementValidateRequest extends BaseRequest {
	private String token;
	private String operType;
	private String cardId;
	private String payMethod;
	private String bankCardNo;
	private String bankCode;
	private String phoneNo;
	private String payeeAccountType;
	private String payerAccountType;

	public GetMultielementValidateRequest(GetMultielementValidateResponse responseMode) {
		this.responseMode = responseMode;
		this.requestInfo = ApiPath.GETMULTIELEMENTVALIDATE;
	}

	/**
	 * Reads only token, operType and cardId; any pay or transfer fields set earlier are not sent.
	 */
	public void doWithDrawRequest() {
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("token", token);
		parameters.put("operType", operType);
		parameters.put("cardId", cardId);
		request(parameters, null);
	}

	/**
	 * Sends all five pay fields every time, so any that are unset, for example cardId or
	 * bankCardNo, go in as null rather than being left out.
	 */
	public void doPayAndRechargeRequest() {
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("token", token);
		parameters.put("operType", operType);
		parameters.put("payMethod", payMethod);
		parameters.put("bankCardNo", bankCardNo);
		parameters.put("bankCode", bankCode);
		parameters.put("cardId", cardId);
		parameters.put("phoneNo", phoneNo);
		request(parameters, null);
	}

	/**
	 * Reads only token, operType and the two account types; cardId and the pay fields are not
	 * sent.
	 */
	public void doTransferRequest() {
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("token", token);
		parameters.put("operType", operType);
		parameters.put("payeeAccountType", payeeAccountType);
		parameters.put("payerAccountType", payerAccountType);
		request(parameters, null);
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setOperType(String operType) {
		this.operType = operType;
	}

	public void setCardId(String cardId) {
		this.cardId = cardId;
	}

	public void setPayMethod(String payMethod) {
		this.payMethod = payMethod;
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

	public void setPayeeAccountType(String payeeAccountType) {
		this.payeeAccountType = payeeAccountType;
	}

	public void setPayerAccountType(String payerAccountType) {
		this.payerAccountType = payerAccountType;
	}
}
