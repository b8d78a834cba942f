/*
 * Drives the transfer and withholding flows from LoadingActivity to the merchant's payEnd, then
 * checks the member's balance, saving pot and withholding fields in StandInServer.state. The
 * server runs for the whole class. Each test gets a paying member and a newly offered PayService,
 * and every open activity is finished afterwards. The limits helper sets the per-order limit
 * directly and types the daily one through Jobs.type.
 */
package com.valnolor.wallet.entrust;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static unnamed.Jobs.ends;
import static unnamed.Jobs.load;
import static unnamed.Jobs.next;
import static unnamed.Jobs.refused;
import static unnamed.Jobs.sms;
import static unnamed.Jobs.text;
import static unnamed.Jobs.type;

import android.app.Activity;

import com.valnolor.wallet.LoadingActivity;
import com.valnolor.wallet.MerchantHostExample;
import com.valnolor.wallet.R;
import com.valnolor.wallet.customview.CEditText;
import com.valnolor.wallet.pay.MPayPwdActivity;
import com.valnolor.wallet.pay.OperateResultActivity;
import com.valnolor.wallet.transfer.TransferActivity;

import java.math.BigDecimal;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Member;
import standin.StandInServer;
import unnamed.ActivityStack;
import unnamed.Jobs;

/** Transfer, open and relieve withholding, from LoadingActivity to payEnd. */
@RunWith(RobolectricTestRunner.class)
public class EntrustTest {

	private static final String PHONE = "13600000022";

	private Member member;
	private MerchantHostExample.PayService service;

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

	/** A member with the pay password "pay12345" and 100 yuan; the merchant's service. */
	@Before
	public void memberAndMerchant() {
		member = Jobs.payingMember(PHONE, "2718281828459045");
		service = new MerchantHostExample.PayService().offer();
	}

	@After
	public void closeFlow() {
		ActivityStack.instance().finshAll();
	}

	@Test
	public void transferMovesTheBalanceIntoTheSavingPot() {
		LoadingActivity loading = load(member, "create_hosting_transfer", "30.00");
		TransferActivity transfer = next(TransferActivity.class);
		assertEquals("30.00元", text(transfer, R.id.orderMoney));
		transfer.findViewById(R.id.btnNext).performClick();
		type(next(MPayPwdActivity.class), R.id.pwdEdit, "pay12345");
		OperateResultActivity result = next(OperateResultActivity.class);
		assertEquals("转账成功！", text(result, R.id.succInfoTitle));
		result.findViewById(R.id.btnOK).performClick();
		ends(loading, transfer, service);
		synchronized (StandInServer.state) {
			// 100.00 less the 30.00 transferred leaves 70.00, and the saving pot holds exactly the
			// 30.00.
			assertEquals(new BigDecimal("70.00"), member.balance);
			assertEquals(new BigDecimal("30.00"), member.savingPot);
		}
	}

	@Test
	public void openWithholdingFromTheBalanceKeepsItsLimits() {
		LoadingActivity loading = load(member, "handle_withhold_authority", null);
		OpenEntrustActivity open = next(OpenEntrustActivity.class);
		limits(open, "50", "500");
		EntrustVerifyCodeActivity code = next(EntrustVerifyCodeActivity.class);
		type(code, R.id.smsNo, sms(PHONE));
		type(next(EntrustPwdActivity.class), R.id.pwdEdit, "pay12345");
		OperateResultActivity result = next(OperateResultActivity.class);
		assertEquals("开通账户余额委托扣款功能成功！", text(result, R.id.succInfoTitle));
		result.findViewById(R.id.btnOK).performClick();
		ends(loading, open, service);
		synchronized (StandInServer.state) {
			// Opening from the balance stores the auth type ACCOUNT, and keeps both limits as the
			// typed strings rather than as numbers.
			assertEquals("ACCOUNT", member.withholdAuthType);
			assertEquals("50", member.withholdQuota);
			assertEquals("500", member.withholdDayQuota);
		}
	}

	@Test
	public void relieveWithholdingRemovesIt() {
		synchronized (StandInServer.state) {
			member.withholdAuthType = "ACCOUNT";
			member.withholdQuota = "50";
			// A daily limit of "++" is shown as "无限额", which the dayTotal check below reads back.
			member.withholdDayQuota = "++";
		}
		LoadingActivity loading = load(member, "relieve_withhold_authority", null);
		CloseEntrustActivity close = next(CloseEntrustActivity.class);
		assertEquals("50元", text(close, R.id.singleOrder));
		assertEquals("无限额", text(close, R.id.dayTotal));
		// On the close screen the code is requested with the row's own button before it is typed,
		// unlike on the opening flow's code screen.
		close.findViewById(R.id.smsNo).findViewById(R.id.rightBtn).performClick();
		type(close, R.id.smsNo, sms(PHONE));
		type(next(EntrustPwdActivity.class), R.id.pwdEdit, "pay12345");
		OperateResultActivity result = next(OperateResultActivity.class);
		assertEquals("关闭委托扣款功能成功！", text(result, R.id.succInfoTitle));
		result.findViewById(R.id.btnOK).performClick();
		ends(loading, close, service);
		synchronized (StandInServer.state) {
			// Relieving sets these fields to null, not to empty strings.
			assertNull(member.withholdAuthType);
			assertNull(member.withholdQuota);
		}
	}

	/** The limit per day is below the init's minimum of 100: the screen clears it and stays. */
	@Test
	public void limitBelowTheMinimumIsRefused() {
		load(member, "handle_withhold_authority", null);
		OpenEntrustActivity open = next(OpenEntrustActivity.class);
		limits(open, "50", "99");
		refused("您设置的限额数值不符合规则，请重新设置！");
		// Only the daily field is cleared after the refusal.
		assertEquals("", ((CEditText) open.findViewById(R.id.dayTotalEdit)).getText());
	}

	@Test
	public void wrongSmsCodeIsRefused() {
		load(member, "handle_withhold_authority", null);
		limits(next(OpenEntrustActivity.class), "50", "500");
		EntrustVerifyCodeActivity code = next(EntrustVerifyCodeActivity.class);
		String right = sms(PHONE);
		// Picks a code sure to differ from the real one, using 111111 only when the real code is
		// 000000.
		type(code, R.id.smsNo, right.equals("000000") ? "111111" : "000000");
		refused("验证码错误，请重新输入");
		synchronized (StandInServer.state) {
			// A refused code leaves withholding unopened.
			assertNull(member.withholdAuthType);
		}
	}

	/** The limits per order and per day, then Next. */
	private static void limits(Activity open, String single, String day) {
		((CEditText) open.findViewById(R.id.singleOrderEdit)).setText(single);
		// Typed last, so the per-order value is already in place when the daily entry is typed.
		type(open, R.id.dayTotalEdit, day);
	}
}
