/*
 * Adds the three outcome callbacks that BaseResponseModeW dispatches to after a network call
 * finishes.
 */
package com.valnolor.raltator.comm;

import unnamed.NetworkCallback;

public interface IResponseModeW extends NetworkCallback {
	void responseSucc(String actionCode, Object response, int code, String msg);

	void responseErro(String actionCode, String errCode, String msg);

	void accountException(String actionCode, String code, String errorMsg);
}
