/*
 * A choose-way list that shows the available authorization types from the Intent in a ListView
 * through AuthInfoAdapter. Item clicks go to ChooseWayItemClickListener and the close image to
 * ChooseWayBackClickListener, each given this activity.
 */
package com.valnolor.wallet.entrust;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valnolor.wallet.R;
import com.valnolor.wallet.comm.App;
import com.valnolor.wallet.entrust.model.InitResponse;
import com.valnolor.wallet.pay.PayBaseActivity;

import java.util.ArrayList;

import unnamed.AuthInfoAdapter;
import unnamed.ChooseWayBackClickListener;
import unnamed.ChooseWayItemClickListener;

public class EntrustChooseWayActivity extends PayBaseActivity
{
    private TextView orderDetail;
    private ListView wayList;
    private ImageView closeImage;
    private AuthInfoAdapter adapter;
    private ArrayList<InitResponse.AuthInfo> authInfos;

    private String authTypeDesc;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_pay_way_activity);
        // The list arrives as a Serializable extra; initViews calls size() on it, so it must be
        // present.
        authInfos=(ArrayList<InitResponse.AuthInfo>) getIntent().getSerializableExtra("authInfos");
        authTypeDesc=getIntent().getStringExtra("authTypeDesc");
        initViews();
    }

    private void initViews()
    {
        orderDetail = (TextView)findViewById(R.id.orderDetail);
        orderDetail.setText("委托扣款");
        wayList = (ListView)findViewById(R.id.payWayList);
        closeImage = (ImageView)findViewById(R.id.closeImage);
        closeImage.setOnClickListener(new ChooseWayBackClickListener(this));
        wayList.setOnItemClickListener(new ChooseWayItemClickListener(this));

        // With four or more entries the list height is fixed at 216 dp so that it scrolls, while
        // shorter lists keep the layout's height.
        if (authInfos.size()>=4){
            ViewGroup.LayoutParams layoutParams= this.wayList.getLayoutParams();
            layoutParams.height=App.instance().dip2px(216);
            wayList.setLayoutParams(layoutParams);
        }

        // authTypeDesc is handed to the adapter along with the list.
        adapter = new AuthInfoAdapter(this,authInfos,authTypeDesc);
        wayList.setAdapter(adapter);
    }
}
