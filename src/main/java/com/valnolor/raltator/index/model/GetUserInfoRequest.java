/*
 * Builds the GETUSERINFO call: the constructor binds the response object and action, and doRequest
 * sends them with an empty parameter map through the inherited request method.
 */
package com.valnolor.raltator.index.model;

import com.valnolor.raltator.comm.BaseRequestModeW;

import java.util.HashMap;

import unnamed.ApiAction;

public class GetUserInfoRequest extends BaseRequestModeW
{
    public GetUserInfoRequest(GetUserInfoResponse responseMode)
    {
        this.responseMode = responseMode;
        this.requestInfo = ApiAction.GETUSERINFO;
    }

    public void doRequest()
    {
        HashMap<String, String> map = new HashMap<String, String>();
        request(map, null);
    }
}
