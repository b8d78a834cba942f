/*
 * Lets the user pick a partner platform from a list sorted by SectionComparator and grouped by
 * catalog letter, with a side bar of those letters for jumping. The partner data comes from the
 * "items" extra, or from a GETPARTNERALLLIST request when no extra is given; responseSucc then
 * rebuilds the list, the letters, the side bar and the adapter. Separate listener classes receive
 * this activity and read or write its private state through the static accessors. A
 * VERIFICATIONPARTNER response either shows a dialog or opens RelateAccountPwdActivity, and an OK
 * result from that screen closes this one.
 */
package com.valnolor.raltator.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valnolor.raltator.R;
import com.valnolor.raltator.comm.BaseActivityW;
import com.valnolor.raltator.customview.CWDialog;
import com.valnolor.raltator.login.model.GetPartnerAllListRequest;
import com.valnolor.raltator.login.model.GetPartnerAllListResponse;
import com.valnolor.raltator.relateaccount.RelateAccountPwdActivity;
import com.valnolor.raltator.relateaccount.model.VerificationPartnerResponse;
import com.valnolor.raltator.search.ClearEditText;
import com.valnolor.raltator.search.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ApiAction;
import unnamed.Constants;
import unnamed.PinyinHelper;
import unnamed.PlatformItem;
import unnamed.PlatformSectionAdapter;
import unnamed.SearchPlatformDialogListener;
import unnamed.SearchPlatformDismissDialogListener;
import unnamed.SearchPlatformItemClickListener;
import unnamed.SearchPlatformSideBarListener;
import unnamed.SearchPlatformTextWatcher;
import unnamed.SectionComparator;

