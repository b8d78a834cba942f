/*
 * Shows the details of one member's link to a partner. onCreate reads the partner and member ids
 * from the launching Intent, binds the title bar, the more-cards row and the doubt-info text to
 * listener objects, and then requests the member info while a wait dialog shows. When the success
 * callback arrives for the matching action, the result is stored in partnerMemberInfo and rendered
 * by showPartnerInfo. That method fills the header, one to three account rows and the verification
 * fields, and ends with the card section in showCardInfo. Static getters let other classes read
 * the ids and the stored info from an activity instance.
 */
package com.valnolor.raltator.relateaccount;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnolor.wallet.customview.CTitle;
import com.valnolor.raltator.R;
import com.valnolor.raltator.comm.BaseActivityW;
import com.valnolor.raltator.relateaccount.model.GetPartnerMemberInfoRequest;
import com.valnolor.raltator.relateaccount.model.GetPartnerMemberInfoResponse;
import com.valnolor.raltator.relateaccount.model.GetPartnerMemberInfoResponse.CardInfo;
import com.valnolor.raltator.relateaccount.model.GetPartnerMemberInfoResponse.GetPartnerMemberInfo;

import unnamed.ApiAction;
import unnamed.FundRecordsOpenListener;
import unnamed.RelateCardOpenListener;
import unnamed.ServiceCallDialogListener;

public class RelateDetailActivity extends BaseActivityW {
	
	private CTitle titleBar;
	
	private RelativeLayout moreCardLayout;
	
	/**
	 * Both ids come from Intent extras, so they are null when the launcher omitted them, and they
	 * are sent unchanged in the request.
	 */
	private String partnerId;
	private String partnerMemberId;
	/**
	 * Stays null until a successful member-info response; showCardInfo reads this field rather
	 * than a parameter to get the card count.
	 */
	private GetPartnerMemberInfo partnerMemberInfo;
	
	/**
	 * These static accessors return whatever is currently set, so getPartnerMemberInfo yields null
	 * before the response has arrived.
	 */
	public static String getPartnerMemberId(RelateDetailActivity activity){
		return activity.partnerMemberId;
	}
	
	public static String getPartnerId(RelateDetailActivity activity){
		return activity.partnerId;
	}
	
