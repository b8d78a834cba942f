package com.valnolor.wallet.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.valnolor.wallet.R;

import unnamed.WaitDialog;

/** The in-app web page its callers open, and the wait dialog every screen shows while a request runs. */
@RunWith(RobolectricTestRunner.class)
public class WebViewH5ActivityTest {

	@Test
	public void opensTheGivenPageUnderItsTitleAndShowsTheWaitDialog() {
		Intent intent = new Intent().putExtra("proUrl", "http://127.0.0.1:18080/protocol.html").putExtra("title", "用户服务协议");
		WebViewH5Activity activity = Robolectric.buildActivity(WebViewH5Activity.class, intent).setup().get();

		assertEquals("用户服务协议", ((TextView) activity.findViewById(R.id.centerText)).getText().toString());
		assertEquals("http://127.0.0.1:18080/protocol.html", shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl());

		activity.showWaitDialog("");
		WaitDialog dialog = (WaitDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.dotGif).getVisibility());
		activity.hideWaitDialog();
		assertFalse(dialog.isShowing());
	}
}
