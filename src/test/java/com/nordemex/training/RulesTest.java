/*
 * Checks the small rules the screen tests depend on, each called directly or through the app's own
 * client against the replacement server. Tests that use the client first save a user with
 * signInAs, so requests go out as that account. Server-side effects are read from server.state and
 * server.log. Asynchronous replies are drained with AppTest.await, because they arrive on OkHttp
 * threads and are delivered through the main looper.
 */
package com.nordemex.training;

import com.nordemex.training.network.ApiClient;
import com.nordemex.training.network.ApiException;
import com.nordemex.training.network.ApiRequest;
import com.nordemex.training.network.ChapterStudyRecord;
import com.nordemex.training.network.ErrorHandlingSubscriber;
import com.nordemex.training.ui.AppTest;
import com.nordemex.training.util.CryptoUtils;
import com.nordemex.training.util.UserPrefs;
import com.nordemex.training.util.Utils;
import com.nordemex.training.vo.Answer;
import com.nordemex.training.vo.ApiResponse;
import com.nordemex.training.vo.ChapterDetail;
import com.nordemex.training.vo.UserIdentity;

import org.junit.Test;

import java.time.OffsetDateTime;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import backend.BackendServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import rx.observers.TestSubscriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules the jobs rest on: stored-password cipher, api key, URLs, paging, formatting, replies and errors. */
public class RulesTest extends AppTest {

	/**
	 * Saves a user with only userId set, which is all these tests need for requests to go out as
	 * that account.
	 */
	private void signInAs(String uid) {
		UserIdentity user = new UserIdentity();
		user.userId = uid;
		UserPrefs.saveUser(app, user);
	}

	@Test
	public void passwordCipherRoundTripsOnlyUnderTheAccountsOwnKey() {
		String key = CryptoUtils.generateKey(app, "demo");
		// The key is derived from the account name alone: the same name gives the same key every
		// time, and a different name gives a different key.
		assertEquals(key, CryptoUtils.generateKey(app, "demo"));
		assertNotEquals(key, CryptoUtils.generateKey(app, "lee"));
		String stored = CryptoUtils.encrypt(key, "demo123");
		assertNotEquals("demo123", stored);
		assertEquals("demo123", CryptoUtils.decrypt(key, stored));
		String other;
		// A wrong key may either throw IllegalStateException or return other text; both count as
		// failing to recover the password.
		try {
			other = CryptoUtils.decrypt(CryptoUtils.generateKey(app, "lee"), stored);
		} catch (IllegalStateException e) {
			other = null;
		}
		assertNotEquals("demo123", other);
	}

	@Test
	public void apiKeyOfTheAppsHeadersIsAcceptedAndItsAbsenceRefused() throws Exception {
		signInAs("demo");
		// Sends through the app's client, so the app's headers go with it; the server stores
		// read_time 7 under this account.
		ApiResponse<Integer> reply = ApiClient.getApiEndpoint().isChapterComplete("L101", 7).toBlocking().single();
		assertTrue(reply.message, reply.success);
		assertEquals(7, server.state("demo").getAsJsonObject("readTime").get("L101").getAsInt());

		// A plain OkHttp request without the app's headers is rejected with 401, and the server
		// logs the refusal.
		Request bare = new Request.Builder().url(BackendServer.HOST + "api/Quiz/IsChapterComplete")
				.post(new FormBody.Builder().add("chapter_id", "L101").add("read_time", "9").build()).build();
		assertEquals(401, new OkHttpClient().newCall(bare).execute().code());
		assertTrue(server.log().get(server.log().size() - 1).contains("refused"));
	}

	@Test
	public void resolveUrlPutsTheHostBeforeLocalhostPathsOnly() {
		// Only the "[localhost]" prefix is replaced; a full URL is returned unchanged, the prefix
		// on its own gives the host without a trailing slash, and empty or null input gives null.
		assertEquals(BackendServer.HOST + "Home/ShowNews/N1", ApiClient.resolveUrl("[localhost]/Home/ShowNews/N1"));
		assertEquals(BackendServer.HOST + "files/handbook.pdf", ApiClient.resolveUrl(BackendServer.HOST + "files/handbook.pdf"));
		assertEquals("http://127.0.0.1:8765", ApiClient.resolveUrl("[localhost]"));
		assertNull(ApiClient.resolveUrl(""));
		assertNull(ApiClient.resolveUrl(null));
	}