	public static GetPartnerMemberInfo getPartnerMemberInfo(RelateDetailActivity activity){
		return activity.partnerMemberInfo;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.relate_detail_activity);
		// The extras must be read before requestPartnerMemberInfo, which sends these values.
		partnerId = getIntent().getStringExtra("partnerId");
		partnerMemberId = getIntent().getStringExtra("partnerMemberId");
		// Views are bound before the request starts, so moreCardLayout is already set when the
		// response reaches showCardInfo.
		initViews();
		requestPartnerMemberInfo();
	}

	private void initViews() {
		titleBar = (CTitle) findViewById(R.id.title);
		// Click handling is delegated to listener objects built with this activity.
		titleBar.setRightBtnListener(new FundRecordsOpenListener(this));
		moreCardLayout = (RelativeLayout)findViewById(R.id.moreCardLayout);
		moreCardLayout.setOnClickListener(new RelateCardOpenListener(this));
		((TextView)findViewById(R.id.doubtInfo)).setOnClickListener(new ServiceCallDialogListener(this));
	}

	private void showPartnerInfo(GetPartnerMemberInfo partnerMemberInfo) {
		// Returns without touching any view when either level is missing, so the layout keeps its
		// default contents.
		if(partnerMemberInfo == null || partnerMemberInfo.partnerInfo == null) return;
		((TextView)findViewById(R.id.partnerName)).setText(partnerMemberInfo.partnerInfo.partnerName);
		
		TextView accountOpenValue = (TextView)findViewById(R.id.accountOpenValue);
		TextView platformValue = (TextView)findViewById(R.id.platformValue);
		TextView basicTxt = (TextView)findViewById(R.id.basicTxt);
		TextView basicValue = (TextView)findViewById(R.id.basicValue);
		TextView bfrozenCapital = (TextView)findViewById(R.id.bfrozenCapital);
		TextView bfrozenCapitalValue = (TextView)findViewById(R.id.bfrozenCapitalValue);
		TextView cardTxt = (TextView)findViewById(R.id.cardTxt);
		TextView cardValue = (TextView)findViewById(R.id.cardValue);
		TextView frozenCapital = (TextView)findViewById(R.id.frozenCapital);
		TextView frozenCapitalValue = (TextView)findViewById(R.id.frozenCapitalValue);
		TextView savepotTxt = (TextView)findViewById(R.id.savepotTxt);
		TextView savepotValue = (TextView)findViewById(R.id.savepotValue);
		TextView sfrozenCapital = (TextView)findViewById(R.id.sfrozenCapital);
		TextView sfrozenCapitalValue = (TextView)findViewById(R.id.sfrozenCapitalValue);
		TextView nameValue = (TextView)findViewById(R.id.nameValue);
		TextView identifyIdValue = (TextView)findViewById(R.id.identifyIdValue);
		TextView identifyPhoneValue = (TextView)findViewById(R.id.identifyPhoneValue);
		
		accountOpenValue.setText(partnerMemberInfo.partnerInfo.openTime);
		platformValue.setText(partnerMemberInfo.partnerInfo.partnerId);
		RelativeLayout baseRelateLayout = (RelativeLayout)findViewById(R.id.basicLayout);
		RelativeLayout ordinaryRelateLayout = (RelativeLayout)findViewById(R.id.cardLayout);
		RelativeLayout periodicRelateLayout = (RelativeLayout)findViewById(R.id.savepotLayout);
		// The number of accounts picks the layout. One account shows only the savepot row, two
		// show the card and savepot rows, and three show the basic, card and savepot rows. Any
		// other size, including 0, leaves all three rows as the layout defines them.
		if(partnerMemberInfo.partnerInfo.accountList != null) {
			if(partnerMemberInfo.partnerInfo.accountList.size() == 1){
				baseRelateLayout.setVisibility(View.GONE);
				ordinaryRelateLayout.setVisibility(View.GONE);
				periodicRelateLayout.setVisibility(View.VISIBLE);
				savepotTxt.setText(partnerMemberInfo.partnerInfo.accountList.get(0).accountDesc);
				// The balance is shown as received with the yuan suffix, so "12.50" becomes
				// "12.50元".
				savepotValue.setText(partnerMemberInfo.partnerInfo.accountList.get(0).balance + "元");
				// The frozen amount is compared as the exact string "0.00", and any other string
				// such as "0" takes the else branch and is shown. When the frozen line is hidden,
				// the label and value are centered vertically.
				if("0.00".equals(partnerMemberInfo.partnerInfo.accountList.get(0).frozenAmount)){
					sfrozenCapitalValue.setVisibility(View.GONE);
					sfrozenCapital.setVisibility(View.GONE);
					savepotTxt.setGravity(Gravity.CENTER_VERTICAL);
					savepotValue.setGravity(Gravity.CENTER_VERTICAL);
				}else{
					sfrozenCapital.setVisibility(View.VISIBLE);
					sfrozenCapitalValue.setVisibility(View.VISIBLE);
					sfrozenCapitalValue.setText(partnerMemberInfo.partnerInfo.accountList.get(0).frozenAmount + "元");
				}
			}else if(partnerMemberInfo.partnerInfo.accountList.size() == 2){
				// With two accounts, item 0 fills the card row and item 1 fills the savepot row.
				baseRelateLayout.setVisibility(View.GONE);
				ordinaryRelateLayout.setVisibility(View.VISIBLE);
				periodicRelateLayout.setVisibility(View.VISIBLE);
				cardTxt.setText(partnerMemberInfo.partnerInfo.accountList.get(0).accountDesc);
				cardValue.setText(partnerMemberInfo.partnerInfo.accountList.get(0).balance + "元");
				savepotTxt.setText(partnerMemberInfo.partnerInfo.accountList.get(1).accountDesc);
				savepotValue.setText(partnerMemberInfo.partnerInfo.accountList.get(1).balance + "元");
				if("0.00".equals(partnerMemberInfo.partnerInfo.accountList.get(0).frozenAmount)){
					frozenCapitalValue.setVisibility(View.GONE);
					frozenCapital.setVisibility(View.GONE);
					cardTxt.setGravity(Gravity.CENTER_VERTICAL);
					cardValue.setGravity(Gravity.CENTER_VERTICAL);
				}else{
					frozenCapital.setVisibility(View.VISIBLE);
					frozenCapitalValue.setVisibility(View.VISIBLE);
					frozenCapitalValue.setText(partnerMemberInfo.partnerInfo.accountList.get(0).frozenAmount + "元");
				}
				if("0.00".equals(partnerMemberInfo.partnerInfo.accountList.get(1).frozenAmount)){
					sfrozenCapitalValue.setVisibility(View.GONE);
					sfrozenCapital.setVisibility(View.GONE);
					savepotTxt.setGravity(Gravity.CENTER_VERTICAL);
					savepotValue.setGravity(Gravity.CENTER_VERTICAL);
				}else{
					sfrozenCapital.setVisibility(View.VISIBLE);
					sfrozenCapitalValue.setVisibility(View.VISIBLE);
					sfrozenCapitalValue.setText(partnerMemberInfo.partnerInfo.accountList.get(1).frozenAmount + "元");
				}
			}else if(partnerMemberInfo.partnerInfo.accountList.size() == 3){
				// With three accounts, items 0, 1 and 2 map in order to the basic, card and
				// savepot rows.
				baseRelateLayout.setVisibility(View.VISIBLE);
				ordinaryRelateLayout.setVisibility(View.VISIBLE);
				periodicRelateLayout.setVisibility(View.VISIBLE);
				basicTxt.setText(partnerMemberInfo.partnerInfo.accountList.get(0).accountDesc);
				basicValue.setText(partnerMemberInfo.partnerInfo.accountList.get(0).balance);
				cardTxt.setText(partnerMemberInfo.partnerInfo.accountList.get(1).accountDesc);
				cardValue.setText(partnerMemberInfo.partnerInfo.accountList.get(1).balance + "元");
				savepotTxt.setText(partnerMemberInfo.partnerInfo.accountList.get(2).accountDesc);
				savepotValue.setText(partnerMemberInfo.partnerInfo.accountList.get(2).balance + "元");
				// Each row runs the same zero-frozen test on its own item, so the three rows hide
				// or show their frozen lines independently.
				if("0.00".equals(partnerMemberInfo.partnerInfo.accountList.get(0).frozenAmount)){
					bfrozenCapitalValue.setVisibility(View.GONE);
					bfrozenCapital.setVisibility(View.GONE);
					basicTxt.setGravity(Gravity.CENTER_VERTICAL);
					basicValue.setGravity(Gravity.CENTER_VERTICAL);
				}else{
					bfrozenCapital.setVisibility(View.VISIBLE);
					bfrozenCapitalValue.setVisibility(View.VISIBLE);
					bfrozenCapitalValue.setText(partnerMemberInfo.partnerInfo.accountList.get(0).frozenAmount + "元");
				}
				if("0.00".equals(partnerMemberInfo.partnerInfo.accountList.get(1).frozenAmount)){
					frozenCapitalValue.setVisibility(View.GONE);
					frozenCapital.setVisibility(View.GONE);
					cardTxt.setGravity(Gravity.CENTER_VERTICAL);
					cardValue.setGravity(Gravity.CENTER_VERTICAL);
				}else{
					frozenCapital.setVisibility(View.VISIBLE);
					frozenCapitalValue.setVisibility(View.VISIBLE);
					frozenCapitalValue.setText(partnerMemberInfo.partnerInfo.accountList.get(1).frozenAmount + "元");
				}
				if("0.00".equals(partnerMemberInfo.partnerInfo.accountList.get(2).frozenAmount)){
					sfrozenCapitalValue.setVisibility(View.GONE);
					sfrozenCapital.setVisibility(View.GONE);
					savepotTxt.setGravity(Gravity.CENTER_VERTICAL);
					savepotValue.setGravity(Gravity.CENTER_VERTICAL);
				}else{
					sfrozenCapital.setVisibility(View.VISIBLE);
					sfrozenCapitalValue.setVisibility(View.VISIBLE);
					sfrozenCapitalValue.setText(partnerMemberInfo.partnerInfo.accountList.get(2).frozenAmount + "元");
				}
			}
		}
		// Verification fields are filled only when verifyInfo exists; null or empty values show as
		// the dash placeholder.
		if(partnerMemberInfo.partnerInfo.verifyInfo != null){
			nameValue.setText(valueOrDash(partnerMemberInfo.partnerInfo.verifyInfo.memberName));
			identifyIdValue.setText(valueOrDash(partnerMemberInfo.partnerInfo.verifyInfo.certId));
			identifyPhoneValue.setText(valueOrDash(partnerMemberInfo.partnerInfo.verifyInfo.verifyMobile));
		}
		// The card section is rendered last, and a null cardInfo is handled inside showCardInfo.
		showCardInfo(partnerMemberInfo.partnerInfo.cardInfo);
	}
	
	/**
	 * Fills the bank name and card number, then sets the type text only for the three known flags;
	 * any other flag leaves cardTypeValue unchanged.
	 */
	private void showCardInfo(CardInfo cardInfo){
		if(cardInfo != null){
			TextView bankNameValue = (TextView)findViewById(R.id.bankValue);
			bankNameValue.setText(valueOrDash(cardInfo.bankName));
			TextView bankNoValue = (TextView)findViewById(R.id.bankNoValue);
			bankNoValue.setText(valueOrDash(cardInfo.cardNo));
			TextView cardTypeValue = (TextView)findViewById(R.id.cardTypeValue);
			String cardType = cardInfo.cardFlag;
			if("SAFE_CARD".equals(cardType)){
				cardTypeValue.setText(getString(R.string.safe_card));
			}else if("VERIFIED_CARD".equals(cardType)){
				cardTypeValue.setText(getString(R.string.verified_card));
			}else if("WITHDRAW_CARD".equals(cardType)){
				cardTypeValue.setText(getString(R.string.withdraw_card));
			}
			// With more than one entry in cardInfos, the more-cards row appears and the card type
			// row switches to the short bottom-line background. Otherwise it uses the full bottom
			// line.
			if(partnerMemberInfo.partnerInfo.cardInfos.size() > 1){
				moreCardLayout.setVisibility(View.VISIBLE);
				findViewById(R.id.cardTypeLayout).setBackgroundResource(R.drawable.related_detail_bottomshort_line_bg);
			}else{
				moreCardLayout.setVisibility(View.GONE);
				findViewById(R.id.cardTypeLayout).setBackgroundResource(R.drawable.related_detail_bottom_line_bg);
			}
		}else{
			// Without a card, the same state as the single-card case is applied.
			moreCardLayout.setVisibility(View.GONE);
			findViewById(R.id.cardTypeLayout).setBackgroundResource(R.drawable.related_detail_bottom_line_bg);
		}
	}
	
	/**
	 * Maps null or empty strings to "-- --", so a missing field shows a placeholder instead of
	 * blank text.
	 */
	private String valueOrDash(String value){
		if(value == null || "".equals(value))
			return "-- --";
		else
			return value;
	}
	
	/**
	 * 请求会员关联商户详情
	 * ***/
	private void requestPartnerMemberInfo() {
		// The dialog is hidden in responseSucc; responseErro here only forwards to the superclass.
		showWaitDialog("");
		// The response object is created with this activity, and responseSucc matches the
		// member-info action name before it casts the result.
		GetPartnerMemberInfoRequest request = new GetPartnerMemberInfoRequest(new GetPartnerMemberInfoResponse(this));
		request.setPartnerId(partnerId);
		request.setPartnerMemberId(partnerMemberId);
		request.doRequest();
	}
	
	@Override
	public void responseSucc(String actionName, Object response, int from,
			String resMsg) {
		super.responseSucc(actionName, response, from, resMsg);
		// The dialog is hidden for every success callback, before the action check.
		hideWaitDialog();
		if (ApiAction.GETPARTNERMEMBERINFO.getAction().equals(actionName)) {
			// The result is stored in the field before rendering because showCardInfo reads the
			// field to count cards.
			partnerMemberInfo = ((GetPartnerMemberInfoResponse) response).body.data;
			showPartnerInfo(partnerMemberInfo);
		}
	}
	
	@Override
	public void responseErro(String actionName, String result, String erroMsg) {
		// Only forwards to the superclass, with no handling specific to this screen.
		super.responseErro(actionName, result, erroMsg);
	}

	
}
