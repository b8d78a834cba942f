/*
 * Lists the cards linked to a partner member. onCreate reads the partner ids, finds the views,
 * shows a waiting dialog and sends a GetCardListRequest. The response arrives at responseSucc,
 * which builds a CardListAdapter from the returned items.
 */
package com.valnolor.raltator.relateaccount;

import android.os.Bundle;
import android.widget.ListView;

import com.valnolor.wallet.customview.CTitle;
import com.valnolor.raltator.R;
import com.valnolor.raltator.comm.BaseActivityW;
import com.valnolor.raltator.relateaccount.model.GetCardListRequest;
import com.valnolor.raltator.relateaccount.model.GetCardListResponse;

import java.util.ArrayList;

import unnamed.ApiAction;
import unnamed.CardListAdapter;

public class RelateCardActivity extends BaseActivityW {

	private ListView listView;
	private ArrayList<GetCardListResponse.GetCard> cards;
	private CardListAdapter adapter;
	private String partnerMemberId;
	private String partnerId;
	private CTitle title;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.relate_card_activity);

		partnerId = getIntent().getStringExtra("partnerId");
		partnerMemberId = getIntent().getStringExtra("partnerMemberId");
		initViews();
		requestCardList();
	}


	private void requestCardList() {
		showWaitDialog("");
		GetCardListRequest cardListRequest = new GetCardListRequest(new GetCardListResponse(this));
		cardListRequest.setPartnerId(partnerId);
		cardListRequest.setPartnerMemberId(partnerMemberId);
		cardListRequest.doRequest();
	}

	
	private void initViews() {
		title = (CTitle)findViewById(R.id.title);
		listView = (ListView)findViewById(R.id.relateCardList);
	}
	
	@Override	
	public void responseSucc(String action, Object resBody, int errorType,
			String errorMsg) {
		// The wait dialog is hidden before the action is checked, so it closes for any successful
		// response.
		hideWaitDialog();
		if (ApiAction.GETCARDLIST.getAction().equals(action)) {
			GetCardListResponse response = (GetCardListResponse)resBody;
			// A null item list becomes an empty one, so the adapter always receives a list.
			if(response.body.data.items != null) {
				cards = response.body.data.items;
			} else {
				cards = new ArrayList<GetCardListResponse.GetCard>();
			}
			adapter = new CardListAdapter(this, cards);
			listView.setAdapter(adapter);
		} 
	}
	
	@Override
	public void responseErro(String action, String errorCode, String errorMsg) {
		// Error handling is entirely the base class's.
		super.responseErro(action, errorCode, errorMsg);
	}


	
}
