package com.valnolor.wallet.entrust;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.valnolor.IPayAidlInterface;
import com.valnolor.wallet.LoadingActivity;
import com.valnolor.wallet.R;
import com.valnolor.wallet.customview.CEditText;
import com.valnolor.wallet.pay.MPayPwdActivity;
import com.valnolor.wallet.pay.OperateResultActivity;
import com.valnolor.wallet.transfer.TransferActivity;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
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

/** Transfer, open and relieve withholding, from LoadingActivity to payEnd. */
@RunWith(RobolectricTestRunner.class)
public class EntrustTest {

	private static final String PHONE = "13600000002";

	private Member member;
	private final List<String> payEnds = new ArrayList<String>();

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
		synchronized (StandInServer.state) {
			member = StandInServer.state.addMember(PHONE, "abcd1234");
			member.paySalt = "2718281828459045";
			member.payPassword = State.digest("pay12345", member.paySalt);
			member.securityPhone = PHONE;
			member.balance = new BigDecimal("100.00");
		}
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName("com.merchant", "com.merchant.PayService"), new IPayAidlInterface.Stub() {
					@Override
					public void payEnd(String jsonStr) {
						payEnds.add(jsonStr);
					}

					@Override
					public void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble,
							String aString) {
					}
				});
	}

	@After
	public void closeFlow() {
		ActivityStack.instance().finshAll();
	}

	@Test
	public void transferMovesTheBalanceIntoTheSavingPot() {
		LoadingActivity loading = load("create_hosting_transfer", "30.00");
		TransferActivity transfer = next(TransferActivity.class);
		assertEquals("30.00元", text(transfer, R.id.orderMoney));
		transfer.findViewById(R.id.btnNext).performClick();
		type(next(MPayPwdActivity.class), R.id.pwdEdit, "pay12345");
		OperateResultActivity result = next(OperateResultActivity.class);
		assertEquals("转账成功！", text(result, R.id.succInfoTitle));
		result.findViewById(R.id.btnOK).performClick();
		ends(loading, transfer);
		synchronized (StandInServer.state) {
			assertEquals(new BigDecimal("70.00"), member.balance);
			assertEquals(new BigDecimal("30.00"), member.savingPot);
		}
	}

	@Test
	public void openWithholdingFromTheBalanceKeepsItsLimits() {
		LoadingActivity loading = load("handle_withhold_authority", null);
		OpenEntrustActivity open = next(OpenEntrustActivity.class);
		limits(open, "50", "500");
		EntrustVerifyCodeActivity code = next(EntrustVerifyCodeActivity.class);
		type(code, R.id.smsNo, sms(PHONE));
		type(next(EntrustPwdActivity.class), R.id.pwdEdit, "pay12345");
		OperateResultActivity result = next(OperateResultActivity.class);
		assertEquals("开通账户余额委托扣款功能成功！", text(result, R.id.succInfoTitle));
		result.findViewById(R.id.btnOK).performClick();
		ends(loading, open);
		synchronized (StandInServer.state) {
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
			member.withholdDayQuota = "++";
		}
		LoadingActivity loading = load("relieve_withhold_authority", null);
		CloseEntrustActivity close = next(CloseEntrustActivity.class);
		assertEquals("50元", text(close, R.id.singleOrder));
		assertEquals("无限额", text(close, R.id.dayTotal));
		close.findViewById(R.id.smsNo).findViewById(R.id.rightBtn).performClick();
		type(close, R.id.smsNo, sms(PHONE));
		type(next(EntrustPwdActivity.class), R.id.pwdEdit, "pay12345");
		OperateResultActivity result = next(OperateResultActivity.class);
		assertEquals("关闭委托扣款功能成功！", text(result, R.id.succInfoTitle));
		result.findViewById(R.id.btnOK).performClick();
		ends(loading, close);
		synchronized (StandInServer.state) {
			assertNull(member.withholdAuthType);
			assertNull(member.withholdQuota);
		}
	}

	@Test
	public void transferOverTheBalanceIsRefused() {
		load("create_hosting_transfer", "100.01");
		next(TransferActivity.class).findViewById(R.id.btnNext).performClick();
		refused("账户余额不足");
	}

	/** The limit per day is below the init's minimum of 100: the screen clears it and stays. */
	@Test
	public void limitBelowTheMinimumIsRefused() {
		load("handle_withhold_authority", null);
		OpenEntrustActivity open = next(OpenEntrustActivity.class);
		limits(open, "50", "99");
		refused("您设置的限额数值不符合规则，请重新设置！");
		assertEquals("", ((CEditText) open.findViewById(R.id.dayTotalEdit)).getText());
	}

	@Test
	public void wrongSmsCodeIsRefused() {
		load("handle_withhold_authority", null);
		limits(next(OpenEntrustActivity.class), "50", "500");
		EntrustVerifyCodeActivity code = next(EntrustVerifyCodeActivity.class);
		String right = sms(PHONE);
		type(code, R.id.smsNo, right.equals("000000") ? "111111" : "000000");
		refused("验证码错误，请重新输入");
		synchronized (StandInServer.state) {
			assertNull(member.withholdAuthType);
		}
	}

	/** The merchant starts the wallet with an order token of the member. */
	private LoadingActivity load(String type, String amount) {
		Intent intent = new Intent().putExtra("type", type).putExtra("token", SdkPaths.orderToken(member, type, amount))
				.putExtra("packageName", "com.merchant");
		return Robolectric.buildActivity(LoadingActivity.class,
				intent.setClass(RuntimeEnvironment.getApplication(), LoadingActivity.class)).setup().get();
	}

	/** The limits per order and per day, then Next. */
	private static void limits(Activity open, String single, String day) {
		((CEditText) open.findViewById(R.id.singleOrderEdit)).setText(single);
		type(open, R.id.dayTotalEdit, day);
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

	/** The flow's first screen ends with its result, which LoadingActivity hands on to the merchant. */
	private void ends(LoadingActivity loading, Activity first) {
		until(first::isFinishing);
		shadowOf(loading).receiveResult(first.getIntent(), shadowOf(first).getResultCode(),
				shadowOf(first).getResultIntent());
		until(() -> !payEnds.isEmpty());
		assertTrue(loading.isFinishing());
	}

	/** The stand-in's or the screen's refusal is shown and the flow stays on its screen. */
	private static void refused(String message) {
		until(() -> message.equals(toast()));
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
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
		return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toastInfo)).getText().toString();
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}
}
