package com.valnolor.wallet.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.valnolor.wallet.LoadingActivity;
import com.valnolor.wallet.MerchantHostExample;
import com.valnolor.wallet.R;
import com.valnolor.wallet.customview.CEditText;
import com.valnolor.wallet.mobile.ChangeMobileActivity;
import com.valnolor.wallet.mobile.ChangeMobileIdentityVerificationActivity;
import com.valnolor.wallet.mobile.ChangeMobileNumberActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import standin.Member;
import standin.SdkPaths;
import standin.StandInServer;
import standin.State;
import unnamed.ActivityStack;
import unnamed.Jobs;

/** Modify and find the pay password and change the security phone, from LoadingActivity to payEnd. */
@RunWith(RobolectricTestRunner.class)
public class PayPwdTest {

	private static final String PHONE = "13700000001";
	private static final String ID_NUMBER = "11010519491231002X";

	private Member member;
	private MerchantHostExample.PayService service;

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
		synchronized (StandInServer.state) {
			member = StandInServer.state.addMember(PHONE, "abcd1234");
			member.paySalt = "5381029384756102";
			member.payPassword = State.digest("pay12345", member.paySalt);
			member.securityPhone = PHONE;
			member.realName = "张三";
			member.idNumber = ID_NUMBER;
			StandInServer.state.smsCodes.clear();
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
		LoadingActivity loading = load("modify_pay_password");
		ModifyValidatePayPasswordActivity old = next(ModifyValidatePayPasswordActivity.class);
		type(old, R.id.input_pwd, "pay12345");
		ResetPayPassWordActivity fresh = next(ResetPayPassWordActivity.class);
		type(fresh, R.id.pwdEditText, "new12345");
		ends(loading, old);
		payPasswordPasses("new12345");
	}

	@Test
	public void findPayPasswordBySmsAndIdCardThenTheNewOneIsAccepted() {
		LoadingActivity loading = load("find_pay_password");
		ResetPwdActivity sms = next(ResetPwdActivity.class);
		assertEquals("137****0001", text(sms, R.id.text_identify_phone));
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
		LoadingActivity loading = load("modify_verify_mobile");
		ChangeMobileActivity pwd = next(ChangeMobileActivity.class);
		type(pwd, R.id.input_pwd, "pay12345");
		ChangeMobileIdentityVerificationActivity id = next(ChangeMobileIdentityVerificationActivity.class);
		type(id, R.id.idCode, ID_NUMBER);
		ChangeMobileNumberActivity phone = next(ChangeMobileNumberActivity.class);
		((CEditText) phone.findViewById(R.id.phoneNum)).setText("13900000002");
		phone.findViewById(R.id.smsNo).findViewById(R.id.rightBtn).performClick();
		type(phone, R.id.smsNo, sms("13900000002"));
		ends(loading, pwd);

		load("find_pay_password");
		assertEquals("139****0002", text(next(ResetPwdActivity.class), R.id.text_identify_phone));
		sms("13900000002");
	}

	@Test
	public void wrongOldPasswordIsShownAndCleared() {
		load("modify_pay_password");
		ModifyValidatePayPasswordActivity old = next(ModifyValidatePayPasswordActivity.class);
		type(old, R.id.input_pwd, "pay99999");
		until(() -> "支付密码错误，请重新输入".equals(toast()));
		assertEquals("", ((CEditText) old.findViewById(R.id.input_pwd)).getText());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
	}

	@Test
	public void wrongSmsCodeAndWrongIdCardAreRefused() {
		load("find_pay_password");
		ResetPwdActivity sms = next(ResetPwdActivity.class);
		String code = sms(PHONE);
		type(sms, R.id.smsEditText, code.equals("000000") ? "111111" : "000000");
		until(() -> "验证码错误，请重新输入".equals(toast()));
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
		type(sms, R.id.smsEditText, code);
		ResetPwdVerifyIdActivity id = next(ResetPwdVerifyIdActivity.class);
		type(id, R.id.idCode, "110105194912310038");
		until(() -> "身份证号与实名信息不符，请重新输入".equals(toast()));
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
	}

	/** The pay password opens the next step of modifying it. */
	private void payPasswordPasses(String password) {
		load("modify_pay_password");
		type(next(ModifyValidatePayPasswordActivity.class), R.id.input_pwd, password);
		next(ResetPayPassWordActivity.class);
	}

	/** The merchant starts the wallet with an order token of the member. */
	private LoadingActivity load(String type) {
		Intent intent = new Intent().putExtra("type", type).putExtra("token", SdkPaths.orderToken(member, type, null))
				.putExtra("packageName", "com.example.merchant");
		return Robolectric.buildActivity(LoadingActivity.class,
				intent.setClass(RuntimeEnvironment.getApplication(), LoadingActivity.class)).setup().get();
	}

	/** The screen the flow opens next, once it is opened. */
	private static <T extends Activity> T next(Class<T> screen) {
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		until(() -> app.peekNextStartedActivity() != null);
		Intent intent = app.getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Types into the field and presses the screen's button. */
	private static void type(Activity screen, int field, String text) {
		((CEditText) screen.findViewById(field)).setText(text);
		screen.findViewById(R.id.btnNext).performClick();
	}

	/** The flow's first screen ends with success, which LoadingActivity hands on to the merchant. */
	private void ends(LoadingActivity loading, Activity first) {
		until(first::isFinishing);
		shadowOf(loading).receiveResult(first.getIntent(), shadowOf(first).getResultCode(),
				shadowOf(first).getResultIntent());
		until(() -> service.received != null);
		assertTrue(loading.isFinishing());
		assertTrue(shadowOf(loading).getResultIntent().getStringExtra("result").contains("\"resCode\":1000"));
	}

	/** The SMS code the stand-in sent to the phone. */
	private static String sms(String phone) {
		until(() -> StandInServer.smsCode(phone) != null);
		return StandInServer.smsCode(phone);
	}

	/** Waits for the stand-in's answer, letting the screens' delayed steps run. */
	private static void until(BooleanSupplier done) {
		Jobs.idleUntil(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			return done.getAsBoolean();
		}, 5000);
	}

	private static String toast() {
		Toast toast = ShadowToast.getLatestToast();
		return toast == null ? null : text(toast.getView(), R.id.toastInfo);
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}
}
