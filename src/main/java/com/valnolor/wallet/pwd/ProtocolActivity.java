/*
 * Lists the items of a SetInitResponse.Protocol passed in the "protocol" intent extra. onCreate
 * inflates the layout, and readIntent stores the extra. initList then builds a ProtocolAdapter
 * over protocol.items, with a ProtocolItemClickListener for taps.
 */
package com.valnolor.wallet.pwd;

import android.os.Bundle;
import android.widget.ListView;

import com.valnolor.wallet.R;
import com.valnolor.wallet.pay.PayBaseActivity;
import com.valnolor.wallet.pwd.model.SetInitResponse;

import unnamed.ProtocolAdapter;
import unnamed.ProtocolItemClickListener;

public class ProtocolActivity extends PayBaseActivity {
	private ListView protocolList;
	private ProtocolAdapter adapter;
	private SetInitResponse.Protocol protocol;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.protocal_activity);
		readIntent();
		initList();
		
	}
	
	private void readIntent() {
		protocol = (SetInitResponse.Protocol) getIntent().getSerializableExtra("protocol");
	}
	
	/**
	 * Must run after readIntent because it dereferences protocol; a missing extra makes this throw
	 * a NullPointerException.
	 */
	private void initList() {
		protocolList = (ListView) findViewById(R.id.proList);
		adapter = new ProtocolAdapter(this, protocol.items);
		protocolList.setAdapter(adapter);
		protocolList.setOnItemClickListener(new ProtocolItemClickListener(this)); 
	}
	
	/**
	 * Static accessor that gives code holding a ProtocolActivity read access to its private
	 * protocol field.
	 */
	public static SetInitResponse.Protocol getProtocol(ProtocolActivity activity) {
		return activity.protocol;
	}

}
