/*
 * Shows a partner member's fund records for one account at a time: a grid of account tabs sits
 * above an expandable list with pull-to-refresh and load-more. onCreate reads the account list and
 * ids from the intent and makes the first account current. It then builds the views and asks the
 * presenter for records; results come back through refreshTransactionListView and failures through
 * responseErro. The static accessors let code outside the class read the views, the accounts and
 * the presenter, and change the current account id and type. The presenter is attached before any
 * request and detached in onDestroy.
 */
package com.valnolor.raltator.relateaccount;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.Toast;

import com.valnolor.wallet.comm.BaseActivity;
import com.valnolor.wallet.customview.CTitle;
import com.valnolor.wallet.customview.SingletonToast;
import com.valnolor.raltator.R;
import com.valnolor.raltator.comm.BaseActivityW;
import com.valnolor.raltator.relateaccount.model.CapitalDetailResponse;
import com.valnolor.raltator.relateaccount.model.GetPartnerMemberInfoResponse;
import com.valnolor.raltator.relateaccount.records.FundRecordsListView;
import com.valnolor.raltator.relateaccount.records.FundRecordsMvpView;
import com.valnolor.raltator.relateaccount.records.FundRecordsPresenter;

import java.util.ArrayList;

import unnamed.AccountListAdapter;
import unnamed.FundRecordsAdapter;
import unnamed.FundRecordsBackClickListener;
import unnamed.FundRecordsItemClickListener;
import unnamed.FundRecordsMoreListener;
import unnamed.FundRecordsNoopClickListener;
import unnamed.FundRecordsRefreshListener;

public class FundRecordsActivity extends BaseActivityW implements FundRecordsMvpView {
	/**
	 * Accounts from the "account" extra; index 0 is the account first shown, and the list size
	 * sets the grid's column count.
	 */
	private ArrayList<GetPartnerMemberInfoResponse.Account> accounts;
	private GridView gridView;

	private String partnerMemberId;
	private String partnerId;
	private String accountId;
	private String accountType;
	private CTitle title;

	private FundRecordsListView listView;
	private FundRecordsAdapter adapter;

	private  String flowParam;
	private FundRecordsPresenter presenter;
	
	public static String getPartnerMemberId(FundRecordsActivity activity) {
		return activity.partnerMemberId;
	}

	public static String getPartnerId(FundRecordsActivity activity) {
		return activity.partnerId;
	}

	public static String getAccountId(FundRecordsActivity activity) {
		return activity.accountId;
	}

	/**
	 * Only changes which account later requests target; nothing reloads here.
	 */
	public static void setAccountId(FundRecordsActivity activity, String accountId) {
		activity.accountId = accountId;
	}

	public static String getAccountType(FundRecordsActivity activity) {
		return activity.accountType;
	}

	/**
	 * Paired with setAccountId; both must change together so id and type describe the same
	 * account.
	 */
	public static void setAccountType(FundRecordsActivity activity, String accountType) {
		activity.accountType = accountType;
	}

	public static ArrayList<GetPartnerMemberInfoResponse.Account> getAccounts(FundRecordsActivity activity) {
		return activity.accounts;
	}

	public static GridView getGridView(FundRecordsActivity activity) {
		return activity.gridView;
	}

	public static FundRecordsListView getListView(FundRecordsActivity activity) {
		return activity.listView;
	}

	public static FundRecordsPresenter getPresenter(FundRecordsActivity activity) {
		return activity.presenter;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		flowParam = getIntent().getStringExtra("flowParam");
		presenter = new FundRecordsPresenter();
		presenter.attachView(this);
		// Unchecked cast of the serialized extra; a missing or empty list makes the get(0) calls
		// below throw, so the caller must pass at least one account.
		accounts = (ArrayList<GetPartnerMemberInfoResponse.Account>) getIntent().getSerializableExtra("account");
		partnerMemberId = getIntent().getStringExtra("partnerMemberId");
		partnerId = getIntent().getStringExtra("partnerId");
		accountId = accounts.get(0).accountId;
		accountType = accounts.get(0).accountType;
		initView();
		initListeners();

	}
	

