/*
 * Serializable pair of an integer result code and its message.
 */
package com.valnolor.wallet.pay.model;

import java.io.Serializable;

public class Result implements Serializable{
	private static final long serialVersionUID = -5657306469690436188L;
	public int resCode;
	public String resMsg;
}
