/*
 * Lists the partners the member is linked to and starts a new link. Each onResume requests the
 * linked-partner list, and the success callback shows it through RelatePartnerListAdapter, or
 * shows the no-relation layout when it is empty. onRelateClick requests the full partner list, and
 * that success opens SearchPlatformActivity with the items. Both requests show a wait dialog that
 * responseSucc hides.
 */
package com.valnolor.raltator.relateaccount;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.valnolor.wallet.customview.CTitle;
import com.valnolor.raltator.R;
import com.valnolor.raltator.comm.BaseActivityW;
import com.valnolor.raltator.login.SearchPlatformActivity;
import com.valnolor.raltator.login.model.GetPartnerAllListRequest;
import com.valnolor.raltator.login.model.GetPartnerAllListResponse;
import com.valnolor.raltator.relateaccount.model.GetRelationPartnerListRequest;
import com.valnolor.raltator.relateaccount.model.GetRelationPartnerListResponse;
import com.valnolor.raltator.relateaccount.model.GetRelationPartnerListResponse.GetRelationPartner;

import java.util.ArrayList;

import unnamed.ApiAction;
import unnamed.RelateIdClickListener;
import unnamed.RelateIdSecondClickListener;
import unnamed.RelatePartnerListAdapter;

public class RelateIDActivity extends BaseActivityW {
	
	private CTitle titleBar;
	private Button relateButton;
	private RelativeLayout noRelateLayout;
	private ListView relateList;
	private RelatePartnerListAdapter adapter;
	/**
	 * Stays null until the first list response and is replaced on each later one.
	 */
	private ArrayList<GetRelationPartner> relationPartners = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.relate_id_activity);
		initViews();
	}

	/**
	 * 初始化控件
	 * **/
	private void initViews() {
		titleBar = (CTitle)findViewById(R.id.title);
		titleBar.setCenterTextStyle(R.style.w_font_white_17);
		titleBar.setRightTxtStyle(R.style.w_font_white_15);
		titleBar.setRightBtnListener(new RelateIdClickListener(this));
		noRelateLayout = (RelativeLayout)findViewById(R.id.noRelateLayout);
		relateList = (ListView)findViewById(R.id.relateList);
		relateButton = (Button)findViewById(R.id.btnRelate);			// 关联id
		relateButton.setOnClickListener(new RelateIdSecondClickListener(this));
	}
	
	/**
	 * 请求商户列表接口
	 * **/
	public static void onRelateClick(RelateIDActivity relateIDActivity) {
		// This static entry point lets code that holds an activity instance start the private
		// full-list request.
		relateIDActivity.requestPartnerAllList();
	}
	
	private void requestPartnerAllList() {
		showWaitDialog("");
		GetPartnerAllListRequest request = new GetPartnerAllListRequest(new GetPartnerAllListResponse(this));
		// Sent with a null argument; this request is given no parameters before it goes out.
		request.request(null);
	}
	
	/**
	 * 请求关联商户列表接口
	 * **/
	private void requestRelationPartnerList() {
		showWaitDialog("");
		GetRelationPartnerListRequest request = new GetRelationPartnerListRequest(new GetRelationPartnerListResponse(this));
		request.doRequest();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Requesting here rather than in onCreate refreshes the list each time the screen returns
		// to the foreground.
		requestRelationPartnerList();
	}
	
	@Override
	public void responseSucc(String actionName, Object response, int from,
			String resMsg) {
		super.responseSucc(actionName, response, from, resMsg);
		hideWaitDialog();
		if(ApiAction.GETRELATIONPARTNERLIST.getAction().equals(actionName)){
			this.relationPartners = ((GetRelationPartnerListResponse)response).body.data.items;
			// A null items list is replaced with an empty one, so the size check and the adapter
			// never receive null.
			if(relationPartners == null){
				relationPartners = new ArrayList<GetRelationPartner>();
			}
			if(relationPartners.size() > 0){
				relateList.setVisibility(View.VISIBLE);
				noRelateLayout.setVisibility(View.GONE);
			}else{
				relateList.setVisibility(View.GONE);
				noRelateLayout.setVisibility(View.VISIBLE);
			}
			// A new adapter is built on every response instead of updating the previous one.
			adapter = new RelatePartnerListAdapter(this,relationPartners);
			relateList.setAdapter(adapter);
		}else if(ApiAction.GETPARTNERALLLIST.getAction().equals(actionName)){
			GetPartnerAllListResponse allListReponse = (GetPartnerAllListResponse)response;
			Intent intent = new Intent(this,SearchPlatformActivity.class);
			// The full item list goes to the search screen as an extra, along with flowId
			// "RelateID".
			intent.putExtra("items",allListReponse.body.data.items);
			intent.putExtra("flowId","RelateID");
			startActivity(intent);
		}
	}
	
	@Override
	public void responseErro(String actionName, String result, String erroMsg) {
		super.responseErro(actionName, result, erroMsg);
	}

	
}
