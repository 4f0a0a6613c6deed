/*
 * Base for the screen tests: before each test it restarts the replacement server's state and signs
 * the app out, then offers helpers to launch and follow activities, type, click, read toasts, and
 * sign in through the login screen. Replies come back on OkHttp threads and reach the app through
 * the main looper, so tests use await, which keeps idling the looper while real time passes.
 * advance is for time-driven work only.
 */
package com.nordemex.training.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.nordemex.training.R;
import com.nordemex.training.ZyoApplication;
import com.nordemex.training.network.ApiClient;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the job tests: the replacement server, the app's own start and sign-in, and waiting for
 * replies that arrive on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	/**
	 * Shared with subclasses, which read its state and log to check what the app sent.
	 */
	protected BackendServer server;
	protected Application app;

	@Before
	public void startServer() {
		server = BackendServer.start();
		// reset clears the server's state before each test; the log is kept across resets.
		server.reset();
		app = RuntimeEnvironment.getApplication();
		// Static state outlives a test inside one sandbox: start each one signed out.
		ZyoApplication.setUser(app, null);
		ZyoApplication.ready = false;
		// A new client caches in this test's own directory: no reply cached by an earlier test is served.
		ReflectionHelpers.setStaticField(ApiClient.class, "instance", null);
	}

	/** Lets the main looper run until the condition holds: replies come from OkHttp's threads. */
	protected static void await(BooleanSupplier condition) {
		// Allows 10 s of real time, since the replies are produced on real threads.
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			// Runs everything already posted, including replies that arrived while the test slept.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) return;
			// The short sleep gives background threads time to post.
			sleep(10);
		}
		// One last idle and check, so a condition that became true during the final sleep still
		// passes.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue("condition not reached in time", condition.getAsBoolean());
	}

	/** Moves the main looper's clock on, for delayed posts and timers. */
	protected static void advance(long millis) {
		// idleFor moves the fake clock and runs every post that falls due within it, which fires
		// countdowns and delayed steps at once.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	protected static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			// An interrupt is turned into a test failure instead of being swallowed.
			throw new AssertionError(e);
		}
	}

	protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
		// setup runs the activity through create, start and resume, so its views exist when this
		// returns.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	protected <T extends Activity> T launch(Class<T> type) {
		return launch(type, new Intent(app, type));
	}

	/** Waits for the activity to start another one and starts that one as the system would. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T follow(Activity from, Class<T> type) {
		Intent[] next = new Intent[1];
		// Peeks first, so an intent for some other activity is not consumed; only a match for the
		// wanted class is taken off the queue and launched.
		await(() -> (next[0] = shadowOf(from).peekNextStartedActivity()) != null
				&& type.getName().equals(next[0].getComponent().getClassName()));
		shadowOf(from).getNextStartedActivity();
		return launch(type, next[0]);
	}

	protected static String toast() {
		// Returns the latest toast's text, or null when no toast has been shown.
		return ShadowToast.getTextOfLatestToast() == null ? null : ShadowToast.getTextOfLatestToast().toString();
	}

	protected static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	protected static void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		// performClick returns false when the view has no click listener, so a view that is not
		// wired fails here, named by its resource entry.
		assertTrue("not clickable: " + activity.getResources().getResourceEntryName(id), view.performClick());
	}

	/** Signs in through the login screen as a user does and returns the main screen it opens. */
	protected MainActivity signIn(String account, String password) {
		LoginActivity login = launch(LoginActivity.class);
		type(login, R.id.login_account_et, account);
		type(login, R.id.login_password_et, password);
		click(login, R.id.login_sumint_btn);
		return follow(login, MainActivity.class);
	}

	protected MainActivity signIn() {
		return signIn("demo", "demo123");
	}
}
