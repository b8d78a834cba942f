/*
 * Lists the user's bound bank cards so one can be chosen for unbinding. loadCards takes the cards
 * from the orderData extra and shows a notice dialog when there are none. It then attaches a
 * BankCardListAdapter and posts a refresh runnable 2 seconds later. setPosition records the chosen
 * index. responseSucc, on an UNBINDCARDINIT reply, either shows a customer-service dialog, opens
 * the withdrawal-card unbind screen, or opens UnBindCardActivity with the chosen card.
 */
package com.valnolor.wallet.bank;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.valnolor.wallet.R;
import com.valnolor.wallet.bank.model.UnBindBankCardResponse;
import com.valnolor.wallet.bank.model.UnBindInitResponse;
import com.valnolor.wallet.pay.PayBaseActivity;

import java.util.ArrayList;

import unnamed.ApiPath;
import unnamed.BankCardListAdapter;
import unnamed.ChooseCardDialogListener;
import unnamed.ChooseListRefresher;
import unnamed.CommonDialog;
import unnamed.NoBankCardDialogListener;
import unnamed.UnBindCardChooseItemListener;

/**
 * 银行卡解绑列表页面
 */
public class UnBindCardChooseActivity extends PayBaseActivity implements View.OnClickListener {
    private ListView bankListView;
    /**
     * Cards taken from orderData; position indexes into this list.
     */
    private ArrayList<UnBindBankCardResponse.UnBindBankCardInfo> bankCardInfos;
    private UnBindBankCardResponse.UnBindBankCard orderData;
    private UnBindInitResponse.UnBindInit initInfo;
    private BankCardListAdapter adapter;
    /**
     * Index of the chosen card, 0 until setPosition changes it.
     */
    private int position;
    private String token;

    /**
     * Stores the index and returns it, so a caller can assign it and use the value in one
     * expression.
     */
    public  static int  setPosition(UnBindCardChooseActivity unBindCardActivity,int position){
        unBindCardActivity.position=position;
        return unBindCardActivity.position;
    }

    public  static String getToken(UnBindCardChooseActivity unBindCardActivity){
        return unBindCardActivity.token;
    }

    /**
     * Returned as a raw ArrayList, so callers must cast the elements to UnBindBankCardInfo
     * themselves.
     */
    public static ArrayList getBankCardInfos(UnBindCardChooseActivity unBindCardActivity){
        return unBindCardActivity.bankCardInfos;
    }

    public static BankCardListAdapter getAdapter(UnBindCardChooseActivity unBindCardActivity){
        return unBindCardActivity.adapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.unbank_list_activity);
        initListView();
        loadCards();
    }

    private void initListView() {
        bankListView = (ListView) findViewById(R.id.bankList);
        bankListView.setOnItemClickListener(new UnBindCardChooseItemListener(this));
    }

    private void loadCards() {
        // orderData is dereferenced on the next lines, so the caller must supply it.
        orderData = (UnBindBankCardResponse.UnBindBankCard) getIntent().getSerializableExtra("orderData");
        token = getIntent().getStringExtra("token");
        bankCardInfos = orderData.bankCardInfos;
        // A null or empty list only triggers the dialog; the method continues and still builds the
        // adapter from the same list.
        if (bankCardInfos == null || bankCardInfos.size() == 0) {
            CommonDialog noBankCard = new CommonDialog(UnBindCardChooseActivity.this);
            // The user cannot dismiss the notice by touching outside it and must press OK, which
            // goes to the listener that holds the dialog.
            noBankCard.setCanceledOnTouchOutside(false);
            noBankCard.setContent("您未绑定任何银行卡！");
            noBankCard.setOkText(getString(R.string.btn_ok));
            noBankCard.setButtonListener(new NoBankCardDialogListener(this, noBankCard));
            noBankCard.show();
            // centerContent is called after show.
            noBankCard.centerContent();
        }
        adapter = new BankCardListAdapter(this, bankCardInfos);
        bankListView.setAdapter(adapter);
        Handler handler = new Handler();
        Runnable runnable = new ChooseListRefresher(this);
        handler.postDelayed(runnable, 2000);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void responseSucc(String operationType, Object responseData,
                             int totalCount, String message) {
        hideWaitDialog();
        if (ApiPath.UNBINDCARDINIT.getOperationType().equals(operationType)) {

            UnBindInitResponse uiResponse = (UnBindInitResponse) responseData;
            initInfo = uiResponse.body.data;
            // A "Y" in isArtificial means the card must be unbound through customer service. The
            // dialog shows the service option and returns without opening any unbind screen.
            if ("Y".equals(initInfo.isArtificial)) {
                CommonDialog kf = new CommonDialog(UnBindCardChooseActivity.this);
                kf.setServerVisibility(View.VISIBLE);
                kf.setOkText("知道了");
                kf.setButtonListener(new ChooseCardDialogListener(this, kf));
                kf.show();
                return;
            } else if ("WITHDRAW_CARD".equals(message)) {
                Intent intent = new Intent(this, UnBindWithDrawCardActivity.class);
                intent.putExtra("orderData", orderData);
                intent.putExtra("position", position);
                intent.putExtra("token", token);
                startActivity(intent);
            } else {
                // Any other message passes just the chosen card under "bankCardInfos", the key
                // UnBindCardActivity reads.
                Intent intent = new Intent(this, UnBindCardActivity.class);
                intent.putExtra("token", token);
                intent.putExtra("bankCardInfos", bankCardInfos.get(position));
                startActivity(intent);
            }

        }
    }
}
