/*
 * Models a reply whose Body carries one string in data; the constructor passes the listener to
 * BaseResponse, and getSubclassBody returns body, which is null if never set.
 */
package com.valnolor.wallet.pwd.model;

import java.io.Serializable;

import unnamed.BaseResponse;
import unnamed.ResponseBody;
import unnamed.ResponseListener;

public class SetHostSmsResponse extends BaseResponse {

    @SuppressWarnings("unused")
    private static final long serialVersionUID = 9054145826316603088L;

    public Body body;

    public SetHostSmsResponse(ResponseListener listener) {
        super(listener);
    }

    @Override
    public ResponseBody getSubclassBody() {
        return body;
    }

    /**
     * @ClassName: Body
     * @Description: 响应body
     */
    public static class Body extends ResponseBody implements Serializable {
        private static final long serialVersionUID = -2304392103259216964L;

        public String data;

    }
}
