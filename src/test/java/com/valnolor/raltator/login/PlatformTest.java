/*
 * Robolectric tests of logging in through a partner platform, searching the platform list, and
 * opening or relating a wallet, driven through the screens. Partner accounts are added to
 * StandInServer's seed by account(). choose() and loginAs() stand for the search screen and the
 * typing, and LoginTest reuses both. The search tests build their own list of names and read the
 * rows the adapter builds, header by header.
 */
package com.valnolor.raltator.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.Jobs.open;
import static unnamed.Jobs.shownText;
import static unnamed.Jobs.started;
import static unnamed.Jobs.text;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valnolor.raltator.R;
import com.valnolor.raltator.index.IndexActivity;
import com.valnolor.raltator.login.model.GetPartnerAllListResponse;
import com.valnolor.raltator.safety.SafetySetLockPatternActivity;
import com.valnolor.raltator.search.SideBar;
import com.valnolor.wallet.customview.CEditText;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import standin.Seed;
import standin.StandInServer;
import unnamed.ActionTracker;
import unnamed.Jobs;
import unnamed.PlatformItem;
import unnamed.PlatformSectionAdapter;
import unnamed.UserPrefs;

/** Login through a partner platform, the platform search, opening and relating a wallet, through their screens. */
@RunWith(RobolectricTestRunner.class)
public class PlatformTest {

	/**
	 * The password given to every partner account and wallet in these tests.
	 */
	private static final String PASSWORD = "abcd1234";

	@Rule
	public final TestRule freshStart = Jobs.freshStart();

	@BeforeClass
	public static void server() {
		Jobs.startServer();
	}

