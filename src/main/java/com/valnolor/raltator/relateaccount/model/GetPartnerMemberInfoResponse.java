/*
 * Holds the parsed reply describing one partner membership. body.data wraps a PartnerMemberInfo
 * with the partner's identity, logo and opening time, its accounts, the member's verification
 * details and the bound cards. getSubclassBody hands the body to the base response class. The
 * nested Account here is a separate type from GetRelationPartnerListResponse.Account, so the two
 * are not interchangeable.
 */
package com.valnolor.raltator.relateaccount.model;

import com.valnolor.raltator.comm.BaseResponseModeW;

import java.io.Serializable;
import java.util.ArrayList;

import unnamed.ResponseBody;
import unnamed.ResponseListener;

public class GetPartnerMemberInfoResponse extends BaseResponseModeW {

	private static final long serialVersionUID = -8701472583093610077L;
	public Body body;

	public GetPartnerMemberInfoResponse(ResponseListener listener) {
		super(listener);
	}

	@Override
	public ResponseBody getSubclassBody() {
		return body;
	}

	public static class Body extends ResponseBody implements Serializable {
		private static final long serialVersionUID = 2654078882732674390L;
		public GetPartnerMemberInfo data;
	}

	public static class GetPartnerMemberInfo implements Serializable {
		private static final long serialVersionUID = 1543726177848727052L;
		public PartnerMemberInfo partnerInfo;

	}

	public static class PartnerMemberInfo implements Serializable {
		private static final long serialVersionUID = 1543726177848727052L;
		public String partnerId;
		public String partnerName;
		public String partnerLogoUrl;
		public String openTime;
		public ArrayList<Account> accountList;
		public VerifyInfo verifyInfo;
		public CardInfo cardInfo;	//卡列表的第一张卡的基本信息
		public ArrayList<CardInfo> cardInfos;	//卡列表
	}

	public static class Account implements Serializable {
		/**
		 * Account, VerifyInfo and CardInfo share this id. Each id matters only for its own class's
		 * serialized form.
		 */
		private static final long serialVersionUID = -3249424376065289532L;
		public String accountId;
		/**
		 * balance and frozenAmount are strings, so any arithmetic on them must parse them first.
		 */
		public String balance;
		public String accountType;
		public String accountDesc;
		public String frozenAmount;
	}

	public static class VerifyInfo implements Serializable {
		private static final long serialVersionUID = -3249424376065289532L;
		public String certId;
		public String memberName;
		public String verifyMobile;
	}
	public static class CardInfo implements Serializable{
		private static final long serialVersionUID = -3249424376065289532L;
		public String cardNo;
		public String cardFlag; 
		public String bankName;
		public String cardType;
	}
}
