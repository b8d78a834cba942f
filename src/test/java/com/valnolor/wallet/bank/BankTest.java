/*
 * Drives the bank-card flows through their screens, starting each at LoadingActivity with a flow
 * type and ending at the merchant's payEnd, then checks the member's cards and balance in
 * StandInServer.state. One server serves the whole class. Before each test a paying member gets a
 * real name and an id number, and PayService is offered again. After each test every open activity
 * is finished, so the next flow starts with no screens left over. The card helper seeds a card
 * straight into the member's state, and pick clicks the first row of a card list.
 */
package com.valnolor.wallet.bank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.Jobs.ends;
import static unnamed.Jobs.load;
import static unnamed.Jobs.next;
import static unnamed.Jobs.refused;
import static unnamed.Jobs.sms;
import static unnamed.Jobs.text;
import static unnamed.Jobs.type;

import android.app.Activity;
import android.widget.ListView;

import com.valnolor.wallet.LoadingActivity;
import com.valnolor.wallet.MerchantHostExample;
import com.valnolor.wallet.R;
import com.valnolor.wallet.customview.CEditText;
import com.valnolor.wallet.pay.MPayPwdActivity;
import com.valnolor.wallet.pay.OperateResultActivity;
import com.valnolor.wallet.withdraw.WithDrawActivity;
import com.valnolor.wallet.withdraw.WithDrawChooseBankActivity;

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

/** Bind and unbind a bank card and withdraw, from LoadingActivity to payEnd. */
@RunWith(RobolectricTestRunner.class)
public class BankTest {

	private static final String PHONE = "13600000001";
	/** A debit card of the seed's ICBC (BIN 622202, 19 digits) and one of its credit cards. */
	private static final String DEBIT_CARD = "6222020000000000001";
	/**
	 * Its BIN differs from the debit card's, and that difference is what makes
	 * creditCardIsRefusedByTheBinCheck reach the credit-card refusal.
	 */
	private static final String CREDIT_CARD = "6253300000000001";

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

	/** A member with the pay password "pay12345", a real name and 100 yuan; the merchant's service. */
	@Before
	public void memberAndMerchant() {
		member = Jobs.payingMember(PHONE, "2718281828459045");
		synchronized (StandInServer.state) {
			// BindCardActivity shows this name masked, which is the "*三" checked in
			// bindCardThenItIsListed.
			member.realName = "张三";
			member.idNumber = "11010519491231002X";
		}
		service = new MerchantHostExample.PayService().offer();
	}

	@After
	public void closeFlow() {
		ActivityStack.instance().finshAll();
	}

	@Test
	public void bindCardThenItIsListed() {
		LoadingActivity loading = load(member, "web_binding_bank_card", null);
		BindCardActivity bind = next(BindCardActivity.class);
		assertEquals("*三", text(bind, R.id.name));
		type(bind, R.id.idCard, DEBIT_CARD);
		BindCardVerifyPhoneActivity phone = next(BindCardVerifyPhoneActivity.class);
		assertEquals("工商银行", text(phone, R.id.bankName));
		type(phone, R.id.phoneNum, "13900000002");
		type(next(BindCardVerifySmsCodeActivity.class), R.id.smsNo, sms("13900000002"));
		ends(loading, bind, service);
		synchronized (StandInServer.state) {
			// The server stores the number without the spaces that the card row shows while
			// typing.
			assertEquals(DEBIT_CARD, member.cards.get(0).cardNo);
		}
	}

	@Test
	public void unbindCardBySmsAndPayPasswordThenItIsGone() {
		// A VERIFIED_CARD with a mobile leads unbinding to the SMS screen, while the WITHDRAW_CARD
		// seeded in wrongPayPasswordIsRefusedAndCleared leads to the password-only screen.
		card("VERIFIED_CARD", "13900000002");
		LoadingActivity loading = load(member, "web_unbinding_bank_card", null);
		UnBindCardChooseActivity choose = next(UnBindCardChooseActivity.class);
		pick(choose);
		UnBindCardActivity sms = next(UnBindCardActivity.class);
		sms.findViewById(R.id.smsNo).findViewById(R.id.rightBtn).performClick();
		type(sms, R.id.smsNo, sms("13900000002"));
		type(next(UnbindCardVerifyPwdActivity.class), R.id.input_pwd, "pay12345");
		ends(loading, choose, service);
		synchronized (StandInServer.state) {
			assertTrue(member.cards.isEmpty());
		}
	}