	@Test
	public void pickedPlatformLoginOfARelatedAccountGoesHomeOrToGestureSetup() {
		String phone = "13700000001";
		// The wallet is related to this account on partner 0 before any login, so a platform login
		// goes straight home.
		related(phone, account(0, "110101199001010011", phone));
		LoginPlatformActivity login = open(LoginPlatformActivity.class, new Intent());
		// This test picks the platform through the real search screen; the others skip it with
		// choose.
		login.findViewById(R.id.choosePlatform).performClick();
		Intent request = started();
		SearchPlatformActivity search = open(SearchPlatformActivity.class, request);
		((ListView) search.findViewById(R.id.country_lvcountry)).performItemClick(null, shown(search).indexOf("北辰商城"), 0);
		// The search screen's result code and intent are handed to the login screen by hand.
		shadowOf(login).receiveResult(request, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
		assertEquals("北辰商城", text(login, R.id.plat_logo));
		loginAs(login, "110101199001010011");
		assertEquals(IndexActivity.class.getName(), name(started()));

		// With the walletPhone and lockStatus extras, the same platform login leads to drawing a
		// gesture instead of home.
		login = open(LoginPlatformActivity.class, new Intent().putExtra("walletPhone", phone).putExtra("lockStatus", "LOGIN_GESTURE_PWD"));
		choose(login, 0);
		loginAs(login, "110101199001010011");
		assertEquals(SafetySetLockPatternActivity.class.getName(), name(started()));
	}

	@Test
	public void unregisteredAccountOpensAWalletAndLandsSignedIn() {
		String phone = "13700000002";
		account(1, "110101199001010022", phone);
		LoginPlatformActivity login = open(LoginPlatformActivity.class, new Intent());
		choose(login, 1);
		loginAs(login, "110101199001010022");
		WalletInfoActivity info = open(WalletInfoActivity.class, started());
		// The phone is shown in groups of 3, 4 and 4: 13700000002 becomes 137 0000 0002.
		assertEquals("137 0000 0002", ((CEditText) info.findViewById(R.id.phoneNum)).getText());
		type(info, R.id.loginPwd, PASSWORD);
		info.findViewById(R.id.btnNext).performClick();
		assertEquals(IndexActivity.class.getName(), name(started()));
		synchronized (StandInServer.state) {
			// Signed in means that UserPrefs' current key is the key ActionTracker builds from the
			// new member's id.
			assertEquals(ActionTracker.buildKey(StandInServer.state.member(phone).memberId), UserPrefs.getInstance(info).getCurrent());
		}
	}

	@Test
	public void registeredAccountRelatesItsWalletByPhoneAndPassword() {
		String phone = "13700000003";
		synchronized (StandInServer.state) {
			// A wallet already exists for the phone but is not related, so the login leads to
			// relating it with the wallet password.
			StandInServer.state.addMember(phone, PASSWORD);
		}
		account(0, "110101199001010033", phone);
		LoginPlatformActivity login = open(LoginPlatformActivity.class, new Intent());
		choose(login, 0);
		loginAs(login, "110101199001010033");
		WalletRelateAccountActivity relate = open(WalletRelateAccountActivity.class, started());
		assertEquals("137 0000 0003", ((CEditText) relate.findViewById(R.id.phoneNum)).getText());
		type(relate, R.id.loginRelatePwd, PASSWORD);
		relate.findViewById(R.id.btnLoginRelate).performClick();
		WalletRelateResultActivity result = open(WalletRelateResultActivity.class, started());
		assertEquals("您已经成功关联北辰商城账号！", text(result, R.id.succInfoTitle));
		result.findViewById(R.id.btnOK).performClick();
		assertEquals(IndexActivity.class.getName(), name(started()));
	}

	@Test
	public void namesSortInSectionsByPinyinAndSideBarLettersJump() {
		SearchPlatformActivity search = search("微博", "Apple", "百度", "阿里巴巴", "360金融", "bilibili", "唯品会");
		// Sections follow the first pinyin letter, and a name that begins with a digit goes under
		// # at the end. The order within sections fits a case-sensitive compare of the pinyin:
		// Apple before alibaba, baidu before bilibili, and weibo before weipinhui.
		assertEquals("[A]Apple,阿里巴巴,[B]百度,bilibili,[W]微博,唯品会,[#]360金融", sections(search));
		SideBar sideBar = (SideBar) search.findViewById(R.id.sidrbar);
		assertEquals("[A, B, W, #]", sideBar.getString().toString());
		ListView list = (ListView) search.findViewById(R.id.country_lvcountry);
		// Letter 2 is W, whose first row is at position 4, after the two A rows and the two B
		// rows.
		touch(sideBar, 2);
		assertEquals(4, list.getSelectedItemPosition());
		// # is at position 6, after the two W rows.
		touch(sideBar, 3);
		assertEquals(6, list.getSelectedItemPosition());
	}

	@Test
	public void typingFiltersByNameOrPinyin() {
		SearchPlatformActivity search = search("微博", "Apple", "百度", "唯品会");
		TextView filter = (TextView) search.findViewById(R.id.filter_edit);
		// "wei" matches the pinyin of two names but does not appear in any name's text.
		filter.setText("wei");
		assertEquals("[W]微博,唯品会", sections(search));
		// A Chinese substring matches the name itself.
		filter.setText("度");
		assertEquals("[B]百度", sections(search));
		// Clearing the filter brings back every row and every header.
		filter.setText("");
		assertEquals("[A]Apple,[B]百度,[W]微博,唯品会", sections(search));
	}

	@Test
	public void wrongPartnerPasswordIsRefused() {
		// Partner 2 is used with a wrong partner password; the login is refused and no screen
		// starts.
		account(2, "110101199001010044", "13700000004");
		LoginPlatformActivity login = open(LoginPlatformActivity.class, new Intent());
		choose(login, 2);
		type(login, R.id.idCard, "110101199001010044");
		type(login, R.id.loginPlatPwd, "abcd9999");
		login.findViewById(R.id.btnLogin).performClick();
		Jobs.idleUntil(() -> shownText(R.id.topMsg) != null, 5000);
		assertEquals("平台密码错误，请重新输入", shownText(R.id.topMsg));
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
	}

	/** Adds an account with PASSWORD to the stand-in's seed partner at index; returns it. */
	static Seed.PartnerAccount account(int partner, String certId, String mobile) {
		Seed.PartnerAccount account = new Seed.PartnerAccount();
		// The id is "T" plus certId, so each certId gives its own partner member id; related()
		// stores it as the relation value.
		account.partnerMemberId = "T" + certId;
		account.certId = certId;
		account.mobile = mobile;
		account.payPassword = PASSWORD;
		synchronized (StandInServer.state) {
			StandInServer.state.seed.partners.get(partner).accounts.add(account);
		}
		return account;
	}

	/** A wallet of phone with PASSWORD, related to the account on seed partner 0. */
	private static void related(String phone, Seed.PartnerAccount account) {
		synchronized (StandInServer.state) {
			// addMember returns the member, whose relations map partner 0's partnerId to the
			// account's partnerMemberId.
			StandInServer.state.addMember(phone, PASSWORD).relations.put(StandInServer.state.seed.partners.get(0).partnerId, account.partnerMemberId);
		}
	}

	/** Hands the login screen a seed partner as the platform search returns one. */
	static void choose(LoginPlatformActivity login, int partner) {
		Seed.Partner chosen = StandInServer.state.seed.partners.get(partner);
		// Calls onActivityResult directly with request code 10001 and the partnerId and
		// partnerName extras, as if the search screen had returned them.
		login.onActivityResult(10001, Activity.RESULT_OK, new Intent().putExtra("partnerId", chosen.partnerId).putExtra("partnerName", chosen.partnerName));
	}

	/**
	 * Every account that account() adds has PASSWORD, so only the certId varies.
	 */
	static void loginAs(LoginPlatformActivity login, String certId) {
		type(login, R.id.idCard, certId);
		type(login, R.id.loginPlatPwd, PASSWORD);
		login.findViewById(R.id.btnLogin).performClick();
	}

	private static SearchPlatformActivity search(String... names) {
		ArrayList<GetPartnerAllListResponse.PartnerAllList> items = new ArrayList<GetPartnerAllListResponse.PartnerAllList>();
		for (String name : names) {
			// PartnerAllList is an inner class, so it needs an enclosing
			// GetPartnerAllListResponse; that one is built with null.
			GetPartnerAllListResponse.PartnerAllList item = new GetPartnerAllListResponse(null).new PartnerAllList();
			item.partnerName = name;
			// The name also serves as the id, so the names passed in must be distinct.
			item.partnerId = name;
			items.add(item);
		}
		return open(SearchPlatformActivity.class, new Intent().putExtra("items", items));
	}

	/** The titles shown, in order. */
	private static ArrayList<String> shown(SearchPlatformActivity search) {
		ArrayList<String> titles = new ArrayList<String>();
		// Titles are read in adapter order, which is the order the list shows.
		PlatformSectionAdapter adapter = SearchPlatformActivity.getAdapter(search);
		for (int i = 0; i < adapter.getCount(); i++) {
			titles.add(((PlatformItem) adapter.getItem(i)).getTitle());
		}
		return titles;
	}

	/** The rows as shown, each section's header in brackets before its first row. */
	private static String sections(SearchPlatformActivity search) {
		StringBuilder rows = new StringBuilder();
		PlatformSectionAdapter adapter = SearchPlatformActivity.getAdapter(search);
		for (int i = 0; i < adapter.getCount(); i++) {
			// Each row is built fresh from the adapter; its catalog header is visible only on a
			// section's first row.
			View row = adapter.getView(i, null, (ListView) search.findViewById(R.id.country_lvcountry));
			TextView header = (TextView) row.findViewById(R.id.catalog);
			// Produces text such as [B]百度,bilibili: a bracketed header only where one is visible,
			// then the title.
			rows.append(i == 0 ? "" : ",").append(header.getVisibility() == View.VISIBLE ? "[" + header.getText() + "]" : "")
					.append(((TextView) row.findViewById(R.id.title)).getText());
		}
		return rows.toString();
	}

	private static void touch(SideBar sideBar, int letter) {
		// Aims at the middle of the letter's slot: with 4 letters and a height of 400 px, letter 2
		// gives (2 + 0.5) * 400 / 4 = 250.
		float y = (letter + 0.5f) * sideBar.getHeight() / sideBar.getString().size();
		// A down and an up at the same point make a tap; x = 1 lies inside the bar.
		sideBar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, y, 0));
		sideBar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, y, 0));
	}

	private static void type(Activity activity, int id, String text) {
		((CEditText) activity.findViewById(id)).setText(text);
	}

	private static String name(Intent intent) {
		return intent.getComponent().getClassName();
	}
}
