/*
 * Reply holder for the partner list. body.data.items is a list of entries, each with a partner id,
 * name and logo URL, and getSubclassBody hands the body to the base class.
 */
package com.valnolor.raltator.login.model;

import com.valnolor.raltator.comm.BaseResponseModeW;

import java.io.Serializable;
import java.util.ArrayList;

import unnamed.ResponseBody;
import unnamed.ResponseListener;

public class GetPartnerAllListResponse extends BaseResponseModeW {

	private static final long serialVersionUID = -713660173181693774L;
	public Body body;

	public GetPartnerAllListResponse(ResponseListener responseListener) {
		super(responseListener);
	}

	@Override
	public ResponseBody getSubclassBody() {
		return body;
	}

	public static class Body extends ResponseBody implements Serializable {

		private static final long serialVersionUID = 4803957597192029872L;
		public GetPartnerAllList data;
	}

	/**
	 * Wraps the list so that the reply nests as data.items.
	 */
	public class GetPartnerAllList implements Serializable {

		private static final long serialVersionUID = -6218532905995906893L;
		public ArrayList<PartnerAllList> items;

	}

	/**
	 * One partner entry; all three fields are strings taken from the reply.
	 */
	public class PartnerAllList implements Serializable {

		private static final long serialVersionUID = 6797246076168023926L;
		public String partnerLogoUrl;
		public String partnerName;
		public String partnerId;

	}

}
