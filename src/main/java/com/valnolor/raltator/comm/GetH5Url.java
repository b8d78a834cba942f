/*
 * Builds web page links from a fixed host; each call to instance returns a new object.
 */
package com.valnolor.raltator.comm;

public class GetH5Url {

	private String host;
	
	public static GetH5Url instance() {
		return new GetH5Url();
	}
	
	public GetH5Url() {
		host = "https://pay.example";
	}
	
	/**
	 * 用户协议
	 */
	public String getAgreement(){
		return host + "/zjtg/website/view/protocol.html?p=user_protocol";
	}
	
}
