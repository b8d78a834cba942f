/*
 * Holds the parsed reply to the capital-flow query. body wraps a CapitalDetail page whose items
 * are the individual flow records, and getSubclassBody hands that body to the base response class.
 * Body.isHaveData lets callers tell a page with records from an empty one before reading items.
 */
package com.valnolor.raltator.relateaccount.model;

import com.valnolor.raltator.comm.BaseResponseModeW;

import java.io.Serializable;
import java.util.ArrayList;

import unnamed.ResponseBody;
import unnamed.ResponseListener;

public class CapitalDetailResponse extends BaseResponseModeW {

	private static final long serialVersionUID = 6455884628699525471L;
	public Body body;

	public CapitalDetailResponse(ResponseListener listener) {
		super(listener);
	}

	@Override
	public ResponseBody getSubclassBody() {
		return body;
	}

	public static class Body extends ResponseBody implements Serializable {

		private static final long serialVersionUID = -3940428691996663165L;

		public CapitalDetail data;

		public boolean isHaveData() {
			// Returns false when data is null, when items is null, or when items has no elements.
			// A page with zero records is therefore treated the same as a missing payload.
			return (data != null && data.items != null && data.items.size() > 0);
		}
	}

	public static class CapitalDetail implements Serializable {

		private static final long serialVersionUID = 1543726177848727052L;

		public ArrayList<CapitalDetailItem> items; // 流水记录列表
		public String currentPage;
		public String accountType;
	}

	/** 单个流水记录项 */
	public static class CapitalDetailItem implements Serializable {

		private static final long serialVersionUID = -368527726580587837L;

		public String id;
		public String capitalType; // 流入流出的方向
		public String amount; // 金额
		public String time; // 交易的时间

	}
}
