package com.valnolor.raltator.relateaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.Jobs.open;
import static unnamed.Jobs.started;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.valnolor.raltator.R;
import com.valnolor.raltator.login.SearchPlatformActivity;
import com.valnolor.raltator.relateaccount.records.FundRecordsListView;
import com.valnolor.wallet.customview.CEditText;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.Member;
import standin.StandInServer;
import unnamed.Jobs;
import unnamed.PlatformItem;
import unnamed.UserPrefs;

/** Relating a partner account, its detail, cards and fund records, through their screens. */
@RunWith(RobolectricTestRunner.class)
public class RelateTest {

	/** The phone of the seed's accounts on every platform (stubs/standin/seed.json). */
	private static final String PHONE = "13800000001";

	@Rule
	public final TestRule freshStart = Jobs.freshStart();

	@BeforeClass
	public static void server() {
		Jobs.startServer();
	}

	@AfterClass
	public static void stopServer() {
		StandInServer.stop();
	}

	@Test
	public void relateWithPayPasswordThenResultOpensDetail() {
		loggedIn(false);
		RelateIDActivity relate = open(RelateIDActivity.class, new Intent());
		// Waiting for the empty-state layout makes sure the server's answer has been applied
		// before the relate button is clicked.
		Jobs.idleUntil(() -> relate.findViewById(R.id.noRelateLayout).getVisibility() == View.VISIBLE, 5000);
		relate.findViewById(R.id.btnRelate).performClick();
		SearchPlatformActivity search = open(SearchPlatformActivity.class, started());
		ListView platforms = (ListView) search.findViewById(R.id.country_lvcountry);
		// Rows are matched on their PlatformItem title. A click with a null view still reaches the
		// list's item-click listener with that position, which opens the password screen for the
		// partner.
		for (int i = 0; i < platforms.getCount(); i++) {
			if ("北辰商城".equals(((PlatformItem) platforms.getItemAtPosition(i)).getTitle())) {
				platforms.performItemClick(null, i, i);
			}
		}
		RelateAccountPwdActivity pwd = open(RelateAccountPwdActivity.class, started());
		((CEditText) pwd.findViewById(R.id.accountPwd)).setText("abc12345");
		// abc12345 is the pay password accepted for this partner's account, while the refusal test
		// uses abc99999 against the same partner.
		pwd.findViewById(R.id.btnOK).performClick();
		RelateAccountResultActivity result = open(RelateAccountResultActivity.class, started());
		assertEquals("北辰商城", text(result, R.id.partnerNameLabel));
		// The result screen starts the detail by itself. That intent is only checked, not opened,
		// and it carries BC0001, the partner member id the relation was given.
		Intent detail = started();
		assertEquals(RelateDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("BC0001", detail.getStringExtra("partnerMemberId"));

		// A second relate screen now finds exactly one relation, and its row shows the seeded
		// basic balance 439.30.
		RelateIDActivity again = open(RelateIDActivity.class, new Intent());
		ListView list = (ListView) again.findViewById(R.id.relateList);
		Jobs.idleUntil(() -> list.getCount() == 1, 5000);
		// The row is built straight from the adapter with no convertView, so it can be read
		// without the list being laid out.
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("北辰商城", text(row, R.id.partnerName));
		assertEquals("439.30", text(row, R.id.basicBalance));
	}

	@Test
	public void detailShowsTheAccountsAndOpensTheCards() {
		loggedIn(true);
		RelateDetailActivity detail = detail();
		// All values come from the seed for BC0001. The card and frozen values carry the 元 suffix
		// and the basic balance does not. The identify id keeps only its first four and last four
		// digits.
		assertEquals("439.30", text(detail, R.id.basicValue));
		assertEquals("100.00元", text(detail, R.id.cardValue));
		assertEquals("20.00元", text(detail, R.id.frozenCapitalValue));
		assertEquals("1101**********1234", text(detail, R.id.identifyIdValue));
		detail.findViewById(R.id.moreCardLayout).performClick();
		RelateCardActivity cards = open(RelateCardActivity.class, started());
		ListView list = (ListView) cards.findViewById(R.id.relateCardList);
		Jobs.idleUntil(() -> list.getCount() == 2, 5000);
		// Position 1 is the second of the two cards.
		assertEquals("招商银行", text(list.getAdapter().getView(1, null, list), R.id.bankName));
	}

	@Test
	public void fundRecordsGroupByMonthAndPageUntilTheLastPage() {
		loggedIn(true);
		FundRecordsActivity records = records();
		FundRecordsListView list = (FundRecordsListView) records.findViewById(R.id.listviewid);
		// Each entry is a month label and its record count, so the first page holds ten records
		// over two months. The next page adds two records: one joins the second month (5 to 6) and
		// one opens a third. Records of a month already shown therefore merge into its group
		// instead of starting a new one.
		assertEquals("[2026年12月 5, 2026年11月 5]", groups(list));
		scrollToEnd(list);
		Jobs.idleUntil(() -> groups(list).equals("[2026年12月 5, 2026年11月 6, 2026年10月 1]"), 5000);
		scrollToEnd(list);
		// A further scroll finds no more records and the footer switches to its no-more text. The
		// last scroll checks that it stays that way.
		Jobs.idleUntil(() -> "没有更多".equals(footer(list)), 5000);
		scrollToEnd(list);
		assertEquals("没有更多", footer(list));
	}

	@Test
	public void switchingAccountReloadsTheRecords() {
		loggedIn(true);
		FundRecordsActivity records = records();
		FundRecordsListView list = (FundRecordsListView) records.findViewById(R.id.listviewid);
		GridView grid = (GridView) records.findViewById(R.id.gridView);
		// Choosing the second account in the grid replaces the records instead of appending to
		// them. Both months now hold one record each, and the first is an outgoing -20.00元.
		grid.performItemClick(null, 1, 1);
		Jobs.idleUntil(() -> groups(list).equals("[2026年12月 1, 2026年11月 1]"), 5000);
		View child = list.getExpandableListAdapter().getChildView(0, 0, true, null, list);
		assertEquals("-20.00元", text(child, R.id.amountid));
	}

	@Test
	public void wrongPayPasswordIsRefusedAndCanBeTypedAgain() {
		loggedIn(false);
		RelateAccountPwdActivity pwd = open(RelateAccountPwdActivity.class,
				new Intent().putExtra("partnerId", "P1001").putExtra("partnerName", "北辰商城"));
		((CEditText) pwd.findViewById(R.id.accountPwd)).setText("abc99999");
		pwd.findViewById(R.id.btnOK).performClick();
		// The latest dialog may not be the error dialog yet. The Dialog text helper returns null
		// when topMsg is missing, so the condition stays false instead of throwing.
		Jobs.idleUntil(() -> ShadowDialog.getLatestDialog() != null
				&& "支付密码错误，请重新输入".equals(text(ShadowDialog.getLatestDialog(), R.id.topMsg)), 5000);
		ShadowDialog.getLatestDialog().findViewById(R.id.okBtn).performClick();
		// Confirming the error empties the field, and no screen has been started, so the relation
		// was refused.
		assertEquals("", ((CEditText) pwd.findViewById(R.id.accountPwd)).getText());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
	}

	/** A new member with the seed accounts' phone, logged in, with 北辰商城's account related or not. */
	private static void loggedIn(boolean related) {
		String token;
		// The member is created and given a session under the state's lock, as every access to
		// StandInServer.state in these tests is.
		synchronized (StandInServer.state) {
			// Every call adds a new member with the same PHONE. Relations belong to a member, so
			// one test's relation never carries into another.
			Member member = StandInServer.state.addMember(PHONE, "abcd1234");
			if (related) {
				// Maps partner id P1001 to partner member id BC0001, the same pair detail() puts
				// in its intent.
				member.relations.put("P1001", "BC0001");
			}
			token = StandInServer.state.openSession(member).token;
		}
		UserPrefs prefs = UserPrefs.getInstance(RuntimeEnvironment.getApplication());
		// The token is committed before any screen opens, so the screens opened next find the
		// session.
		prefs.setServiceToken(token);
		prefs.commit();
	}

	private static RelateDetailActivity detail() {
		RelateDetailActivity detail = open(RelateDetailActivity.class,
				new Intent().putExtra("partnerId", "P1001").putExtra("partnerMemberId", "BC0001"));
		Jobs.idleUntil(() -> "北辰商城".equals(text(detail, R.id.partnerName)), 5000);
		return detail;
	}

	/** The fund records of the related account, opened from its detail, first page shown. */
	private static FundRecordsActivity records() {
		detail().findViewById(R.id.rightButton).performClick();
		FundRecordsActivity records = open(FundRecordsActivity.class, started());
		FundRecordsListView list = (FundRecordsListView) records.findViewById(R.id.listviewid);
		// At least one group means the first page has arrived.
		Jobs.idleUntil(() -> list.getExpandableListAdapter().getGroupCount() > 0, 5000);
		return records;
	}

	/** Each month shown with its number of records. */
	private static String groups(FundRecordsListView list) {
		StringBuilder groups = new StringBuilder();
		for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) {
			// Group views are built from the adapter, not read from laid-out children, so groups
			// off screen are counted too.
			View group = list.getExpandableListAdapter().getGroupView(i, true, null, list);
			groups.append(i == 0 ? "" : ", ").append(text(group, R.id.textvid)).append(' ')
					.append(list.getExpandableListAdapter().getChildrenCount(i));
		}
		return "[" + groups + "]";
	}

	/** Scrolls the list down to its last row and lets it come to rest there. */
	private static void scrollToEnd(FundRecordsListView list) {
		// Each try scrolls by one list height and repeats until the last position is visible. This
		// also reaches a footer appended after the scroll began.
		Jobs.idleUntil(() -> {
			list.scrollListBy(list.getHeight());
			return list.getLastVisiblePosition() == list.getCount() - 1;
		}, 5000);
		// scrollListBy reports no scroll state, so the list's own scroll-state handler is given
		// the idle state by hand. In these tests that is what starts the next page's load.
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	/** The text of the list's last row, its footer. */
	private static String footer(FundRecordsListView list) {
		// Only laid-out children are searched, so this relies on scrollToEnd having brought the
		// last row into view, with a TextView as its first child.
		ViewGroup row = (ViewGroup) list.getChildAt(list.getChildCount() - 1);
		return ((TextView) row.getChildAt(0)).getText().toString();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static String text(Dialog dialog, int id) {
		TextView view = (TextView) dialog.findViewById(id);
		// Returning null instead of failing lets a wait keep polling while another dialog is the
		// latest.
		return view == null ? null : view.getText().toString();
	}
}