	/** The second card picked in the chooser is shown and charged, and the balance is lowered. */
	@Test
	public void withdrawToThePickedCardThenBalanceIsLowered() {
		Member.Card first = card("VERIFIED_CARD", "13900000002");
		// Both seeded cards start with the same id and number, so the second gets its own id and a
		// number ending in 0002. That ending is the (0002) the picked row shows.
		Member.Card second = card("VERIFIED_CARD", "13900000003");
		synchronized (StandInServer.state) {
			second.cardId = "500000000002";
			second.cardNo = "6222020000000000002";
		}
		LoadingActivity loading = load(member, "create_hosting_withdraw", "30.00");
		WithDrawActivity withdraw = next(WithDrawActivity.class);
		assertEquals("30.00 元", text(withdraw, R.id.amount));
		withdraw.findViewById(R.id.bankCard).performClick();
		WithDrawChooseBankActivity choose = next(WithDrawChooseBankActivity.class);
		ListView list = (ListView) choose.findViewById(R.id.bankCardList);
		// Clicks row 1, the second card; the position and the id are both given as 1, and
		// performItemClick passes them to the list's listener as they are.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		// Robolectric does not deliver the chooser's result, so it is handed to WithDrawActivity
		// here, with the chooser's own intent standing as the request.
		shadowOf(withdraw).receiveResult(choose.getIntent(), shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
		assertEquals("工商银行储蓄卡(0002)", text(withdraw, R.id.bankName));
		withdraw.findViewById(R.id.btnNext).performClick();
		type(next(MPayPwdActivity.class), R.id.pwdEdit, "pay12345");
		OperateResultActivity result = next(OperateResultActivity.class);
		assertEquals("您的提现申请已提交成功！", text(result, R.id.succInfoTitle));
		result.findViewById(R.id.btnOK).performClick();
		ends(loading, withdraw, service);
		synchronized (StandInServer.state) {
			// 100.00 less the 30.00 withdrawn leaves 70.00; BigDecimal equals also compares scale,
			// so the stored balance must keep two decimals.
			assertEquals(new BigDecimal("70.00"), member.balance);
			assertEquals(new BigDecimal("30.00"), second.withdrawn);
			// BigDecimal.ZERO has scale 0, so this passes only if the first card's withdrawn stays
			// at that value and was not rewritten as 0.00.
			assertEquals(BigDecimal.ZERO, first.withdrawn);
		}
	}

	@Test
	public void creditCardIsRefusedByTheBinCheck() {
		load(member, "web_binding_bank_card", null);
		type(next(BindCardActivity.class), R.id.idCard, CREDIT_CARD);
		refused("暂不支持信用卡，请使用借记卡");
	}

	/** A card added to withdraw is unbound by the pay password alone; a wrong one leaves it bound. */
	@Test
	public void wrongPayPasswordIsRefusedAndCleared() {
		card("WITHDRAW_CARD", null);
		load(member, "web_unbinding_bank_card", null);
		pick(next(UnBindCardChooseActivity.class));
		UnBindWithDrawCardActivity pwd = next(UnBindWithDrawCardActivity.class);
		type(pwd, R.id.unbindInfo, "pay99999");
		refused("支付密码错误，请重新输入");
		// The refused password is wiped from the row, and the card count stays at the one seeded
		// card.
		assertEquals("", ((CEditText) pwd.findViewById(R.id.unbindInfo)).getText());
		synchronized (StandInServer.state) {
			assertEquals(1, member.cards.size());
		}
	}

	/** The member's card, bound before the test. */
	private Member.Card card(String cardFlag, String mobile) {
		Member.Card card = new Member.Card();
		// Every seeded card gets this same id and the DEBIT_CARD number, so a test that adds a
		// second card must change both.
		card.cardId = "500000000001";
		card.bankCode = "ICBC";
		card.cardNo = DEBIT_CARD;
		card.cardType = "DEBIT";
		card.cardFlag = cardFlag;
		card.mobile = mobile;
		synchronized (StandInServer.state) {
			member.cards.add(card);
		}
		return card;
	}

	/** Picks the first card of the list. */
	private static void pick(Activity choose) {
		ListView list = (ListView) choose.findViewById(R.id.bankList);
		// getView with a null convertView builds row 0's view, which is passed as the clicked
		// view.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
	}
}
