/*
 * Response model whose Body.data is an MResult carrying status and msg strings. getSubclassBody
 * returns Body to the BaseResponse superclass.
 */
package com.valnolor.wallet.pay.model;

import java.io.Serializable;

import unnamed.BaseResponse;
import unnamed.ResponseBody;
import unnamed.ResponseListener;

public class MResultResponse extends BaseResponse {

    public MResultResponse(ResponseListener listener) {
        super(listener);
    }
    
    private static final long serialVersionUID = 9054145826316603088L;
    
    public Body body;
    
    @Override
    public ResponseBody getSubclassBody() {
        return body;
    }
    
    /**
     * MResult itself extends ResponseBody, so the data object inherits whatever ResponseBody
     * declares on top of its own status and msg.
     */
    public static class MResult extends ResponseBody implements Serializable {
		private static final long serialVersionUID = -2304392103259216964L;
    	/**是否成功**/
    	public String status;
    	/**状态信息*/
    	public String msg;
    }
    
    /**响应报文中的body元素内容*/
    public static class Body extends ResponseBody implements Serializable {
        private static final long serialVersionUID = -2304392103259216964L;
        public MResult data;
    }
}
