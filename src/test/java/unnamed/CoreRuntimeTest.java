/*
 * Drives the request classes against StandInServer and checks how each answer reaches a
 * ResponseListener. An expired or missing session goes to accountException, a refusal code to
 * responseErro with the body's message, and a failed connection to responseErro with code 1.
 * Recorder keeps the last call so that idleUntil can wait on it. The freshStart rule gives each
 * test new queues, and the server is started once for the class. The last tests cover
 * CountDownHelper's ticks and WebViewH5Activity with its wait dialog.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.valnolor.raltator.R;
import com.valnolor.raltator.customview.CWDialog;
import com.valnolor.raltator.index.IndexActivity;
import com.valnolor.raltator.index.model.GetUserInfoRequest;
import com.valnolor.raltator.index.model.GetUserInfoResponse;
import com.valnolor.raltator.login.LoginActivity;
import com.valnolor.raltator.login.model.ValidateCodeRequest;
import com.valnolor.raltator.login.model.ValidateCodeResponse;
import com.valnolor.raltator.versionCheck.model.VersionCheckResponse;
import com.valnolor.wallet.comm.App;
import com.valnolor.wallet.comm.WebViewH5Activity;

import standin.Member;
import standin.Session;
import standin.StandInServer;

/**
 * The core runtime: both request stacks reach the stand-in signed and route its answer by
 * head.code; the countdown; the in-app web page and the wait dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreRuntimeTest {

	/** Records the one call a response makes on its listener. */
	static class Recorder implements ResponseListener {
		/**
		 * These stay null until a listener method runs; tests wait on call, then read the rest,
		 * which only the error paths fill.
		 */
		String call, tag, code, msg;

		@Override
		public void responseSucc(String tag, Object resultObj, int netCode, String msg) {
			call = "succ";
			this.tag = tag;
		}

		@Override
		public void responseErro(String tag, String errCode, String errmsg) {
			call = "erro";
			this.tag = tag;
			code = errCode;
			msg = errmsg;
		}

		@Override
		public void accountException(String tag, String errCode, String errmsg) {
			call = "account";
			this.tag = tag;
			code = errCode;
			msg = errmsg;
		}
	}

	@Rule
	public final TestRule freshStart = Jobs.freshStart();

	@BeforeClass
	public static void server() {
		Jobs.startServer();
	}

	@Test
	public void missingOrExpiredSessionClearsItAndAsksToLogInAgain() {
		// A current member key is saved with no service token; opening IndexActivity must then end
		// in the login dialog and leave the key as an empty string.
		UserPrefs prefs = UserPrefs.getInstance(App.instance());
		prefs.setCurrent("member-key");
		prefs.commit();
		IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
		Jobs.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof CWDialog, 10000);
		CWDialog dialog = (CWDialog) ShadowDialog.getLatestDialog();
		assertEquals("请先登录", ((TextView) dialog.findViewById(R.id.topMsg)).getText().toString());
		assertEquals("", UserPrefs.getInstance(App.instance()).getCurrent());
		// Pressing OK on that dialog is what starts LoginActivity, read back from the activity's
		// shadow.
		dialog.findViewById(R.id.okBtn).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(index).getNextStartedActivity().getComponent().getClassName());

		Session session;
		// The tests change the server's state only while holding its lock.
		synchronized (StandInServer.state) {
			Member member = StandInServer.state.addMember("13800000418", "abcd1234");
			session = StandInServer.state.openSession(member);
			session.expire();
		}
		prefs = UserPrefs.getInstance(App.instance());
		// The expired session's token becomes the service token, so the request is sent and the
		// answer must come to accountException with 418, not to responseErro.
		prefs.setServiceToken(session.token);
		prefs.commit();
		Recorder expired = new Recorder();
		new GetUserInfoRequest(new GetUserInfoResponse(expired)).doRequest();
		Jobs.idleUntil(() -> expired.call != null, 10000);
		assertEquals("account", expired.call);
		assertEquals("418", expired.code);
	}

	@Test
	public void otherCodeReachesResponseErroWithTheBodyMessage() {
		Recorder recorder = new Recorder();
		// The server refuses this code with F0003. The tag must be the action's name, and the
		// message must be the body's text unchanged.
		new ValidateCodeRequest(new ValidateCodeResponse(recorder)).doRequest("0001", "000000");
		Jobs.idleUntil(() -> recorder.call != null, 10000);

		assertEquals("erro", recorder.call);
		assertEquals(ApiAction.VALIDATECODE.getAction(), recorder.tag);
		assertEquals("F0003", recorder.code);
		assertEquals("验证码错误，请重新输入", recorder.msg);
	}

	@Test
	public void networkFailureGivesCode1WithNetError() {
		Recorder recorder = new Recorder();
		// Nothing listens on port 1 of the loopback, so the connection fails before any answer.
		// RequestCallback then reports code 1 with the app's net_error text in place of a server
		// message.
		new RequestCallback(App.instance(), new VersionCheckResponse(recorder)).sendRequest(
				"http://127.0.0.1:1/app/wallet/appVersionCheck.m", "appVersionCheck",
				new HashMap<String, String>(), VersionCheckResponse.class, null);
		Jobs.idleUntil(() -> recorder.call != null, 10000);

		assertEquals("erro", recorder.call);
		assertEquals("1", recorder.code);
		assertEquals(App.instance().getString(R.string.net_error), recorder.msg);
	}

	@Test
	public void countDownTicksEachPeriodThenFinishes() {
		final List<Integer> remaining = new ArrayList<Integer>();
		final boolean[] finished = { false };
		// Counting from 3 with runTime(200, 0), the listener sees left values 2 and 1.
		// onCountDownFinished then comes where a tick for 0 would be, so there are two ticks in
		// all.
		CountDownHelper helper = new CountDownHelper(3);
		helper.setListener(new CountDownHelper.CountDownListener() {
			@Override
			public void onCountDownRun(int maxNum, int left) {
				remaining.add(left);
			}

			@Override
			public void onCountDownFinished() {
				finished[0] = true;
			}
		});
		helper.runTime(200, 0);
		Jobs.idleUntil(() -> finished[0], 5000);

		assertEquals(2, remaining.size());
		assertEquals(Integer.valueOf(2), remaining.get(0));
		assertEquals(Integer.valueOf(1), remaining.get(1));
		assertTrue(finished[0]);
	}

	@Test
	public void webPageOpensUnderItsTitleAndTheWaitDialogShows() {
		Intent intent = new Intent().putExtra("proUrl", "http://127.0.0.1:18080/protocol.html").putExtra("title", "用户服务协议");
		WebViewH5Activity activity = Robolectric.buildActivity(WebViewH5Activity.class, intent).setup().get();
		assertEquals("用户服务协议", ((TextView) activity.findViewById(R.id.centerText)).getText().toString());
		assertEquals("http://127.0.0.1:18080/protocol.html", shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl());

		// An empty message still shows the dialog. Its dotGif view being visible depends on
		// ShadowGifImageView, since the real GIF view can't decode on the JVM.
		activity.showWaitDialog("");
		WaitDialog dialog = (WaitDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.dotGif).getVisibility());
		activity.hideWaitDialog();
		assertFalse(dialog.isShowing());
	}
}