public class SearchPlatformActivity extends BaseActivityW implements
		View.OnClickListener {

	private ListView countryList;
	private TextView overlayView;
	private ClearEditText filterEdit;

	private PinyinHelper pinyinHelper;
	private SectionComparator pinyinComparator;

	private PlatformSectionAdapter adapter;
	private List<PlatformItem> partnerList;

	private ArrayList<GetPartnerAllListResponse.PartnerAllList> partnerItems;

	private String flowId;
	private String partnerId;
	private String partnerName;

	private SideBar sideBar;
	private int letterIndex = 0;
	private boolean sideBarActive = false;
	private ArrayList<String> letters = new ArrayList<String>();

	// Accessors used by the listener classes
	public static int setLetterIndex(SearchPlatformActivity activity, int letterIndex) {
		activity.letterIndex = letterIndex;
		return letterIndex;
	}

	public static String setPartnerId(SearchPlatformActivity activity, String partnerId) {
		activity.partnerId = partnerId;
		return partnerId;
	}

	public static PlatformSectionAdapter getAdapter(SearchPlatformActivity activity) {
		return activity.adapter;
	}

	public static boolean setSideBarActive(SearchPlatformActivity activity, boolean sideBarActive) {
		activity.sideBarActive = sideBarActive;
		return sideBarActive;
	}

	public static ListView getCountryList(SearchPlatformActivity activity) {
		return activity.countryList;
	}

	public static String setPartnerName(SearchPlatformActivity activity, String partnerName) {
		activity.partnerName = partnerName;
		return partnerName;
	}

	public static SideBar getSideBar(SearchPlatformActivity activity) {
		return activity.sideBar;
	}

	public static void applyFilter(SearchPlatformActivity activity, String str) {
		activity.filterPartners(str);
	}

	public static int incrementLetterIndex(SearchPlatformActivity activity) {
		// Post-increment, so the caller gets the index from before the increment.
		return activity.letterIndex++;
	}

	public static int getLetterIndex(SearchPlatformActivity activity) {
		return activity.letterIndex;
	}

	public static boolean isSideBarActive(SearchPlatformActivity activity) {
		return activity.sideBarActive;
	}

	public static String getFlowId(SearchPlatformActivity activity) {
		return activity.flowId;
	}

	public static String getPartnerId(SearchPlatformActivity activity) {
		return activity.partnerId;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_platform_activity);
		flowId = getIntent().getStringExtra("flowId");
		partnerItems = (ArrayList<GetPartnerAllListResponse.PartnerAllList>) getIntent()
				.getSerializableExtra("items");
		// Without passed items, partnerList starts empty (see initData), and responseSucc fills it
		// in later.
		if (partnerItems == null) {
			requestPartnerList();
		}

		// partnerList must exist before collectLetters walks it, and initViews hands the collected
		// letters to the side bar.
		initData();
		collectLetters();
		initViews();

		// The adapter is created after initViews because countryList is only found there.
		adapter = new PlatformSectionAdapter(this, partnerList);
		countryList.setAdapter(adapter);
	}

	private void initViews() {
		sideBar = (SideBar) findViewById(R.id.sidrbar);
		sideBar.setupData(overlayView, letters);
		countryList = (ListView) findViewById(R.id.country_lvcountry);

		filterEdit = (ClearEditText) findViewById(R.id.filter_edit);

		// Each listener gets this activity and works on it through the static accessors above.
		sideBar.setOnTouchingLetterChangedListener(new SearchPlatformSideBarListener(this));
		countryList.setOnItemClickListener(new SearchPlatformItemClickListener(this));
		filterEdit.addTextChangedListener(new SearchPlatformTextWatcher(this));
	}

	/**
	 * collect index letters for side bar
	 */
	private ArrayList<String> collectLetters() {
		int c = 0;
		int pos = -1;
		PlatformItem obj = null;
		// An item adds its catalog only when it is the first item with that letter. For catalogs
		// [A, A, B]: i=0 finds pos 0 and adds A, i=1 finds pos 0 and is skipped, i=2 finds pos 2
		// and adds B. Letters are appended to whatever the list already holds.
		for (int i = 0; i < partnerList.size(); i++) {
			obj = partnerList.get(i);
			c = getLetterAt(i);
			pos = findLetterPosition(c);
			if (i == pos) {
				letters.add(obj.getCatalog());
			}
		}
		return letters;
	}

	/**
	 * find position of first item of specified letter
	 */
	public int findLetterPosition(int c) {
		int pos = -1;
		for (int i = 0; i < partnerList.size(); i++) {
			// Compares the uppercased first catalog character and returns the first match, or -1
			// when no item has that letter.
			char firstChar = partnerList.get(i).getCatalog().toUpperCase().charAt(0);
			if (firstChar == c) {
				pos = i;
				break;
			}
		}
		return pos;
	}

	/**
	 * get sortkey at given position
	 */
	public int getLetterAt(int pos) {
		// Returns the raw first catalog character as an int. buildPartnerModels only sets catalogs
		// to an uppercase letter or "#".
		return partnerList.get(pos).getCatalog().charAt(0);
	}

	private void requestPartnerList() {
		// The wait dialog is hidden again in responseSucc.
		showWaitDialog("");
		GetPartnerAllListRequest request = new GetPartnerAllListRequest(
				new GetPartnerAllListResponse(this));
		request.request(null);
	}

	private void initData() {
		pinyinHelper = PinyinHelper.getInstance();
		pinyinComparator = new SectionComparator();
		if (partnerItems != null) {
			// Builds the models and sorts them, so the list is in order before the letters are
			// collected.
			sortPartnerList();
		} else {
			partnerList = new ArrayList<PlatformItem>();
		}
	}

	private void sortPartnerList() {
		partnerList = buildPartnerModels(partnerItems);
		Collections.sort(partnerList, pinyinComparator);
	}

	/**
	 * filter partners using searchword
	 */
	private void filterPartners(String str) {
		List<PlatformItem> filterDateList = new ArrayList<PlatformItem>();
		// A null or empty search word shows the full partner list.
		if (TextUtils.isEmpty(str)) {
			filterDateList = partnerList;
		} else {
			filterDateList.clear();
			for (PlatformItem cm : partnerList) {
				String name = cm.getTitle();
				String code = cm.getCode();
				// An item matches if its title contains the word, if its pinyin starts with the
				// word, or if its code (the stored pinyin) contains the lowercased word. Titles
				// here are never null, because buildPartnerModels skips partners without a name.
				if (name.indexOf(str.toString()) != -1
						|| pinyinHelper.toPinyin(name).startsWith(str.toString())
						|| code.contains(str.toLowerCase())) {
					filterDateList.add(cm);
				}
			}
		}

		// Filtered items are sorted again so the side bar sections stay in order.
		Collections.sort(filterDateList, pinyinComparator);
		adapter.setItems(filterDateList);
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void responseSucc(String action, Object jsonObj, int requestCode, String jsonStr) {
		hideWaitDialog();
		if (ApiAction.GETPARTNERALLLIST.getAction().equals(action)) {
			partnerItems = ((GetPartnerAllListResponse) jsonObj).body.data.items;
			sortPartnerList();
			// collectLetters only appends, so the old letters are cleared before they are rebuilt
			// from the new list.
			letters.clear();
			collectLetters();
			sideBar.setupData(overlayView, letters);
			adapter.setItems(partnerList);
		} else if (ApiAction.VERIFICATIONPARTNER.getAction().equals(action)) {
			VerificationPartnerResponse verificationResp = (VerificationPartnerResponse) jsonObj;
			// The "N" registration check is tested first. A partner that is both unregistered and
			// related therefore gets the not-found dialog.
			if (verificationResp.body.data != null
					&& "N".equals(verificationResp.body.data.isRegisterPartner)) {
				CWDialog dialog = new CWDialog(SearchPlatformActivity.this);
				dialog.setMsg("目标平台并未查询到您的账户");
				dialog.setBtnOkTxt(getString(R.string.btn_ok));
				dialog.setClickDialogListener(new SearchPlatformDialogListener(this, dialog));
				dialog.show();
			} else if (verificationResp.body.data != null
					&& "Y".equals(verificationResp.body.data.isRelationWallet)) {
				CWDialog dialog = new CWDialog(SearchPlatformActivity.this);
				dialog.setMsg("该平台账号已关联");
				dialog.setBtnOkTxt(getString(R.string.btn_ok));
				dialog.setClickDialogListener(new SearchPlatformDismissDialogListener(this, dialog));
				dialog.show();
			} else {
				Intent relateAccountPwdIntent = new Intent(this,
						RelateAccountPwdActivity.class);
				relateAccountPwdIntent.putExtra("partnerId", partnerId);
				relateAccountPwdIntent.putExtra("partnerName", partnerName);
				startActivityForResult(relateAccountPwdIntent, Constants.RELATEIDCODE);
			}
		}
	}

	private List<PlatformItem> buildPartnerModels(ArrayList<GetPartnerAllListResponse.PartnerAllList> items) {
		PlatformItem partnerModel;
		List<PlatformItem> partnerList = new ArrayList<PlatformItem>();
		for (int i = 0; i < items.size(); i++) {
			partnerModel = new PlatformItem();
			partnerModel.setTitle(items.get(i).partnerName);

			// Partners with a null name are not added to the list, even though their title was
			// already set.
			if (items.get(i).partnerName != null) {
				String pinyin = pinyinHelper.toPinyin(items.get(i).partnerName);
				// The catalog is the first pinyin letter, uppercased. For example, pinyin starting
				// with "z" gives "Z", while a first character outside A–Z, such as a digit, gives
				// "#".
				String sortString = pinyin.substring(0, 1).toUpperCase();
				if (sortString.matches("[A-Z]")) {
					partnerModel.setCatalog(sortString.toUpperCase());
				} else {
					partnerModel.setCatalog("#");
				}
				partnerModel.setCode(pinyin);
				partnerModel.setIconUrl(items.get(i).partnerLogoUrl);
				// The partner id is kept in the remark field.
				partnerModel.setRemark(items.get(i).partnerId);
				partnerList.add(partnerModel);
			}
		}
		return partnerList;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The relation flow finished successfully, so this picker is closed too.
		if (requestCode == Constants.RELATEIDCODE && resultCode == RESULT_OK) {
			this.finish();
		}
	}
}
