/*
 * Shows the list of supported banks. It uses the supportBankItems extra when the caller supplies
 * one, and otherwise queries the server. Each path builds a SupportBankAdapter, attaches it to the
 * list and posts its own refresh runnable 2 seconds later. The static getAdapter accessor exposes
 * the adapter to the runnables and the item click listener constructed with this activity.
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

import java.util.ArrayList;

import unnamed.ApiPath;
import unnamed.SupportBankAdapter;
import unnamed.SupportBankDataRefreshRunnable;
import unnamed.SupportBankItemClickListener;
import unnamed.SupportBankListRefreshRunnable;

public class SupportBankActivity extends BaseActivity implements
		View.OnClickListener {

	private String token;
	private ListView bankListView;
	private SupportBankAdapter adapter;
	private ArrayList<QuerySupportBankResponse.QuerySupportBankItem> bankItems;

	public static SupportBankAdapter getAdapter(SupportBankActivity activity) {
		return activity.adapter;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bank_list_activity);

		token = getIntent().getStringExtra("token");
		// Unchecked cast: the caller must put an ArrayList of QuerySupportBankItem under this key,
		// or omit the key entirely.
		bankItems = (ArrayList<QuerySupportBankResponse.QuerySupportBankItem>) getIntent()
				.getSerializableExtra("supportBankItems");
		initViews();
		// With no list supplied, the adapter is created only when the query reply arrives in
		// responseSucc.
		if (bankItems == null) {
			requestSupportBanks();
		} else {
			adapter = new SupportBankAdapter(this, bankItems);
			bankListView.setAdapter(adapter);
			Handler handler = new Handler();
			Runnable runnable = new SupportBankDataRefreshRunnable(this);
			handler.postDelayed(runnable, 2000);
		}
	}

	private void initViews() {
		bankListView = (ListView) findViewById(R.id.bank_list);
		bankListView.setOnItemClickListener(new SupportBankItemClickListener(this));

		View bankFooter = View.inflate(this, R.layout.bank_supprot_footer, null);
		// The footer is added during setup, before either path sets the adapter.
		bankListView.addFooterView(bankFooter);
	}

	private void requestSupportBanks() {
		showWaitDialog("");
		QuerySupportBankRequest request = new QuerySupportBankRequest(
				new QuerySupportBankResponse(this));
		// No business type is sent, unlike the withdrawal bank list, which passes "WITH_DRAW".
		request.doRequest(token, null);
	}

	@Override
	public void responseSucc(String operationType,
                             Object responseData, int totalCount, String message) {
		// Closes the wait dialog opened in requestSupportBanks. On the prefilled path no dialog
		// was shown and no query is made.
		hideWaitDialog();
		if (ApiPath.QUERYSUPPORTBANK.getOperationType().equals(operationType)) {
			QuerySupportBankResponse response = (QuerySupportBankResponse) responseData;
			bankItems = response.body.data.items;
			adapter = new SupportBankAdapter(this, bankItems);
			bankListView.setAdapter(adapter);
			Handler handler = new Handler();
			Runnable runnable = new SupportBankListRefreshRunnable(this);
			// Same 2000 ms delay as the prefilled path, but through a different runnable class.
			handler.postDelayed(runnable, 2000);
		}
	}

	@Override
	public void onClick(View v) {

	}
}
