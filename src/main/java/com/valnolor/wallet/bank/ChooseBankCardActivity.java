/*
 * Lists the banks supported for withdrawal so the user can pick one. onCreate reads the token and
 * the caller's shortBankName. It then sets up the title bar and list and queries the supported
 * banks with the "WITH_DRAW" type. responseSucc builds a BankListAdapter from the reply together
 * with shortBankName, and posts a refresh runnable 2 seconds later. The static accessors expose
 * the adapter and a setter for the chosen bank name to the listener and runnable classes
 * constructed with this activity.
 */
package com.valnolor.wallet.bank;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.valnolor.wallet.R;
import com.valnolor.wallet.bank.model.QuerySupportBankRequest;
import com.valnolor.wallet.bank.model.QuerySupportBankResponse;
import com.valnolor.wallet.comm.BaseActivity;
import com.valnolor.wallet.customview.CTitle;

import java.util.ArrayList;

import unnamed.ApiPath;
import unnamed.BankListAdapter;
import unnamed.ChooseBankCardConfirmListener;
import unnamed.ChooseBankCardItemClickListener;
import unnamed.ChooseBankCardRefreshRunnable;

public class ChooseBankCardActivity extends BaseActivity {

	private String token;
	private CTitle titleBar;
	private ListView bankListView;
	/**
	 * Supported banks from the last query reply; this is the list the adapter shows.
	 */
	private ArrayList<QuerySupportBankResponse.QuerySupportBankItem> bankItems;
	private BankListAdapter bankAdapter;
	private int selectedPosition = 0;
	private String shortBankName;

	public static BankListAdapter getBankAdapter(ChooseBankCardActivity activity) {
		return activity.bankAdapter;
	}

	/**
	 * Stores the name and returns it, so a caller can assign it and use the value in one
	 * expression.
	 */
	public static String setShortBankName(ChooseBankCardActivity activity, String shortBankName) {
		activity.shortBankName = shortBankName;
		return shortBankName;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choose_bank_list_activity);

		token = getIntent().getStringExtra("token");
		shortBankName = getIntent()
				.getStringExtra("shortBankName");

		initViews();
		requestSupportBanks();
	}

	private void initViews() {
		titleBar = (CTitle) findViewById(R.id.title);
		bankListView = (ListView) findViewById(R.id.bank_list);
		titleBar.setRightBtnListener(new ChooseBankCardConfirmListener(this));
		bankListView = (ListView) findViewById(R.id.bank_list);
		bankListView.setOnItemClickListener(new ChooseBankCardItemClickListener(this));

		View bankFooter = View.inflate(this, R.layout.bank_supprot_footer, null);
		// The footer is added here, before any adapter is set.
		bankListView.addFooterView(bankFooter);
	}

	private void requestSupportBanks() {
		showWaitDialog("");
		QuerySupportBankRequest request = new QuerySupportBankRequest(
				new QuerySupportBankResponse(this));
		// The "WITH_DRAW" type limits the query to banks usable for withdrawal, unlike the plain
		// support list, which passes null.
		request.doRequest(token, "WITH_DRAW");
	}

	@Override
	public void responseSucc(String operationType,
                             Object responseData, int totalCount, String message) {
		// Closes the wait dialog opened in requestSupportBanks.
		hideWaitDialog();
		if (ApiPath.QUERYSUPPORTBANK.getOperationType().equals(operationType)) {
			QuerySupportBankResponse response = (QuerySupportBankResponse) responseData;
			bankItems = response.body.data.items;
			bankAdapter = new BankListAdapter(this, bankItems, shortBankName);
			bankListView.setAdapter(bankAdapter);
			Handler handler = new Handler();
			Runnable runnable = new ChooseBankCardRefreshRunnable(this);
			// Runs the refresh runnable 2000 ms after the adapter is attached.
			handler.postDelayed(runnable, 2000);
		}
	}

}
