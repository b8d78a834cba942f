/*
 * Holds the parsed list of partners the member is related to. Each GetRelationPartner carries its
 * member and partner ids, name, logo, and an accountList giving each account's type, balance and
 * name. getSubclassBody hands the body to the base response class.
 */
package com.valnolor.raltator.relateaccount.model;

import com.valnolor.raltator.comm.BaseResponseModeW;

import java.io.Serializable;
import java.util.ArrayList;

import unnamed.ResponseBody;
import unnamed.ResponseListener;

public class GetRelationPartnerListResponse extends BaseResponseModeW {

	private static final long serialVersionUID = -8701472583093610077L;
	public Body body;

	public GetRelationPartnerListResponse(ResponseListener listener) {
		super(listener);
	}

	@Override
	public ResponseBody getSubclassBody() {
		return body;
	}

	public static class Body extends ResponseBody implements Serializable {

		private static final long serialVersionUID = 2654078882732674390L;
		public GetRelationPartnerList data;
	}

	public static class GetRelationPartnerList implements Serializable {

		private static final long serialVersionUID = 1543726177848727052L;
		public ArrayList<GetRelationPartner> items;
	}

	public static class GetRelationPartner implements Serializable {

		private static final long serialVersionUID = -8444948120832722988L;
		public String partnerMemberId;
		public String partnerId;
		public String partnerName;
		public String partnerLogoUrl;
		public ArrayList<Account> accountList;
		/**
		 * Set to true whenever an instance is constructed, so each partner starts hidden until
		 * code sets this to false.
		 */
		public boolean isHide = true;
	}

	/**
	 * This Account is distinct from GetPartnerMemberInfoResponse.Account and lacks accountId and
	 * frozenAmount.
	 */
	public static class Account implements Serializable {

		private static final long serialVersionUID = -3249424376065289532L;
		public String accountType; // 账户类型
		public String balance; // 余额
		public String accountDesc; // 账户名称
	}
}
