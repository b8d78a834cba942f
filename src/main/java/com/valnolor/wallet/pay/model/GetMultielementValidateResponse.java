/*
 * Response model for a multi-element validation step. Body.data is a MultielementValidate holding
 * an operType and a list of MultielementValidateItem entries. Each entry has validateOrder,
 * mobileFlag and validateName strings. getSubclassBody passes Body to the BaseResponse superclass.
 */
package com.valnolor.wallet.pay.model;

import java.io.Serializable;
import java.util.ArrayList;

import unnamed.BaseResponse;
import unnamed.ResponseBody;
import unnamed.ResponseListener;

public class GetMultielementValidateResponse extends BaseResponse {
	
	private static final long serialVersionUID = 3030148420486617398L;
	
	public Body body;
	
	public GetMultielementValidateResponse(ResponseListener listener){
		super(listener);
	}
	
	@Override
	public ResponseBody getSubclassBody() {
		return body;
	}
	
    public static class Body extends ResponseBody implements Serializable {
		private static final long serialVersionUID = 1920874742652213332L;
		public MultielementValidate data;
    }
	
    
    /**
     * Unlike Body, this class and MultielementValidateItem are inner classes. Each instance
     * therefore holds a reference to an enclosing GetMultielementValidateResponse and can only be
     * built through one.
     */
    public class MultielementValidate implements Serializable{
		private static final long serialVersionUID = -3480315722567003497L;
		public String operType;
		public ArrayList<MultielementValidateItem> items;
	}
    
    public class MultielementValidateItem implements Serializable{
		private static final long serialVersionUID = -7767733962103502726L;
    	public String validateOrder;
    	public String mobileFlag;
    	public String validateName;
    }
    
    
    

}
