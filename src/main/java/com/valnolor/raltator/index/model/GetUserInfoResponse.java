/*
 * Reply model for the GETUSERINFO call. The parsed payload sits in body, whose data holds
 * relatedPartnerNum as a string, and getSubclassBody hands that body to the base class. The nested
 * types are Serializable with fixed serialVersionUIDs.
 */
package com.valnolor.raltator.index.model;

import com.valnolor.raltator.comm.BaseResponseModeW;

import java.io.Serializable;

import unnamed.ResponseBody;
import unnamed.ResponseListener;

public class GetUserInfoResponse extends BaseResponseModeW
{
    private static final long serialVersionUID = -256894911983424660L;
    public Body body;
    @Override
    public ResponseBody  getSubclassBody()
    {
        return body;
    }
    public GetUserInfoResponse(ResponseListener rlistener)
    {
        // The listener is handed to the base class; IndexActivity passes itself.
        super(rlistener);
    }

    public static class GetUserInfo implements Serializable
    {
        private static final long serialVersionUID = 1732015291663740260L;
        public String relatedPartnerNum;
    }
    public static class Body extends ResponseBody implements Serializable
    {
        private static final long serialVersionUID = -8368790050666892838L;
        public GetUserInfo data;
    }
}
