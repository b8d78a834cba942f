/*
 * Lets FundRecordsPresenter hand pages of records and error messages to the screen. It also lets
 * the presenter reach the screen's BaseActivity for the wait dialog and for account exceptions.
 */
package com.valnolor.raltator.relateaccount.records;

import com.valnolor.wallet.comm.BaseActivity;
import com.valnolor.raltator.relateaccount.model.CapitalDetailResponse;

import java.util.ArrayList;

/**
 * The screen that FundRecordsPresenter fills with fund records.
 */
public interface FundRecordsMvpView {

	/**
	 * A page of records arrived: "is_refresh" for the first page, which replaces what is shown,
	 * anything else for a page to append.
	 */
	void refreshTransactionListView(ArrayList<CapitalDetailResponse.CapitalDetailItem> items, String operate_type);

	/**
	 * Receives only the message text of a failed request.
	 */
	void responseErro(String mess);

	BaseActivity getBaseActivity();
}
