/*
 * Reply model for the mixed-validation query. body.data has an operType and a list of items, and
 * each item has a validateOrder and a validateName.
 */
package com.valnolor.wallet.withdraw.model;

import java.io.Serializable;
import java.util.ArrayList;

import unnamed.BaseResponse;
import unnamed.ResponseBody;
import unnamed.ResponseListener;

/**
 * Description 获取混合验证接口
 */
public class MultielementValidateResponse extends BaseResponse {
    // 序列化id
    private static final long serialVersionUID = 3030148420486617398L;

    public Body body;
    
    public MultielementValidateResponse(ResponseListener listener) {
        super(listener);
    }
    
    /**
     * 获取混合验证返回对象
     */
    public static class Body extends ResponseBody implements Serializable {
        // 序列化id
        private static final long serialVersionUID = 1920874742652213332L;

        public MultielementValidate data;
    }
    
    /**
     * 获取混合验证内对象
     */
    public class MultielementValidate implements Serializable {
        // 序列化id
        private static final long serialVersionUID = -3480315722567003497L;

        public String operType;
        public ArrayList<MultielementValidateItem> items;
    }
    
    
    /**
     * 混合验证子对象
     */
    public class MultielementValidateItem implements Serializable {
        // 序列化id
        private static final long serialVersionUID = -7767733962103502726L;
        
        /**
         * validateOrder is a String, so sorting items by it compares text; for example, "10" sorts
         * before "2".
         */
        public String validateOrder;
        public String validateName;
    }

    @Override
    public ResponseBody getSubclassBody() {
        return null;
    }
    
}
