/*
 * Helpers the flow tests share. They start StandInServer, wait on the main looper for an answer
 * within a time bound, reset the Volley queues between tests and seed a paying member. They also
 * drive screens by opening them, typing, drawing patterns, and reading toasts and dialogs. until
 * and idleUntil are the waits everything else rests on. next, started, ends and refused read what
 * the last screen did through Robolectric's shadow of the application.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.valnolor.raltator.login.LoginLockPatternActivity;
import com.valnolor.raltator.login.resource.LockPatternView;
import com.valnolor.wallet.LoadingActivity;
import com.valnolor.wallet.MerchantHostExample;
import com.valnolor.wallet.R;
import com.valnolor.wallet.customview.CEditText;

import java.io.IOException;
import java.math.BigDecimal;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import standin.Member;
import standin.SdkPaths;
import standin.StandInServer;
import standin.State;

/**
 * Shared by the tests of every area: the stand-in server and a bounded wait for its answer; the
 * steps of the wallet's flows, from LoadingActivity to the merchant's payEnd.
 */
public class Jobs {

	/** Starts the stand-in server once per JVM; later calls find it running. */
	public static void startServer() {
		try {
			StandInServer.start();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Idles the main looper, sleeping a little between rounds, until the condition holds: Volley
	 * answers on its own threads, then posts to the main looper. Fails after timeoutMillis.
	 */
	public static void idleUntil(BooleanSupplier condition, long timeoutMillis) {
		// A wall-clock deadline, because the answers come from Volley's threads and not from the
		// main looper's clock.
		long end = System.currentTimeMillis() + timeoutMillis;
		// Idling once before the first check lets an answer that is already posted count without a
		// sleep.
		shadowOf(Looper.getMainLooper()).idle();
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("no answer within " + timeoutMillis + " ms");
			}
			try {
				// The short sleep gives Volley's threads time to post before the looper is idled
				// again.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/**
	 * Each test of a class that sends requests starts on new Volley queues, with no SMS code left by
	 * an earlier test. Robolectric keeps the queues' statics from one test to the next but drops the
	 * main looper's pending messages when a test ends: an answer on its way then is never delivered,
	 * and Volley holds back every later request to that URL behind the unfinished one. An old SMS
	 * code would let sms() read it before the screen's own request is answered.
	 */
	public static TestRule freshStart() {
		return new ExternalResource() {
			@Override
			protected void before() {
				// These field names are read by reflection, so renaming instance, queue or
				// requestQueue in those classes breaks this reset without a compile error.
				newQueue(RequestSender.class, "queue");
				newQueue(RequestManager.class, "requestQueue");
				synchronized (StandInServer.state) {
					StandInServer.state.smsCodes.clear();
				}
			}
		};
	}

	/** Stops the holder's queue and drops it, so that the next request makes a new one. */
	private static void newQueue(Class<?> holder, String queueField) {
		Object instance = ReflectionHelpers.getStaticField(holder, "instance");
		// A null instance means no request has been sent yet in this JVM, so there is no queue to
		// stop.
		if (instance != null) {
			ReflectionHelpers.<RequestQueue>getField(instance, queueField).stop();
			ReflectionHelpers.setStaticField(holder, "instance", null);
		}
	}

	/** A member with the pay password "pay12345" under paySalt, its phone as security phone, and 100 yuan. */
	public static Member payingMember(String phone, String paySalt) {
		synchronized (StandInServer.state) {
			Member member = StandInServer.state.addMember(phone, "abcd1234");
			member.paySalt = paySalt;
			// The pay password is stored digested with the salt, not in clear, so a payPassword
			// sent for this member must be that digest.
			member.payPassword = State.digest("pay12345", paySalt);
			member.securityPhone = phone;
			member.balance = new BigDecimal("100.00");
			return member;
		}
	}
	/** The merchant starts the wallet with an order token of the member. */
	public static LoadingActivity load(Member member, String type, String amount) {
		// The order token is made for this member, type and amount, and packageName names the
		// merchant host.
		Intent intent = new Intent().putExtra("type", type).putExtra("token", SdkPaths.orderToken(member, type, amount))
				.putExtra("packageName", MerchantHostExample.PACKAGE_NAME);
		return open(LoadingActivity.class, intent);
	}

	/** The screen the flow opens next, once it is opened. */
	public static <T extends Activity> T next(Class<T> screen) {
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		// This waits for a started activity, then getNextStartedActivity consumes it, so two calls
		// read two different starts.
		until(() -> app.peekNextStartedActivity() != null);
		Intent intent = app.getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Types into the field and presses the screen's button. */
	public static void type(Activity screen, int field, String text) {
		((CEditText) screen.findViewById(field)).setText(text);
		// Every screen driven this way must have its submit button under btnNext.
		screen.findViewById(R.id.btnNext).performClick();
	}

	/** The flow's first screen ends with its result, which LoadingActivity hands on to the merchant. */
	public static void ends(LoadingActivity loading, Activity first, MerchantHostExample.PayService service) {
		// Robolectric doesn't hand a finished activity's result back to its caller. So the result
		// is passed to LoadingActivity by hand, with the first screen's intent, result code and
		// result data.
		until(first::isFinishing);
		shadowOf(loading).receiveResult(first.getIntent(), shadowOf(first).getResultCode(),
				shadowOf(first).getResultIntent());
		until(() -> service.received != null);
		assertTrue(loading.isFinishing());
	}

	/** The stand-in's or the screen's refusal is shown and the flow stays on its screen. */
	public static void refused(String message) {
		until(() -> message.equals(toast()));
		// peek leaves the queue as it is, so this check doesn't consume a start that a later step
		// needs.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
	}

	/** The SMS code the stand-in sent to the phone. */
	public static String sms(String phone) {
		until(() -> StandInServer.smsCode(phone) != null);
		return StandInServer.smsCode(phone);
	}

	/** Waits for the stand-in's answer, letting the screens' delayed steps run. */
	public static void until(BooleanSupplier done) {
		idleUntil(() -> {
			// Each round moves the main looper's clock on by half a second, so steps posted with a
			// delay run, while the whole wait stays bounded by 5 seconds of real time.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			return done.getAsBoolean();
		}, 5000);
	}

	public static String toast() {
		Toast toast = ShadowToast.getLatestToast();
		// The toast's text is read from the toastInfo view inside its view; the result is null
		// when no toast has been shown.
		return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toastInfo)).getText().toString();
	}

	public static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** A text in the dialog shown last, or null. */
	public static String shownText(int id) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		TextView view = dialog == null ? null : (TextView) dialog.findViewById(id);
		return view == null ? null : view.getText().toString();
	}

	public static <T extends Activity> T open(Class<T> screen, Intent intent) {
		// setClass fills in the component, so callers may pass an intent that holds only extras.
		return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
	}

	/** The screen started last, once it has been started; forgets any started before it. */
	public static Intent started() {
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		idleUntil(() -> app.peekNextStartedActivity() != null, 5000);
		Intent intent = app.getNextStartedActivity();
		// Clearing drops any earlier starts still queued, so the next call sees only what happens
		// after this one.
		app.clearNextStartedActivities();
		return intent;
	}

	/** Draws the pattern through the cells on the screen's lock view. */
	public static void draw(Activity screen, int... cells) {
		// The login lock screen holds its view under lockview; any other screen is taken to use
		// hnLockview.
		LockPatternView view = (LockPatternView) screen.findViewById(screen instanceof LoginLockPatternActivity ? R.id.lockview : R.id.hnLockview);
		if (view.points[0] == null) {
			// The pattern views (the set screen's small one too) lay out their cells when first drawn.
			View screenView = screen.getWindow().getDecorView();
			// An offscreen bitmap the size of the decor view is enough to run that first draw
			// without a display.
			screenView.draw(new Canvas(Bitmap.createBitmap(screenView.getWidth(), screenView.getHeight(), Bitmap.Config.ARGB_8888)));
		}
		// A wrong pattern blocks touch until its red cells clear (LockPatternClearTask).
		idleUntil(() -> touch(view, MotionEvent.ACTION_DOWN, cells[0]), 5000);
		for (int cell : cells) {
			touch(view, MotionEvent.ACTION_MOVE, cell);
		}
		touch(view, MotionEvent.ACTION_UP, cells[cells.length - 1]);
	}

	private static boolean touch(LockPatternView view, int action, int cell) {
		// Down time, event time and meta state are all 0; x and y are the cell's point from the
		// first draw.
		return view.onTouchEvent(MotionEvent.obtain(0, 0, action, view.points[cell].x, view.points[cell].y, 0));
	}
}
