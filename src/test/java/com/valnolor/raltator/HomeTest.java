/*
 * Robolectric tests that drive real screens against StandInServer running in the same process.
 * Each test seeds members or sessions in StandInServer.state, opens activities through Jobs, and
 * checks what the screens show or start next. Every read or write of StandInServer.state is made
 * while holding its lock. Each test uses a phone number of its own, so none depends on another's
 * members.
 */
package com.valnolor.raltator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.Jobs.open;
import static unnamed.Jobs.started;
import static unnamed.Jobs.text;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valnolor.raltator.index.IndexActivity;
import com.valnolor.raltator.safety.AccountsaftyActivity;
import com.valnolor.raltator.login.LoginActivity;
import com.valnolor.raltator.personal.AboutActivity;
import com.valnolor.raltator.personal.HelpActivity;
import com.valnolor.raltator.personal.PersonalActivity;
import com.valnolor.raltator.versionCheck.SoftwareUpdate;
import com.valnolor.raltator.versionCheck.UpdateProgressBar;
import com.valnolor.wallet.LoadingActivity;
import com.valnolor.wallet.bank.BindCardActivity;
import com.valnolor.wallet.bank.UnBindCardChooseActivity;
import com.valnolor.wallet.entrust.CloseEntrustActivity;
import com.valnolor.wallet.entrust.OpenEntrustActivity;
import com.valnolor.wallet.mobile.ChangeMobileActivity;
import com.valnolor.wallet.password.ModifyValidatePayPasswordActivity;
import com.valnolor.wallet.password.ResetPwdActivity;
import com.valnolor.wallet.pwd.SetPwdPhoneActivity;
import com.valnolor.wallet.recharge.RechargeActivity;
import com.valnolor.wallet.transfer.TransferActivity;
import com.valnolor.wallet.withdraw.WithDrawActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import standin.Member;
import standin.StandInServer;
import unnamed.Jobs;
import unnamed.UserPrefs;

