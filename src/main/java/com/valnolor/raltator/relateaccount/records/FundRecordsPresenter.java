/*
 * Each call builds a new CapitalDetailRequest with this presenter as its listener. Replies come
 * back to responseSucc, responseErro or accountException, and each of these does nothing once
 * detachView has cleared the view. currentPage holds the number of the last page that held
 * records, and haveData holds whether the last reply had any. attachView must come before
 * postRequest, which uses the view at once.
 */
package com.valnolor.raltator.relateaccount.records;

import com.valnolor.raltator.relateaccount.model.CapitalDetailRequest;
import com.valnolor.raltator.relateaccount.model.CapitalDetailResponse;

import unnamed.ResponseListener;

/**
 * Loads the fund records of one account, a page at a time, for the attached view. postRequest
 * and refresh ask for the first page ("is_refresh"), getMore for the page after the last one that
 * held records ("is_more").
 */
public class FundRecordsPresenter implements ResponseListener {

	private FundRecordsMvpView view;
	/**
	 * Starts at 1 and then follows the page number the server returns, not the one that was asked
	 * for.
	 */
	private int currentPage = 1;
	private boolean haveData = true;

	public void attachView(FundRecordsMvpView view) {
		this.view = view;
	}

	public void detachView() {
		view = null;
	}

	/**
	 * Loads the first page behind the wait dialog.
	 */
	public void postRequest(String partnerMemberId, String partnerId, String accountId, String accountType) {
		// Needs an attached view. refresh and getMore do not touch the view and show no wait
		// dialog.
		view.getBaseActivity().showWaitDialog("");
		refresh(partnerMemberId, partnerId, accountId, accountType);
	}

	public void refresh(String partnerMemberId, String partnerId, String accountId, String accountType) {
		request(partnerMemberId, partnerId, accountId, accountType, 1, "is_refresh");
	}

	public void getMore(String partnerMemberId, String partnerId, String accountId, String accountType) {
		// For example, after pages 1 and 2 held records, currentPage is 2 and this asks for page
		// 3. If page 3 comes back empty, currentPage stays 2, so the next getMore asks for page 3
		// again.
		request(partnerMemberId, partnerId, accountId, accountType, currentPage + 1, "is_more");
	}

	/**
	 * False once a page came back without records.
	 */
	public boolean isHaveData() {
		return haveData;
	}

	/**
	 * The operate type goes as the request's tag and comes back as the message of responseSucc.
	 */
	private void request(String partnerMemberId, String partnerId, String accountId, String accountType,
			int page, String operateType) {
		CapitalDetailRequest request = new CapitalDetailRequest(new CapitalDetailResponse(this));
		request.setPartnerMemberId(partnerMemberId);
		request.setPartnerId(partnerId);
		request.setAccountId(accountId);
		request.setAccountType(accountType);
		request.setCurrentPage(String.valueOf(page));
		request.doRequest(operateType);
	}

	@Override
	public void responseSucc(String tag, Object resultObj, int netCode, String operateType) {
		if (view == null) {
			return;
		}
		CapitalDetailResponse.Body body = ((CapitalDetailResponse) resultObj).body;
		// Every reply replaces this flag, so an empty page sets it false and a later refresh with
		// records sets it true again.
		haveData = body.isHaveData();
		if (haveData) {
			// Taken from the reply, so a page number that is not an integer string makes parseInt
			// throw NumberFormatException here.
			currentPage = Integer.parseInt(body.data.currentPage);
		} else if ("is_refresh".equals(operateType)) {
			// An empty first page resets the counter, so a getMore after it asks for page 2.
			currentPage = 1;
		}
		// The items are null when the page was empty, so the view has to accept null.
		view.refreshTransactionListView(haveData ? body.data.items : null, operateType);
	}

	@Override
	public void responseErro(String tag, String errCode, String errmsg) {
		if (view != null) {
			view.responseErro(errmsg);
		}
	}

	@Override
	public void accountException(String tag, String errCode, String errmsg) {
		if (view != null) {
			view.getBaseActivity().accountException(tag, errCode, errmsg);
		}
	}
}
