/*
 * Robolectric tests of signing in. They cover a successful login that stores the account and the
 * user and posts the password, a wrong password answered with the server's message, empty fields
 * refused locally, and a remembered password that is restored until the per-install key file is
 * gone. Each test drives the login screen through the inherited launch, type, click and toast
 * helpers and checks storage through UserPrefs.
 */
package com.nordemex.training.ui;

import android.support.v4.content.ContextCompat;
import android.widget.EditText;

import com.nordemex.training.R;
import com.nordemex.training.ZyoApplication;
import com.nordemex.training.util.UserPrefs;

import org.junit.Test;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginJobsTest extends AppTest {

	@Test
	public void logInOpensMainWithTheServersUser() {
		MainActivity main = signIn();
		assertEquals(app.getString(R.string.login_done), toast());
		// The current user is set asynchronously, so it is awaited before the stored preferences
		// are read.
		await(() -> ZyoApplication.getCurrentUser() != null);
		assertEquals("demo", UserPrefs.getPref(app, "PREF_NAME_LOGIN_ACCOUNT"));
		assertNotNull(UserPrefs.getUser(app));
		assertNotNull(main);
		// The password goes in the request's body, never in its address.
		assertTrue(server.log().contains("POST /api/User/GetUserToken -> ok"));
	}

	@Test
	public void wrongPasswordShowsTheServersMessageAndStays() {
		LoginActivity login = launch(LoginActivity.class);
		type(login, R.id.login_account_et, "demo");
		type(login, R.id.login_password_et, "nope");
		click(login, R.id.login_sumint_btn);
		// The error toast arrives only after the server replies, hence the wait.
		await(() -> toast() != null);
		assertEquals("Wrong account or password", toast());
		// No activity started and no user stored, so a failed login leaves nothing behind.
		assertNull(shadowOf(login).getNextStartedActivity());
		assertNull(UserPrefs.getUser(app));
	}

	@Test
	public void emptyFieldsAreRefusedBeforeAnyRequest() {
		LoginActivity login = launch(LoginActivity.class);
		// With both fields empty, the account is checked first; the password is checked next, and
		// each gets its own toast.
		click(login, R.id.login_sumint_btn);
		assertEquals(app.getString(R.string.pls_input_account), toast());
		type(login, R.id.login_account_et, "demo");
		click(login, R.id.login_sumint_btn);
		assertEquals(app.getString(R.string.pls_input_password), toast());
	}

	@Test
	public void rememberedPasswordIsRestoredOnTheNextStart() {
		LoginActivity login = launch(LoginActivity.class);
		type(login, R.id.login_account_et, "demo");
		type(login, R.id.login_password_et, "demo123");
		// Remember is ticked before submitting; the restored fields below depend on it.
		login.rememberCb.setChecked(true);
		click(login, R.id.login_sumint_btn);
		follow(login, MainActivity.class);
		// A new login screen fills in the saved account, password and checkbox when it starts.
		LoginActivity again = launch(LoginActivity.class);
		assertEquals("demo", ((EditText) again.findViewById(R.id.login_account_et)).getText().toString());
		assertEquals("demo123", ((EditText) again.findViewById(R.id.login_password_et)).getText().toString());
		assertEquals(true, again.rememberCb.isChecked());
		// The key is this install's own: under another install's secret neither the password nor the user reads.
		assertTrue(new File(ContextCompat.getNoBackupFilesDir(app), "install_key").delete());
		LoginActivity other = launch(LoginActivity.class);
		// Without the key file, the stored values no longer read: the password field starts empty
		// and getUser returns null.
		assertEquals("", ((EditText) other.findViewById(R.id.login_password_et)).getText().toString());
		assertNull(UserPrefs.getUser(app));
	}
}