/** Home, personal centre, help, about and the version check, through their screens. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	/**
	 * Jobs' rule wraps every test in this class.
	 */
	@Rule
	public final TestRule freshStart = Jobs.freshStart();

	/**
	 * Runs once, before the first test and its rule.
	 */
	@BeforeClass
	public static void server() {
		Jobs.startServer();
	}

	@Test
	public void homeShowsRelatedAccountsAndDoubleBackGoesHome() {
		// The relations are stored on the logged-in member, and the index screen counts them into
		// accountNum.
		Member member = loggedIn("13500000001");
		// Locked because StandInServer works on the same state when it answers the screens.
		synchronized (StandInServer.state) {
			// Not the seed's BC0001: the stand-in keeps a related account taken, and RelateTest relates it.
			member.relations.put("P1001", "BC0002");
			member.relations.put("P1002", "YL0001");
		}
		IndexActivity index = open(IndexActivity.class, new Intent());
		// Waits, for at most 5000 ms, until the answer about related accounts has arrived and "2个"
		// is shown.
		Jobs.idleUntil(() -> "2个".equals(text(index, R.id.accountNum)), 5000);
		// The first back press starts nothing and only arms the exit. The second press starts the
		// launcher's home intent.
		index.onBackPressed();
		assertNull(app().peekNextStartedActivity());
		index.onBackPressed();
		assertTrue(started().hasCategory(Intent.CATEGORY_HOME));
	}

	@Test
	public void logoutEndsTheSessionAndOpensLogin() {
		loggedIn("13500000002");
		// Read before logging out, so the test can then check that StandInServer has dropped this
		// session.
		String token = UserPrefs.getInstance(RuntimeEnvironment.getApplication()).getServiceToken();
		PersonalActivity personal = open(PersonalActivity.class, new Intent());
		personal.findViewById(R.id.btnLogout).performClick();
		// Logout asks for confirmation first; okBtn on the latest dialog confirms it.
		ShadowDialog.getLatestDialog().findViewById(R.id.okBtn).performClick();
		assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
		// Logging out also clears the current account in UserPrefs.
		assertEquals("", UserPrefs.getInstance(personal).getCurrent());
		synchronized (StandInServer.state) {
			assertFalse(StandInServer.state.sessions.containsKey(token));
		}
	}

	@Test
	public void helpItemsOpenAndCloseAndAboutShowsTheVersion() {
		HelpActivity help = open(HelpActivity.class, new Intent());
		ListView list = (ListView) help.findViewById(R.id.helpList);
		// The adapter builds row 0 directly, without laying out the list, so the row's views can
		// be clicked at once.
		View row = list.getAdapter().getView(0, null, list);
		View detail = row.findViewById(R.id.deatilLayout);
		assertEquals("怎么突破额度限制，大额度购买存钱罐？0", ((TextView) row.findViewById(R.id.content)).getText().toString());
		// Each click on contentLayout toggles the detail: the first shows it, and the second hides
		// it with GONE.
		row.findViewById(R.id.contentLayout).performClick();
		assertEquals(View.VISIBLE, detail.getVisibility());
		row.findViewById(R.id.contentLayout).performClick();
		assertEquals(View.GONE, detail.getVisibility());
		assertEquals("微钱包1.0", text(open(AboutActivity.class, new Intent()), R.id.version));
	}

	@Test
	public void newerVersionDownloadsWithItsProgress() throws Exception {
		// offeredUpdate opens the login screen, whose version check starts the update screen; that
		// intent opens it here.
		SoftwareUpdate update = open(SoftwareUpdate.class, offeredUpdate());
		assertEquals("最新版本：1.1", text(update, R.id.update_version));
		// check_button starts the download screen, whose intent is taken next and opened as
		// UpdateProgressBar.
		update.findViewById(R.id.check_button).performClick();
		Intent download = started();
		// Mounted external storage with free blocks is faked here, before the download screen
		// opens.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
		UpdateProgressBar progress = open(UpdateProgressBar.class, download);
		// The installer intent is already waiting when open returns, so the file it points to has
		// been written.
		Intent install = started();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The downloaded file is read back as UTF-8 text, and it must begin with the name and
		// version on offer.
		String file = new String(Files.readAllBytes(new File(install.getData().getPath()).toPath()), "UTF-8");
		assertTrue(file.startsWith("Raltator 1.1"));
		// The percentage label can change after the installer intent is sent, so the test waits
		// for it.
		Jobs.idleUntil(() -> "100%".equals(text(progress, R.id.loadSchedule)), 5000);
	}

	@Test
	public void skippedVersionIsNotOfferedAgain() {
		SoftwareUpdate update = open(SoftwareUpdate.class, offeredUpdate());
		// Skipping the offer closes the update screen; ResultReporter then holds the skipped
		// version.
		update.findViewById(R.id.cancel_btn).performClick();
		assertTrue(update.isFinishing());
		open(LoginActivity.class, new Intent());
		// Waits until the login screen's latest dialog closes, then checks that nothing was
		// started, not even SoftwareUpdate.
		Jobs.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 5000);
		assertNull(app().peekNextStartedActivity());
	}

	@Test
	public void testScreenButtonsOpenTheScreensTheyName() {
		TestActivity test = open(TestActivity.class, new Intent());
		// Each pair holds a button id and the activity class that its click must start.
		Object[][] buttons = { { R.id.btnPay, LoadingActivity.class }, { R.id.btnTransfer, TransferActivity.class },
				{ R.id.btnSetPwd, SetPwdPhoneActivity.class }, { R.id.btnChangePwd, ModifyValidatePayPasswordActivity.class },
				{ R.id.btnFindPwd, ResetPwdActivity.class }, { R.id.btnChangePhone, ChangeMobileActivity.class },
				{ R.id.btnRecharge, RechargeActivity.class }, { R.id.btnOpenEntrust, OpenEntrustActivity.class },
				{ R.id.btnCloseEntrust, CloseEntrustActivity.class }, { R.id.btnWithDraw, WithDrawActivity.class },
				{ R.id.btnBindCard, BindCardActivity.class }, { R.id.btnUnBindCard, UnBindCardChooseActivity.class },
				{ R.id.btnLogin, LoginActivity.class }, { R.id.btnSafety, AccountsaftyActivity.class } };
		for (Object[] button : buttons) {
			// Every started() call takes one started intent off the queue, so each check sees only
			// its own click's intent.
			test.findViewById((Integer) button[0]).performClick();
			assertEquals(((Class<?>) button[1]).getName(), started().getComponent().getClassName());
		}
	}

	/** A member of the stand-in logged in as the login screen leaves it. */
	private static Member loggedIn(String phone) {
		Member member;
		String token;
		synchronized (StandInServer.state) {
			// The member and its session are made under one lock, so the token belongs to this
			// member.
			member = StandInServer.state.addMember(phone, "abcd1234");
			token = StandInServer.state.openSession(member).token;
		}
		UserPrefs prefs = UserPrefs.getInstance(RuntimeEnvironment.getApplication());
		// The token is committed before saveLoginAccount records the member id and phone as the
		// current login.
		prefs.setServiceToken(token);
		prefs.commit();
		LoginActivity.saveLoginAccount(RuntimeEnvironment.getApplication(), member.memberId, phone);
		return member;
	}

	/** The update screen that the login screen opens on the stand-in's answer to its version check. */
	private static Intent offeredUpdate() {
		// Shared by two tests; it fails if the login screen started anything other than
		// SoftwareUpdate.
		open(LoginActivity.class, new Intent());
		Intent update = started();
		assertEquals(SoftwareUpdate.class.getName(), update.getComponent().getClassName());
		return update;
	}

	private static ShadowApplication app() {
		// Its queue of started intents is read by peekNextStartedActivity, which leaves the queue
		// unchanged.
		return shadowOf(RuntimeEnvironment.getApplication());
	}
}
