/*
 * Drives the pay-password flows (modify, find, and changing the security phone) from
 * LoadingActivity through their screens. Each outcome is proven by running the modify flow again
 * with the new password. The server runs for the whole class, and before each test a paying member
 * gets a real name and an id number and PayService is offered. The class's own ends wraps
 * Jobs.ends and also checks that LoadingActivity's result string reports resCode 1000.
 * payPasswordPasses accepts a password once it gets past the old-password screen to
 * ResetPayPassWordActivity.
 */
package com.valnolor.wallet.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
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
import com.valnolor.wallet.mobile.ChangeMobileActivity;
import com.valnolor.wallet.mobile.ChangeMobileIdentityVerificationActivity;
import com.valnolor.wallet.mobile.ChangeMobileNumberActivity;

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

/** Modify and find the pay password and change the security phone, from LoadingActivity to payEnd. */
@RunWith(RobolectricTestRunner.class)
public class PayPwdTest {

	private static final String PHONE = "13300000011";
	/**
	 * Used both to seed the member and to pass the id-card check, so the two always match.
	 */
	private static final String ID_NUMBER = "11010519491231002X";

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

	/** A member with the pay password "pay12345" and a real name, and the merchant's pay service. */
	@Before
	public void memberAndMerchant() {
		member = Jobs.payingMember(PHONE, "5381029384756102");
		synchronized (StandInServer.state) {
			member.realName = "张三";
			member.idNumber = ID_NUMBER;
		}
		service = new MerchantHostExample.PayService().offer();
	}

	/** The screens a test leaves open stay out of the next test's flow. */
	@After
	public void closeFlow() {
		ActivityStack.instance().finshAll();
	}

	@Test
	public void modifyPayPasswordThenTheNewOneIsAccepted() {
		LoadingActivity loading = load(member, "modify_pay_password", null);
		ModifyValidatePayPasswordActivity old = next(ModifyValidatePayPasswordActivity.class);
		type(old, R.id.input_pwd, "pay12345");
		ResetPayPassWordActivity fresh = next(ResetPayPassWordActivity.class);
		type(fresh, R.id.pwdEditText, "new12345");
		ends(loading, old);
		// Getting past the old-password screen with the new password shows that it replaced
		// "pay12345".
		payPasswordPasses("new12345");
	}

	@Test
	public void findPayPasswordBySmsAndIdCardThenTheNewOneIsAccepted() {
		LoadingActivity loading = load(member, "find_pay_password", null);
		ResetPwdActivity sms = next(ResetPwdActivity.class);
		// The security phone is shown with its middle four digits masked: 3 shown, 4 hidden, 4
		// shown.
		assertEquals("133****0011", text(sms, R.id.text_identify_phone));
		type(sms, R.id.smsEditText, sms(PHONE));
		ResetPwdVerifyIdActivity id = next(ResetPwdVerifyIdActivity.class);
		assertEquals("*三", text(id, R.id.trueName));
		type(id, R.id.idCode, ID_NUMBER);
		FindSetPayPwdActivity set = next(FindSetPayPwdActivity.class);
		type(set, R.id.pwdEditText, "new12345");
		ends(loading, sms);
		payPasswordPasses("new12345");
	}

	@Test
	public void changeSecurityPhoneThenTheFindFlowSendsItsCodeThere() {
		LoadingActivity loading = load(member, "modify_verify_mobile", null);
		ChangeMobileActivity pwd = next(ChangeMobileActivity.class);
		type(pwd, R.id.input_pwd, "pay12345");
		ChangeMobileIdentityVerificationActivity id = next(ChangeMobileIdentityVerificationActivity.class);
		type(id, R.id.idCode, ID_NUMBER);
		ChangeMobileNumberActivity phone = next(ChangeMobileNumberActivity.class);
		((CEditText) phone.findViewById(R.id.phoneNum)).setText("13900000002");
		// The number is set before the send button is pressed, since the code is then read for
		// that number.
		phone.findViewById(R.id.smsNo).findViewById(R.id.rightBtn).performClick();
		type(phone, R.id.smsNo, sms("13900000002"));
		ends(loading, pwd);

		// A second flow, started after the first has ended, shows that the stored security phone
		// changed: the find flow masks the new number.
		load(member, "find_pay_password", null);
		assertEquals("139****0002", text(next(ResetPwdActivity.class), R.id.text_identify_phone));
		// The code is not used; this call checks only whatever sms itself enforces for the new
		// number.
		sms("13900000002");
	}

	@Test
	public void wrongOldPasswordIsShownAndCleared() {
		load(member, "modify_pay_password", null);
		ModifyValidatePayPasswordActivity old = next(ModifyValidatePayPasswordActivity.class);
		type(old, R.id.input_pwd, "pay99999");
		refused("支付密码错误，请重新输入");
		assertEquals("", ((CEditText) old.findViewById(R.id.input_pwd)).getText());
	}

	@Test
	public void wrongSmsCodeAndWrongIdCardAreRefused() {
		load(member, "find_pay_password", null);
		ResetPwdActivity sms = next(ResetPwdActivity.class);
		String code = sms(PHONE);
		type(sms, R.id.smsEditText, code.equals("000000") ? "111111" : "000000");
		refused("验证码错误，请重新输入");
		// After the refusal, the same screen accepts the right code and moves on.
		type(sms, R.id.smsEditText, code);
		ResetPwdVerifyIdActivity id = next(ResetPwdVerifyIdActivity.class);
		// An id number that differs from ID_NUMBER.
		type(id, R.id.idCode, "110105194912310038");
		refused("身份证号与实名信息不符，请重新输入");
	}

	/** The pay password opens the next step of modifying it. */
	private void payPasswordPasses(String password) {
		load(member, "modify_pay_password", null);
		type(next(ModifyValidatePayPasswordActivity.class), R.id.input_pwd, password);
		next(ResetPayPassWordActivity.class);
	}

	/** The flow's first screen ends with success, which LoadingActivity hands on to the merchant. */
	private void ends(LoadingActivity loading, Activity first) {
		Jobs.ends(loading, first, service);
		// resCode 1000 in the JSON result marks success; the match is on raw text, so it needs no
		// spaces around the colon.
		assertTrue(shadowOf(loading).getResultIntent().getStringExtra("result").contains("\"resCode\":1000"));
	}
}
