/*
 * Runs the merchant side of one wallet flow under Robolectric. It starts the server and has
 * StandInServer's state add a member and mint an order token for it. It registers PayService as
 * the bound service for the merchant's component and launches LoadingActivity with the type, token
 * and packageName extras. Once LoadingActivity starts its first screen for a result, the test
 * builds that screen from the captured intent and presses its title's left button. It then feeds
 * the screen's result back into LoadingActivity and prints the "result" string of
 * LoadingActivity's own result intent.
 */
package com.valnolor.wallet;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import com.valnolor.IPayAidlInterface;
import com.valnolor.wallet.pwd.SetPwdPhoneActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.SdkPaths;
import standin.StandInServer;
import unnamed.Jobs;

/**
 * The README's host example, not a test: plays a merchant app. Its server gets an order token for
 * its member from the stand-in, as a merchant's server would; the app offers its pay service for
 * com.valnolor.PayService, starts LoadingActivity with type, token and packageName, and prints what
 * payEnd receives when the flow ends (here the member leaves the first wallet screen).
 * mvn test -Dtest=MerchantHostExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class MerchantHostExample {

	public static final String PACKAGE_NAME = "com.example.merchant";

	/** The merchant's pay service: prints and keeps what payEnd receives. */
	public static class PayService extends IPayAidlInterface.Stub {
		/**
		 * Holds the last jsonStr passed to payEnd, and stays null until a flow ends, so callers
		 * can check what the merchant got.
		 */
		public String received;

		@Override
		public void payEnd(String jsonStr) {
			received = jsonStr;
			System.out.println("payEnd: " + jsonStr);
		}

		@Override
		public void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, String aString) {
		}

		/** Offers this service to whoever binds com.valnolor.PayService. */
		public PayService offer() {
			// Robolectric hands this binder to any bindService call aimed at the merchant
			// package's PayService component, so the wallet reaches this object with no real
			// service running.
			shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
					new ComponentName(PACKAGE_NAME, PACKAGE_NAME + ".PayService"), this);
			return this;
		}
	}

	@Test
	public void merchant() {
		Jobs.startServer();
		String token;
		// Every access to StandInServer.state in these tests holds its lock, so adding the member
		// and minting its token happen as one step.
		synchronized (StandInServer.state) {
			token = SdkPaths.orderToken(StandInServer.state.addMember("13555000000", "abcd1234"), "set_pay_password", null);
		}
		new PayService().offer();
		LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class, new Intent()
				.putExtra("type", "set_pay_password").putExtra("token", token).putExtra("packageName", PACKAGE_NAME))
				.setup().get();
		// Peeking leaves the started intent queued, so the next line can still take it; the wait
		// ends once LoadingActivity has asked for its first screen, or at the 10000 limit.
		Jobs.idleUntil(() -> shadowOf(loading).peekNextStartedActivityForResult() != null, 10000);
		Intent shown = shadowOf(loading).getNextStartedActivityForResult().intent;
		System.out.println("wallet shows: " + shown.getComponent().getShortClassName());
		SetPwdPhoneActivity phone = Robolectric.buildActivity(SetPwdPhoneActivity.class, shown).setup().get();
		phone.findViewById(R.id.title).findViewById(R.id.leftButton).performClick();
		// Robolectric does not pass results between activities by itself, so the phone screen's
		// result code and intent are handed to LoadingActivity here; without this, its result
		// intent stays unset.
		shadowOf(loading).receiveResult(shown, shadowOf(phone).getResultCode(), shadowOf(phone).getResultIntent());
		System.out.println("activity result: " + shadowOf(loading).getResultIntent().getStringExtra("result"));
	}
}