	@Test
	public void pagesHoldAtMostFiveItemsFromTheOffset() {
		List<Integer> seven = Arrays.asList(0, 1, 2, 3, 4, 5, 6);
		// Pages hold five items: seven items give 0 to 4 on the first page and 5, 6 from offset 5;
		// a shorter list comes back whole.
		assertEquals(Arrays.asList(0, 1, 2, 3, 4), Utils.firstPage(seven));
		assertEquals(Arrays.asList(5, 6), Utils.page(seven, 5));
		assertEquals(Arrays.asList(0, 1, 2), Utils.firstPage(seven.subList(0, 3)));
		assertEquals(Collections.emptyList(), Utils.firstPage(Collections.emptyList()));
	}

	@Test
	public void formattingFollowsEachBranch() {
		// 3725 s is 1 h 2 min 5 s, giving "1:02:05"; under an hour, 65 s gives "01:05" with no
		// hour field.
		assertEquals("1:02:05", Utils.formatDuration(3725));
		assertEquals("01:05", Utils.formatDuration(65));
		// The first three and last three digits are kept and four stars go between them; a number
		// that is too short, or null, gives six stars.
		assertEquals("091****678", Utils.maskPhone("0912345678"));
		assertEquals("******", Utils.maskPhone("0912"));
		assertEquals("******", Utils.maskPhone(null));
		// Only the text after the last dot counts as the extension; a name with no dot is returned
		// whole.
		assertEquals("pdf", Utils.getFileExtension("files/hand.book.pdf"));
		assertEquals("README", Utils.getFileExtension("README"));
		// The timestamp parameter is joined with "?" when there is no query yet and with "&" when
		// there is one.
		assertTrue(Utils.appendTimestamp("http://h/p").matches("http://h/p\\?tmp=\\d+"));
		assertTrue(Utils.appendTimestamp("http://h/p?a=1").matches("http://h/p\\?a=1&tmp=\\d+"));
		assertEquals("", Utils.appendTimestamp(""));
	}

	/** Quiz/Add through the app's request path: the body's fields, the reply's date, message and failure. */
	@Test
	public void quizSubmitSendsTheRecordAndUnwrapsTheReply() {
		signInAs("demo");
		ChapterStudyRecord record = new ChapterStudyRecord();
		record.chapterId = "Q202";
		record.readTime = 42;
		Answer answer = new Answer();
		answer.qnId = 4;
		answer.optionId = 41;
		record.ops = Collections.singletonList(answer);

		TestSubscriber<ChapterDetail> done = submit(record);
		done.assertNoErrors();
		ChapterDetail detail = done.getOnNextEvents().get(0);
		assertEquals("Q202", detail.chapterId);
		assertEquals("Answers submitted, thank you", detail.note);
		// Compared as epoch milliseconds, so the reply's +08:00 offset has to be applied when the
		// date is parsed.
		assertEquals(OffsetDateTime.parse("2099-12-31T23:59:59+08:00").toInstant().toEpochMilli(), detail.edTime.getTime());
		assertEquals(42, server.state("demo").getAsJsonObject("readTime").get("Q202").getAsInt());
		assertEquals(41, server.state("demo").getAsJsonObject("answers").getAsJsonObject("Q202").get("4").getAsInt());

		// Sending the same record a second time is refused: the subscriber gets an ApiException
		// whose message matches the server's last log line.
		TestSubscriber<ChapterDetail> again = submit(record);
		again.assertError(ApiException.class);
		String last = server.log().get(server.log().size() - 1);
		assertTrue(last, last.endsWith("failed: " + again.getOnErrorEvents().get(0).getMessage()));
	}

	private TestSubscriber<ChapterDetail> submit(ChapterStudyRecord record) {
		TestSubscriber<ChapterDetail> subscriber = new TestSubscriber<>();
		// Nothing else is called on the ApiRequest, so constructing it is enough to send the
		// request.
		new ApiRequest<>(ApiClient.getApiEndpoint().addQuiz(record), subscriber);
		// Waits until the request has either completed or failed, so both outcomes return.
		await(() -> subscriber.getCompletions() + subscriber.getOnErrorEvents().size() > 0);
		return subscriber;
	}

	@Test
	public void unreachableServerToastsNoConnectionError() {
		signInAs("demo");
		// The server is stopped before the request, so the connection fails and the subscriber has
		// to report it with the no-connection toast.
		server.stop();
		new ApiRequest<>(ApiClient.getApiEndpoint().isChapterComplete("L101", 1),
				new ErrorHandlingSubscriber<Integer>(app, false) {
					@Override
					public void onNext(Integer readTime) {
					}
				});
		await(() -> toast() != null);
		assertEquals(app.getString(R.string.no_connection_error), toast());
	}
}
