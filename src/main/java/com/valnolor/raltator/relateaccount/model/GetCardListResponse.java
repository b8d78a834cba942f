/*
 * Holds the parsed reply to a card-list query. body.data wraps a list with one GetCard per card,
 * giving its number, bank, type, flag and logo URL, all as strings. getSubclassBody hands the body
 * to the base response class. Unlike CapitalDetailResponse.Body, this Body has no emptiness
 * helper, so data and items are read directly.
 */
package com.valnolor.raltator.relateaccount.model;

import com.valnolor.raltator.comm.BaseResponseModeW;

import java.io.Serializable;
import java.util.ArrayList;

import unnamed.ResponseBody;
import unnamed.ResponseListener;

public class GetCardListResponse extends BaseResponseModeW {

	/**
	 * These ids repeat the values in CapitalDetailResponse. Each id applies only to its own
	 * class's serialized form, so the repetition does not affect compatibility.
	 */
	private static final long serialVersionUID = 6455884628699525471L;
	public Body body;

	public GetCardListResponse(ResponseListener listener) {
		super(listener);
	}

	@Override
	public ResponseBody getSubclassBody() {
		return body;
	}

	public static class Body extends ResponseBody implements Serializable {

		private static final long serialVersionUID = -3940428691996663165L;

		public GetCardList data;
	}

	public static class GetCardList implements Serializable {

		private static final long serialVersionUID = 1543726177848727052L;

		public ArrayList<GetCard> items;
	}

	/** 单张卡信息 */
	public static class GetCard implements Serializable {

		private static final long serialVersionUID = -368527726580587837L;

		public String time;
		public String cardNo;
		public String mobile;
		public String cardFlag;
		public String cardType;
		public String bankName;
		public String bankLogoUrl;
	}
}
