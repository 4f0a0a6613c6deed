/*
 * Drives the account screens the way a user would: sign-in, binding and changing a phone number,
 * profile, log-out, back-to-quit, and app updates. Each test reaches the replacement server
 * through the app itself. Verification codes are read from the server's log, and the server's
 * stored state is checked afterwards. Only log lines written after markLog count, because the log
 * carries across tests. Dialogs are found by message and answered through the main looper. Results
 * and permission callbacks that Robolectric does not deliver on its own are passed on by hand.
 */
package com.nordemex.training.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.nordemex.training.R;
import com.nordemex.training.ZyoApplication;
import com.nordemex.training.util.UserPrefs;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountJobsTest extends AppTest {
	/**
	 * Size of the server log when this test began; log() returns only the lines after it.
	 */
	private int logStart;

	@Before
	public void markLog() {
		logStart = server.log().size();
	}

	@Test
	public void firstLoginBindsAPhoneThenOpensMain() {
		LoginActivity login = launch(LoginActivity.class);
		RegisterActivity register = signInWithoutPhone(login);
		type(register, R.id.register_phone_et, "0911222333");
		click(register, R.id.register_code_btn);
		// The server writes the code it sent to its log, and the test reads it from there.
		String code = code("0911222333");
		TextView button = register.findViewById(R.id.register_code_btn);
		// The button shows a 60-second countdown right after a code is requested.
		await(() -> app.getString(R.string.sec_format, 60).equals(button.getText().toString()));
		// Moving the clock 62 s, past the 60 s countdown, must restore the button's label and
		// enable it again.
		advance(62_000);
		assertEquals(app.getString(R.string.get_valid_code), button.getText().toString());
		assertTrue(button.isEnabled());

		// Picks a code that is sure to differ from the real one, falling back to "111111" when the
		// real code is "000000".
		type(register, R.id.register_code_et, code.equals("000000") ? "111111" : "000000");
		click(register, R.id.register_done_btn);
		// A failed bind shows bind_fail followed by the server's reason in parentheses; the
		// account's phone number is left empty.
		await(() -> (app.getString(R.string.bind_fail) + " (Wrong or expired verification code)").equals(toast()));
		assertEquals("", tel("new"));
		assertFalse(register.isFinishing());

		type(register, R.id.register_code_et, code);
		click(register, R.id.register_done_btn);
		await(register::isFinishing);
		assertEquals(app.getString(R.string.bind_done), toast());
		assertEquals("0911222333", tel("new"));
		assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
		// Robolectric does not route the result back to the login screen, so it is handed over by
		// hand before login moves on to the main screen.
		shadowOf(login).receiveResult(register.getIntent(), Activity.RESULT_OK, null);
		follow(login, MainActivity.class);
	}

	@Test
	public void badPhoneOrCodeIsRefused() {
		RegisterActivity register = signInWithoutPhone(launch(LoginActivity.class));
		// Empty phone and empty code are refused on the device, and the log check below shows
		// neither request reached the server.
		click(register, R.id.register_code_btn);
		assertEquals(app.getString(R.string.pls_input_right_phone_no), toast());
		type(register, R.id.register_phone_et, "0911222333");
		click(register, R.id.register_done_btn);
		assertEquals(app.getString(R.string.pls_input_valid_code), toast());
		assertFalse(log().stream().anyMatch(l -> l.contains("VerfCode") || l.contains("UpdateUserTel")));

		// A number the phone pattern takes but the server refuses: its message shows and the button works again.
		type(register, R.id.register_phone_et, "0911-222-333");
		click(register, R.id.register_code_btn);
		await(() -> "Invalid phone number: 0911-222-333".equals(toast()));
		assertTrue(register.findViewById(R.id.register_code_btn).isEnabled());
		// The progress dialog is closed again after the server's error.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void profileChangesThePhoneAfterTheOldOneIsVerified() {
		signIn();
		// The profile screen reads the current user, so the test waits until sign-in has stored
		// it.
		await(() -> ZyoApplication.getCurrentUser() != null);
		ProfileActivity profile = launch(ProfileActivity.class);
		click(profile, R.id.profile_tel_layout);
		RegisterActivity register = follow(profile, RegisterActivity.class);
		TextView phone = register.findViewById(R.id.register_phone_et);
		// Until the old number is verified, the field is disabled and shows the masked number.
		assertFalse(phone.isEnabled());
		assertEquals("091****678", phone.getText().toString());
		click(register, R.id.register_code_btn);
		String code = code("0912345678");

		type(register, R.id.register_code_et, code.equals("000000") ? "111111" : "000000");
		click(register, R.id.register_done_btn);
		await(() -> app.getString(R.string.wrong_valid_code).equals(toast()));
		// After a wrong code the field stays disabled, so no new number can be entered yet.
		assertFalse(phone.isEnabled());

		type(register, R.id.register_code_et, code);
		click(register, R.id.register_done_btn);
		await(() -> app.getString(R.string.valid_new_phone_no).equals(toast()));
		assertTrue(phone.isEnabled());
		type(register, R.id.register_phone_et, "0912345678");
		click(register, R.id.register_code_btn);
		// Entering the current number again is refused before any code is sent, and the button
		// stays usable.
		assertEquals(app.getString(R.string.same_phone_no), toast());
		assertTrue(register.findViewById(R.id.register_code_btn).isEnabled());
		type(register, R.id.register_phone_et, "0955666777");
		click(register, R.id.register_code_btn);
		type(register, R.id.register_code_et, code("0955666777"));
		click(register, R.id.register_done_btn);
		await(register::isFinishing);
		assertEquals(app.getString(R.string.bind_done), toast());
		assertEquals("0955666777", tel("demo"));
		assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
	}

	@Test
	public void profileShowsTheSignedInUser() {
		MainActivity main = meTab(signIn());
		click(main, R.id.me_edit_btn);
		ProfileActivity profile = follow(main, ProfileActivity.class);
		assertEquals("Dana Demo", text(profile, R.id.profile_name_tv));
		// The job line joins branch and title with a line break.
		assertEquals("Central Branch\nSales Associate", text(profile, R.id.profile_job_tv));
		assertEquals("091****678", text(profile, R.id.profile_tel_tv));
		assertEquals("dana.demo@example.com", text(profile, R.id.profile_email_tv));
	}

	@Test
	public void logOutReturnsToLoginAndForgetsTheUser() {
		MainActivity main = meTab(signIn());
		click(main, R.id.me_logout_btn);
		yes(dialog(R.string.sure_to_logout));
		// Logging out starts the login screen with flags that clear the task, and removes the user
		// both from preferences and from the in-memory copy.
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
		assertNull(UserPrefs.getUser(app));
		assertNull(ZyoApplication.getCurrentUser());
	}

	@Test
	public void backOnLoginOrMainAsksThenQuits() {
		LoginActivity login = launch(LoginActivity.class);
		// Back on either the login screen or the main screen asks first and quits only after yes.
		login.onBackPressed();
		quit(login);
		MainActivity main = signIn();
		main.onBackPressed();
		quit(main);
	}

	@Test
	public void meTabShowsTheUsersStandingAndTheVersion() {
		MainActivity main = meTab(signIn("lee", "lee123"));
		await(() -> "Lee Park".equals(text(main, R.id.me_name_tv)));
		assertEquals("North Branch Store Manager", text(main, R.id.me_job_tv));
		// Status, score and rank are this account's values from the server.
		assertEquals("3/7", text(main, R.id.me_my_status_tv));
		assertEquals("87", text(main, R.id.me_my_score_tv));
		assertEquals("1", text(main, R.id.me_my_rank_tv));
		// The new-message marker appears once the message check replies.
		await(() -> main.findViewById(R.id.me_my_msg_new_view).getVisibility() == View.VISIBLE);
		assertEquals("v1.0 (1)", text(main, R.id.me_version_tv));
	}

	@Test
	public void helpCenterOpensTheHelpPage() {
		MainActivity main = meTab(signIn());
		click(main, R.id.me_help_center_btn);
		NewsDetailActivity help = follow(main, NewsDetailActivity.class);
		assertEquals(app.getString(R.string.help_center), help.getTitle().toString());
		String url = shadowOf((WebView) help.findViewById(R.id.news_detail_wv)).getLastLoadedUrl();
		assertTrue(url, url.startsWith("http://help.example/helpage.html"));
	}

	@Test
	public void newVersionIsDownloadedAndHandedToTheInstaller() {
		server.setVersion(2, false);
		// Storage has to be mounted with a Download folder before the update can be saved.
		File apk = downloads();
		MainActivity main = signIn("lee", "lee123");
		// The update prompt opens by itself after sign-in, because the server reports version 2.
		AlertDialog update = dialog(R.string.confirm_update);
		assertEquals(app.getString(R.string.next_time_alert), update.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		yes(update);
		// Confirming asks for the storage permission with request code 101.
		assertEquals(101, shadowOf(main).getLastRequestedPermission().requestCode);
		shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		// Robolectric does not call back on its own, so the grant is delivered by hand with the
		// same code.
		main.onRequestPermissionsResult(101, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{0});
		await(main::isFinishing);
		assertTrue(apk.length() > 0);
		Intent install = shadowOf(main).getNextStartedActivity();
		assertEquals("android.intent.action.INSTALL_PACKAGE", install.getAction());
		// The installer receives a content URI through the app's file provider, with read
		// permission as the only flag.
		assertEquals("content://com.nordemex.training.fileProvider/download/training.apk", install.getData().toString());
		assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, install.getFlags());
	}

	@Test
	public void anUpdateDownloadThatFailsSaysSoAndLeavesNoFile() {
		server.setVersion(2, false);
		File apk = downloads();
		MainActivity main = signIn("lee", "lee123");
		yes(dialog(R.string.confirm_update));
		// The package download is started only after the server has been stopped.
		server.stop();   // the connection to the package fails
		shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		main.onRequestPermissionsResult(101, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{0});
		await(() -> app.getString(R.string.download_failed).equals(toast()));
		// The partly written file is deleted, and the main screen stays open.
		assertFalse(apk.exists());
		assertFalse(main.isFinishing());
	}

	@Test
	public void manualCheckWithNothingNewSaysSo() {
		MainActivity main = meTab(signIn());
		await(() -> "Dana Demo".equals(text(main, R.id.me_name_tv)));
		// Checks that this toast is not already showing, so the toast after the click must come
		// from the check.
		assertFalse(app.getString(R.string.no_app_update).equals(toast()));
		click(main, R.id.me_check_update_btn);
		await(() -> app.getString(R.string.no_app_update).equals(toast()));
	}

	/** A device's shared storage, with its Download folder; returns the file an update is saved to. */
	private static File downloads() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File apk = new File(Environment.getExternalStorageDirectory(), "Download/training.apk");
		// mkdirs must return true, so the folder is new and no file is left from an earlier test.
		assertTrue(apk.getParentFile().mkdirs());
		return apk;
	}

	/** Signs in as the account without a phone number, which leads to binding one. */
	private static RegisterActivity signInWithoutPhone(LoginActivity login) {
		// Signs in as the account "new", which has no phone number on the server.
		type(login, R.id.login_account_et, "new");
		type(login, R.id.login_password_et, "new123");
		click(login, R.id.login_sumint_btn);
		return follow(login, RegisterActivity.class);
	}

	/** The code the server sent to the phone, from its log. */
	private String code(String phone) {
		// A one-element array holder lets the lambda store the found code for the return below.
		String[] code = new String[1];
		// Log lines read "code <phone> <code>"; the last matching line wins, so a code requested
		// again replaces the earlier one, and the last word on the line is the code.
		await(() -> (code[0] = log().stream().filter(l -> l.startsWith("code " + phone + " "))
				.map(l -> l.substring(l.lastIndexOf(' ') + 1)).reduce((a, b) -> b).orElse(null)) != null);
		return code[0];
	}

	/** The server's log lines of this test (the server keeps its log across resets). */
	private List<String> log() {
		List<String> log = server.log();
		// A view onto the server's list, starting at logStart.
		return log.subList(logStart, log.size());
	}

	private String tel(String uid) {
		// The number the server stored for this account.
		return server.state(uid).getAsJsonObject("info").get("user_tel").getAsString();
	}

	private static MainActivity meTab(MainActivity main) {
		// Tab 3 is the one that holds the log-out button; the wait lasts until that tab's views
		// exist.
		main.selectTab(3);
		await(() -> main.findViewById(R.id.me_logout_btn) != null);
		return main;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Waits for a showing dialog with this message; progress dialogs may have opened after it. */
	private static AlertDialog dialog(int message) {
		// Searches every shown dialog, not only the latest, because a progress dialog can open on
		// top of the one wanted.
		AlertDialog[] found = new AlertDialog[1];
		String text = RuntimeEnvironment.getApplication().getString(message);
		await(() -> (found[0] = (AlertDialog) ShadowDialog.getShownDialogs().stream()
				.filter(d -> d instanceof AlertDialog && d.isShowing()
						&& text.equals(String.valueOf(shadowOf((AlertDialog) d).getMessage())))
				.findFirst().orElse(null)) != null);
		return found[0];
	}

	/** The button's click reaches the dialog's listener through the main looper. */
	private static void yes(AlertDialog dialog) {
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// advance(0) runs the posts already queued without moving the clock.
		advance(0);
	}

	private static void quit(Activity activity) {
		// Confirms the quit prompt; the activity must then be finishing.
		yes(dialog(R.string.sure_to_quit));
		assertTrue(activity.isFinishing());
	}
}
