/*
 * Robolectric tests drive custom views inside a bare activity. Input rows with their formatting
 * watchers are typed one character at a time, and the secure keyboard is tapped key by key through
 * touch events. The lock pattern view is touched at its cell points, and the image view loads a
 * PNG from a local HTTP server.
 */
package com.valnolor.wallet.customview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.inputmethodservice.Keyboard;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.sun.net.httpserver.HttpServer;
import com.valnolor.raltator.login.resource.LockPatternView;
import com.valnolor.wallet.R;
import com.valnolor.wallet.tools.cmbkeyboard.CumKeyboardContainer;
import com.valnolor.wallet.tools.cmbkeyboard.CumKeyboardView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.CardNumberFormatter;
import unnamed.LoginPhoneNumberFormatWatcher;
import unnamed.Jobs;
import unnamed.LoginCardNumberFormatWatcher;

/** The input rows' watchers, the secure keyboard, the pattern view and the image view. */
@RunWith(RobolectricTestRunner.class)
public class CustomViewsTest {

	/**
	 * JUnit makes a new test object for each test, so each test gets its own created, started and
	 * resumed activity.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	@Test
	public void watchersGroupDigitsAndRequestsReadThemPlain() {
		// As LoginActivity binds its phone row, BindCardActivity its card row and LoginPlatformActivity
		// its ID card row.
		CEditText phone = new CEditText(activity, null);
		// The shown phone watcher never reads its activity field, so null is enough here.
		phone.addTextWatcher(new LoginPhoneNumberFormatWatcher(null, phone));
		// Each insert is one change. The fourth character turns 1381 into 138 1, and the eighth
		// digit adds the second space.
		type(phone, "13812345678");
		assertEquals("138 1234 5678", phone.getText());
		// Stripping the spaces gives back the plain digits that a request reads.
		assertEquals("13812345678", phone.getText().replaceAll(" ", ""));

		CEditText card = new CEditText(activity, null);
		card.addTextWatcher(new CardNumberFormatter(null, card));
		type(card, "6222021234567890123");
		assertEquals("6222 0212 3456 7890 123", card.getText());
		assertEquals("6222021234567890123", card.getText().replaceAll(" ", ""));

		CEditText idCard = new CEditText(activity, null);
		idCard.addTextWatcher(new LoginCardNumberFormatWatcher(null, idCard));
		type(idCard, "11010519491231002X");
		assertEquals("110105 19491231 002X", idCard.getText());
		assertEquals("11010519491231002X", idCard.getText().replaceAll(" ", ""));
	}

	@Test
	public void keysOfTheSecureKeyboardReachThePasswordBox() {
		// As the pay-password screens join them.
		LinearLayout content = new LinearLayout(activity);
		CEditTextPwd pwd = new CEditTextPwd(activity, null);
		content.addView(pwd);
		activity.setContentView(content);
		CumKeyboardContainer keyboard = new CumKeyboardContainer(activity);
		keyboard.attachKeyBoardView();
		boolean[] done = new boolean[1];
		keyboard.setOnKeyDoneListener(() -> done[0] = true);
		pwd.setmCmbView(keyboard);
		pwd.getEditText().showCMBKeyboardWindow();
		// Idling runs anything the show call queued on the main looper before visibility is
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, keyboard.getVisibility());

		CumKeyboardView keys = (CumKeyboardView) keyboard.findViewById(R.id.cmbkeyboard_view);
		// p, then shift and a, give pA. Mode change switches the layout so that 7 can be found,
		// delete removes it, and 1 makes pA1. Done hides the keyboard and calls the listener.
		press(keys, 'p');
		press(keys, Keyboard.KEYCODE_SHIFT);
		press(keys, 'a');
		press(keys, Keyboard.KEYCODE_MODE_CHANGE);
		press(keys, '7');
		press(keys, Keyboard.KEYCODE_DELETE);
		press(keys, '1');
		press(keys, CumKeyboardContainer.KEYCODE_DONE);
		assertEquals("pA1", pwd.getText());
		assertTrue(done[0]);
		assertEquals(View.GONE, keyboard.getVisibility());
	}

	@Test
	public void patternDrawnOnTheSmallLockViewReportsItsCellsInOrder() {
		LockPatternView view = new LockPatternView(activity);
		String[] reported = new String[1];
		view.setOnCompleteListener(path -> reported[0] = path);
		// 80 px leaves 16 px a cell, so the 24 px circles are scaled down first.
		view.layout(0, 0, 80, 80);
		view.draw(new Canvas(Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888)));
		assertTrue(view.circleRadius < 12);
		// The cells are touched down, through and up in this order, and the listener gets their
		// indexes joined by single spaces.
		touch(view, MotionEvent.ACTION_DOWN, 6);
		touch(view, MotionEvent.ACTION_MOVE, 4);
		touch(view, MotionEvent.ACTION_MOVE, 2);
		touch(view, MotionEvent.ACTION_MOVE, 5);
		touch(view, MotionEvent.ACTION_UP, 5);
		assertEquals("6 4 2 5", reported[0]);
	}

	@Test
	public void asyncImageViewShowsTheLogoItsServerSends() throws Exception {
		// A blank 5 by 3 PNG, whose width of 5 later shows that the drawable came from this
		// server. Port 0 takes any free port.
		BufferedImage image = new BufferedImage(5, 3, BufferedImage.TYPE_INT_ARGB);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/logo.png", exchange -> {
			// The content length is the exact byte count, and try-with-resources closes the body
			// so the exchange finishes.
			exchange.sendResponseHeaders(200, png.size());
			try (OutputStream body = exchange.getResponseBody()) {
				body.write(png.toByteArray());
			}
		});
		server.start();
		try {
			AsyncImageView logo = new AsyncImageView(activity, null);
			logo.setImageUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/logo.png");
			// Loading is asynchronous, so this polls until a drawable is set or 5000 passes.
			Jobs.idleUntil(() -> logo.getDrawable() != null, 5000);
			assertEquals(5, ((BitmapDrawable) logo.getDrawable()).getBitmap().getWidth());
		} finally {
			// Stops with no delay, so the port is released even when the wait fails.
			server.stop(0);
		}
	}

	/** Types as the system keyboard does: each character at the cursor. */
	private static void type(CEditText row, String text) {
		// Inserting at the selection end puts each character where the cursor is, including after
		// any spaces a watcher moved it past.
		for (char c : text.toCharArray()) {
			row.getEditableText().insert(row.getSelectionEnd(), String.valueOf(c));
		}
	}

	/** Taps the key with the given code on the keyboard now shown. */
	private static void press(CumKeyboardView view, int code) {
		// Searches only the layout now shown, matching each key's first code, and taps the key's
		// centre with a down and an up 10 ms apart. Idling then lets the key's handling run. A
		// code that is not on that layout throws.
		for (Keyboard.Key key : view.getKeyboard().getKeys()) {
			if (key.codes[0] == code) {
				float x = key.x + key.width / 2f;
				float y = key.y + key.height / 2f;
				long now = SystemClock.uptimeMillis();
				view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
				view.onTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		throw new AssertionError("no key " + code);
	}

	private static void touch(LockPatternView view, int action, int cell) {
		// Touches the point the view stores for that cell, with every event at time 0.
		view.onTouchEvent(MotionEvent.obtain(0, 0, action, view.points[cell].x, view.points[cell].y, 0));
	}
}
