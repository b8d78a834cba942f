/*
 * Holds the parsed version-check reply: body wraps data, whose VersionCheckRes fields describe the
 * release, and getSubclassBody hands body to the base class. All three classes are Serializable so
 * a VersionCheckRes can travel as the "data" Intent extra that SoftwareUpdate reads.
 */
package com.valnolor.raltator.versionCheck.model;

import com.valnolor.raltator.comm.BaseResponseModeW;

import java.io.Serializable;

import unnamed.ResponseBody;
import unnamed.ResponseListener;

public class VersionCheckResponse extends BaseResponseModeW implements Serializable{

	private static final long serialVersionUID = -6485552403119632155L;
	public Body body;

	public VersionCheckResponse(ResponseListener listener) {
		super(listener);
	}

	@Override
	public ResponseBody getSubclassBody() {
		return this.body;
	}

	public static class Body extends ResponseBody implements Serializable{
		private static final long serialVersionUID = -7452377602257687278L;

		public VersionCheckRes data;
	}

	public static class VersionCheckRes implements Serializable{
		private static final long serialVersionUID = 1543726177848727052L;
		public String platform;
		public String currentVersion;
		/**
		 * SoftwareUpdate treats "2" as an update with no cancel button.
		 */
		public String updateType;
		public String updateTitle;
		public String updateDetail;
		public String updateUrl;
		public String bgImg;

		public String version;

	}

}
