package com.valnolor.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valnolor.wallet.customview.CEditText;
import com.valnolor.wallet.pwd.SetPwdActivity;
import com.valnolor.wallet.pwd.SetPwdPhoneActivity;
import com.valnolor.wallet.pwd.SetPwdResultActivity;
import com.valnolor.wallet.pwd.model.SetInitResponse;
import com.valnolor.wallet.tools.cmbkeyboard.CumKeyboardContainer;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Member;
import standin.SdkPaths;
import standin.StandInServer;
import standin.State;
import unnamed.ActivityStack;
import unnamed.CommonDialog;
import unnamed.Jobs;

/** A merchant starts LoadingActivity with an order token; the set-pay-password flow behind it. */
@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {

	/**
	 * Counts members across the class so every test gets its own phone: the first call makes
	 * 13555000001, the next 13555000002.
	 */
	private static int members;

	@Rule
	public final TestRule freshStart = Jobs.freshStart();

	@BeforeClass
	public static void server() {
		Jobs.startServer();
	}

	/** The flow's screens share one ActivityStack: none is left from another test. */
	@Before
	@After
	public void closeFlow() {
		// finshAll runs both before and after each test, so a failed test leaves no screen of the
		// shared stack for the next one.
		ActivityStack.instance().finshAll();
	}

	@Test
	public void setPayPasswordEndsInTheMerchantsPayService() {
		Member member = member();
		// The merchant's service is offered before LoadingActivity starts, and its received field
		// is checked once the flow ends.
		MerchantHostExample.PayService service = new MerchantHostExample.PayService().offer();
		LoadingActivity loading = start(SdkPaths.orderToken(member, "set_pay_password", null), "set_pay_password");
		Intent phoneIntent = started(loading);
		SetPwdPhoneActivity phone = Robolectric.buildActivity(SetPwdPhoneActivity.class, phoneIntent).setup().get();
		// The SMS button sits inside the smsNo field. The server records the code it sends, and
		// that code is then typed back.
		phone.findViewById(R.id.smsNo).findViewById(R.id.rightBtn).performClick();
		Jobs.idleUntil(() -> StandInServer.smsCode(member.phone) != null, 10000);
		((CEditText) phone.findViewById(R.id.smsNo)).setText(StandInServer.smsCode(member.phone));
		phone.findViewById(R.id.btnNext).performClick();
		SetPwdActivity setPwd = setPwd(started(phone), "pay12345");
		setPwd.findViewById(R.id.btnNext).performClick();
		SetPwdResultActivity result = Robolectric.buildActivity(SetPwdResultActivity.class, started(setPwd)).setup().get();
		result.findViewById(R.id.btnOK).performClick();
		// The phone screen's result code and intent go to LoadingActivity by hand, which is what
		// carries the flow back to the merchant.
		shadowOf(loading).receiveResult(phoneIntent, shadowOf(phone).getResultCode(), shadowOf(phone).getResultIntent());

		assertEquals(MerchantHostExample.PACKAGE_NAME, service.received);
		// 1000 marks the finished flow, against 1003 in the timeout test.
		assertTrue(shadowOf(loading).getResultIntent().getStringExtra("result").contains("1000"));
		// The server holds the pay password as a digest made with the member's pay salt.
		assertEquals(State.digest("pay12345", member.paySalt), member.payPassword);
	}

	@Test
	public void unknownTypeRunsNoEntry() {
		// A valid token with an unknown type is followed by neither a dialog nor a screen.
		LoadingActivity loading = start(SdkPaths.orderToken(member(), "set_pay_password", null), "no_such_type");
		assertNull(ShadowDialog.getLatestDialog());
		assertNull(shadowOf(loading).getNextStartedActivity());
	}

	/** sessionTimeout's dialog, then resCode 1003 to the merchant and its payEnd. */
	@Test
	public void staleTokenEndsInTheTimeoutDialogBackToMerchant() {
		MerchantHostExample.PayService service = new MerchantHostExample.PayService().offer();
		String token = SdkPaths.orderToken(member(), "set_pay_password", null);
		synchronized (StandInServer.state) {
			// Expiring the session before LoadingActivity starts means its first request meets a
			// stale token.
			StandInServer.state.sessions.get(token).expire();
		}
		LoadingActivity loading = start(token, "set_pay_password");
		Jobs.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog, 10000);
		assertEquals("登录已过期，请重新登录", Jobs.shownText(R.id.info_content));
		assertEquals(loading.getString(R.string.sure), Jobs.shownText(R.id.singleBtn));
		ShadowDialog.getLatestDialog().findViewById(R.id.singleBtn).performClick();
		// The single button finishes LoadingActivity with resCode 1003 and still calls the
		// merchant's pay service.
		assertTrue(loading.isFinishing());
		assertTrue(shadowOf(loading).getResultIntent().getStringExtra("result").contains("1003"));
		assertEquals(MerchantHostExample.PACKAGE_NAME, service.received);
	}

	@Test
	public void passwordOfOneRepeatedCharacterIsRefused() {
		Member member = member();
		// A hand-built init with an empty protocol lets SetPwdActivity open without going through
		// the phone step.
		SetInitResponse.SetPwdInit init = new SetInitResponse.SetPwdInit();
		init.memberType = "1";
		init.protocol = new SetInitResponse.Protocol();
		init.protocol.items = new ArrayList<SetInitResponse.Item>();
		SetPwdActivity setPwd = setPwd(new Intent().putExtra("token", SdkPaths.orderToken(member, "set_pay_password", null))
				.putExtra("setPwdInit", init).putExtra("type", "set_pay_password"), "11111111");
		setPwd.findViewById(R.id.btnNext).performClick();
		assertEquals("为了您的账户安全，支付密码请勿设置相同字符",
				((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toastInfo)).getText().toString());
		// The refusal starts no next screen and leaves the member without a pay salt on the
		// server.
		assertNull(shadowOf(setPwd).getNextStartedActivity());
		assertNull(member.paySalt);
	}

	private static Member member() {
		synchronized (StandInServer.state) {
			// Taken under the state's lock, like every other access to the server state.
			return StandInServer.state.addMember("1355500" + String.format("%04d", ++members), "abcd1234");
		}
	}

	private static LoadingActivity start(String token, String type) {
		return Robolectric.buildActivity(LoadingActivity.class, new Intent().putExtra("type", type)
				.putExtra("token", token).putExtra("packageName", MerchantHostExample.PACKAGE_NAME)).setup().get();
	}

	/** The next screen the activity starts for a result, once the stand-in has answered. */
	private static Intent started(Activity activity) {
		// peek waits without consuming the intent, and get then takes it off the queue.
		Jobs.idleUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null, 10000);
		return shadowOf(activity).getNextStartedActivityForResult().intent;
	}

	/** The password screen, its withholding config loaded, with the password typed on its secure keyboard. */
	private static SetPwdActivity setPwd(Intent intent, String password) {
		SetPwdActivity setPwd = Robolectric.buildActivity(SetPwdActivity.class, intent).setup().get();
		// The password is typed only after the withholding config has loaded, which the
		// deduction-way text shows.
		Jobs.idleUntil(() -> "账户余额".equals(((TextView) setPwd.findViewById(R.id.entrustDeductWay)).getText().toString()), 10000);
		CumKeyboardContainer keyboard = keyboard(setPwd);
		for (char key : password.toCharArray()) {
			// Each character goes to the keyboard as a key code, and no view is passed.
			keyboard.onKey(key, null);
		}
		return setPwd;
	}

	private static CumKeyboardContainer keyboard(Activity activity) {
		FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
		// The secure keyboard is expected to be the last child of the content frame, placed over
		// the layout.
		return (CumKeyboardContainer) content.getChildAt(content.getChildCount() - 1);
	}
}
