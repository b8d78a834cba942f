/*
 * Models a reply whose body carries a salt: the response holds a Body, whose data node wraps a
 * Salt with one string field. The constructor passes the listener to BaseResponse, and
 * getSubclassBody exposes body through the BaseResponse contract.
 */
package com.valnolor.wallet.pwd.model;

import java.io.Serializable;

import unnamed.BaseResponse;
import unnamed.ResponseBody;
import unnamed.ResponseListener;

public class GetHostWebSaltResponse extends BaseResponse {

    @SuppressWarnings("unused")
    private static final long serialVersionUID = 9054145826316603088L;

    public Body body;

    public GetHostWebSaltResponse(ResponseListener listener) {
        super(listener);
    }

    @Override
    public ResponseBody getSubclassBody() {
        // Returns the field as is, so the result is null whenever body has not been set.
        return body;
    }

    /**
     * 返回盐值节点
     */
    public static class Salt implements Serializable {
        private static final long serialVersionUID = -444958011116934523L;

        public String salt;
    }

    /**
     * @ClassName: Body
     * @Description: 响应body
     */
    public static class Body extends ResponseBody implements Serializable {
        private static final long serialVersionUID = -2304392103259216964L;

        public Salt data;

    }
}
