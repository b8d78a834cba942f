/*
 * Shows a help list filled locally with five items, each with fixed title and detail text plus its
 * index appended. The items are bound to the ListView through HelpItemAdapter.
 */
package com.valnolor.raltator.personal;

import android.os.Bundle;
import android.widget.ListView;

import com.valnolor.raltator.R;
import com.valnolor.raltator.comm.BaseActivityW;

import java.util.ArrayList;

import unnamed.HelpItemAdapter;
import unnamed.HelpResponse.HelpItem;

public class HelpActivity extends BaseActivityW{

	private ListView helpListView;
	private ArrayList<HelpItem> helpItems;
	private HelpItemAdapter adapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help_activity);
		initViews();
	}

	private void initViews() {
		helpItems = new ArrayList<HelpItem>();
		// Items are loaded before the adapter is created, so the adapter starts with all five.
		loadHelpItems();
		helpListView = (ListView)findViewById(R.id.helpList);
		adapter = new HelpItemAdapter(this, helpItems);
		helpListView.setAdapter(adapter);
	}
	
	private void loadHelpItems(){
		for(int i = 0; i < 5; i++){
			HelpItem helpItem = new HelpItem();
			helpItem.title = "怎么突破额度限制，大额度购买存钱罐？" + i ;
			helpItem.detail = "您可以在电脑上，先使用网银将资金充入存钱罐然后再做后续操作。也可以通过不断的提交信息认证，完成信息的补充，提升您的信用" + i;
			helpItems.add(helpItem);
		}
	}
}
