/*
 * Drives the recharge and payment flows from LoadingActivity to the merchant's payEnd and checks
 * the member's balance and cards afterwards. Each test starts with a paying member who has 100
 * yuan and one verified debit card whose phone is CARD_PHONE. Afterwards the open activities are
 * finished and the member's entry for PHONE is removed from StandInServer.state. done reads the
 * result screen, presses its button, ends the flow and compares the balance.
 */
package com.valnolor.wallet.pay;

import static org.junit.Assert.assertEquals;
import static unnamed.Jobs.ends;
import static unnamed.Jobs.load;
import static unnamed.Jobs.next;
import static unnamed.Jobs.refused;
import static unnamed.Jobs.sms;
import static unnamed.Jobs.text;
import static unnamed.Jobs.type;
import static unnamed.Jobs.until;

import android.app.Activity;
import android.widget.ListView;

import com.valnolor.wallet.LoadingActivity;
import com.valnolor.wallet.MerchantHostExample;
import com.valnolor.wallet.R;
import com.valnolor.wallet.bank.BindCardActivity;
import com.valnolor.wallet.bank.BindCardVerifyPhoneActivity;
import com.valnolor.wallet.bank.BindCardVerifySmsCodeActivity;
import com.valnolor.wallet.recharge.ChoosePayWayActivity;
import com.valnolor.wallet.recharge.RechargeActivity;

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
import org.robolectric.util.ReflectionHelpers;

import standin.Member;
import standin.StandInServer;
import unnamed.ActivityStack;
import unnamed.Jobs;