	private void initView() {
		// Window features must be requested before content is set, so this precedes
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.fund_records_activity);

		listView = (FundRecordsListView) this.findViewById(R.id.listviewid);
		listView.setGroupIndicator(null);
		adapter = new FundRecordsAdapter(FundRecordsActivity.this,listView);
		listView.setAdapter(adapter);
		// A hint of 0 is a transparent colour, so scrolling does not paint a solid background
		// behind rows.
		listView.setCacheColorHint(0);
		listView.setMoreEnable(true);

		// The request is sent after the adapter is attached, so a response always finds an adapter
		// to fill.
		presenter.postRequest(partnerMemberId,partnerId,accountId,accountType);

		initGridView();

	}

	private void initGridView() {
		gridView = (GridView) findViewById(R.id.gridView);
		gridView.setAdapter(new AccountListAdapter(
				FundRecordsActivity.this, accounts));
		// One column per account keeps every tab in a single row; for example, three accounts give
		// three columns.
		gridView.setNumColumns(accounts.size());
		gridView.setOnItemClickListener(new FundRecordsItemClickListener(FundRecordsActivity.this));
		
	}

	private void initListeners() {
		listView.setonRefreshListener(new FundRecordsRefreshListener(FundRecordsActivity.this));
		
		listView.setMoreListener(new FundRecordsMoreListener(FundRecordsActivity.this));

		initTitle();
		
	}
	
	private void initTitle() {
		title = (CTitle)findViewById(R.id.title);
		title.setRightBtnListener(new FundRecordsNoopClickListener(FundRecordsActivity.this));
		
		title.setLeftBtnListener(new FundRecordsBackClickListener(FundRecordsActivity.this));
	}
	
	@Override
	public void refreshTransactionListView(ArrayList<CapitalDetailResponse.CapitalDetailItem> items,final String operate_type) {

		// Only the "is_refresh" result closes the pull header and replaces the items; any other
		// operate_type is treated as a further page and appended.
		if("is_refresh".equals(operate_type)){
			listView.onRefreshComplete();
		}
		hideWaitDialog();

		if("is_refresh".equals(operate_type)){
			adapter.replaceItems(items);
		}else{
			adapter.addItems(items);
		}

		// An empty adapter swaps the list for noRecordLayout and hides the title's right-button
		// text.
		if(adapter.isEmpty()){
			title.setShowRightBtnText(false);
			listView.setVisibility(View.GONE);
			findViewById(R.id.noRecordLayout).setVisibility(View.VISIBLE);
		}else{
			title.setShowRightBtnText(true);
			listView.setVisibility(View.VISIBLE);
			findViewById(R.id.noRecordLayout).setVisibility(View.GONE);
			// The "no more" footer is set only after an appended page, once the presenter reports
			// that no further data exists.
			if(!"is_refresh".equals(operate_type)&&!presenter.isHaveData()){
				listView.setNoMore("没有更多");
			}
		}

		// Every group is expanded after each update, so newly added groups open too.
		adapter.expandAll(listView);
		if(listView!=null) {
			listView.onMoreComplete();
		}
	}

	@Override
	public void responseErro(String mess) {
		// Either kind of load may have failed, so both the refresh and load-more indicators are
		// cleared.
		listView.onRefreshComplete();
		listView.onMoreComplete();
		hideWaitDialog();
		Toast toast =  SingletonToast.getInstance().createToast(getBaseContext(), mess,  Toast.LENGTH_LONG);
		toast.show();
	}

	@Override
	public BaseActivity getBaseActivity() {
		return this;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the screen, and the event still goes on to the base handler.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the presenter's reference to this destroyed view.
		presenter.detachView();
	}
}