/** Recharge by card and pay from the balance, from LoadingActivity to payEnd. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

	private static final String PHONE = "13600000002";
	private static final String CARD_PHONE = "13900000003";
	private static final String NEW_CARD = "6222020000000000003";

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

	/** A member with the pay password "pay12345", 100 yuan and a card; the merchant's service. */
	@Before
	public void memberAndMerchant() {
		// The card is built before the member exists, then added under the state lock once
		// payingMember returns the member.
		Member.Card card = new Member.Card();
		card.cardId = "500000000002";
		card.bankCode = "ICBC";
		card.cardNo = "6222020000000000002";
		card.cardType = "DEBIT";
		card.cardFlag = "VERIFIED_CARD";
		// Card payments send their SMS code to this phone, not to the login phone, and
		// rechargeByCardRaisesTheBalance reads the code here.
		card.mobile = CARD_PHONE;
		member = Jobs.payingMember(PHONE, "3141592653589793");
		synchronized (StandInServer.state) {
			member.cards.add(card);
		}
		service = new MerchantHostExample.PayService().offer();
	}

	@After
	public void closeFlow() {
		ActivityStack.instance().finshAll();
		synchronized (StandInServer.state) {
			// Drops the members entry for PHONE, so each test begins without the member the
			// previous test used.
			StandInServer.state.members.remove(PHONE);
		}
	}

	/** By the card: the pay password, then the SMS code sent to the card's phone. */
	@Test
	public void rechargeByCardRaisesTheBalance() {
		LoadingActivity loading = load(member, "create_hosting_deposit", "50.00");
		RechargeActivity recharge = next(RechargeActivity.class);
		assertEquals("50.00元", text(recharge, R.id.orderMoney));
		// The seeded card is offered by default, shown by its bank and its last four digits.
		assertEquals("工商银行储蓄卡(0002)", text(recharge, R.id.paymentAccountName));
		recharge.findViewById(R.id.btnNext).performClick();
		type(next(MPayPwdActivity.class), R.id.pwdEdit, "pay12345");
		type(next(MPayVerifyCodeActivity.class), R.id.smsNo, sms(CARD_PHONE));
		// 100.00 plus the 50.00 recharged gives 150.00.
		done(loading, recharge, "充值成功！", "150.00");
	}

	@Test
	public void payFromTheBalanceLowersIt() {
		LoadingActivity loading = load(member, "create_hosting_collect_trade", "30.00");
		PayActivity pay = next(PayActivity.class);
		assertEquals("可用余额100.00", text(pay, R.id.ableBalance));
		pay.findViewById(R.id.btnNext).performClick();
		type(next(MPayPwdActivity.class), R.id.pwdEdit, "pay12345");
		// 100.00 less the 30.00 paid leaves 70.00.
		done(loading, pay, "付款成功！", "70.00");
	}

	/** quick_pay chosen among the ways: the pay password, then the new card, its phone and SMS code. */
	@Test
	public void payWithANewCardBindsIt() {
		LoadingActivity loading = load(member, "create_hosting_collect_trade", "30.00");
		PayActivity pay = next(PayActivity.class);
		pay.findViewById(R.id.paymentAccountLayout).performClick();
		ListView ways = (ListView) next(ChoosePayWayActivity.class).findViewById(R.id.payWayList);
		// Row 2 of the pay-way list holds the add-card entry; the click goes to its
		// payAddCardLayout, not to the row itself.
		ways.getAdapter().getView(2, null, ways).findViewById(R.id.payAddCardLayout).performClick();
		type(next(BindCardPayPwdActivity.class), R.id.pwdEdit, "pay12345");
		BindCardActivity bind = next(BindCardActivity.class);
		// The screen has the supported banks, which its BIN check reads, before the card is typed.
		until(() -> ReflectionHelpers.getField(bind, "supportBankItems") != null);
		type(bind, R.id.idCard, NEW_CARD);
		type(next(BindCardVerifyPhoneActivity.class), R.id.phoneNum, "13900000004");
		type(next(BindCardVerifySmsCodeActivity.class), R.id.smsNo, sms("13900000004"));
		// The balance stays at 100.00, so the 30.00 was not taken from it.
		done(loading, pay, "付款成功！", "100.00");
		synchronized (StandInServer.state) {
			// The new card sits second, after the one seeded in memberAndMerchant.
			assertEquals(NEW_CARD, member.cards.get(1).cardNo);
		}
	}

	@Test
	public void paymentOverTheBalanceIsRefused() {
		// 100.01 is one cent above the 100.00 balance, the smallest amount that must be refused.
		load(member, "create_hosting_collect_trade", "100.01");
		next(PayActivity.class).findViewById(R.id.btnNext).performClick();
		refused("账户余额不足");
	}

	/** A wrong pay password, then a wrong SMS code, each leave the balance as it was. */
	@Test
	public void wrongPayPasswordAndWrongSmsCodeAreRefused() {
		load(member, "create_hosting_deposit", "50.00");
		next(RechargeActivity.class).findViewById(R.id.btnNext).performClick();
		MPayPwdActivity pwd = next(MPayPwdActivity.class);
		type(pwd, R.id.pwdEdit, "pay99999");
		refused("支付密码错误，请重新输入");
		// After the refusal, the same screen accepts the right password and moves on.
		type(pwd, R.id.pwdEdit, "pay12345");
		MPayVerifyCodeActivity sms = next(MPayVerifyCodeActivity.class);
		String code = sms(CARD_PHONE);
		type(sms, R.id.smsNo, code.equals("000000") ? "111111" : "000000");
		refused("验证码错误，请重新输入");
		synchronized (StandInServer.state) {
			// Neither refusal touched the balance, and the deposit never completed.
			assertEquals(new BigDecimal("100.00"), member.balance);
		}
	}

	/** The result screen shows the outcome; its button ends the flow with the balance it left. */
	private void done(LoadingActivity loading, Activity first, String outcome, String balance) {
		OperateResultActivity result = next(OperateResultActivity.class);
		assertEquals(outcome, text(result, R.id.succInfoTitle));
		result.findViewById(R.id.btnOK).performClick();
		ends(loading, first, service);
		synchronized (StandInServer.state) {
			assertEquals(new BigDecimal(balance), member.balance);
		}
	}
}
