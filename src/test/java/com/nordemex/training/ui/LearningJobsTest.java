/*
 * Robolectric tests that drive the learning screens end to end against the local backend: the home
 * summary, news reading, a PDF opened in the reader, course groups and details, lesson read time,
 * the test list, offline handling and pull-to-refresh. Each test signs in through the inherited
 * helpers and reaches a screen by clicking, or by launching it with an intent. Because loads are
 * asynchronous, each test waits before it asserts on views and on the server's per-user state. The
 * private helpers at the end find a main-screen fragment, read a view's text, fetch a laid-out
 * list row, find the pager page bound to an adapter, send touch events and read the reader's text.
 */
package com.nordemex.training.ui;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordemex.training.R;
import com.nordemex.training.adapter.CourseHolder;
import com.nordemex.training.adapter.MyCourseAdapter;
import com.nordemex.training.vo.Course;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Every test relies on the sign-in, waiting, clock, navigation and server members inherited from
 * AppTest; the backend's state is read per account name.
 */
public class LearningJobsTest extends AppTest {

	@Test
	public void homeShowsStatusNewsCoursesTestsAndUnreadBadges() {
		// Signs in with the second test account, whose seeded data differ from the default
		// account's.
		MainActivity main = signIn("lee", "lee123");
		HomeFragment home = fragment(main, HomeFragment.class);
		// The four home sections and the fourth badge all load asynchronously, so the wait covers
		// each of them; asserting after only one had arrived would read partly filled layouts.
		await(() -> home.myTestLayout.getChildCount() > 0 && home.groupNewsLayout.getChildCount() > 0
				&& home.myCourseLayout.getChildCount() > 0 && home.myStatusTv.length() > 0
				&& main.unreadBadges.get(3).getVisibility() == View.VISIBLE);
		// 3/6 goes with a progress value of 3, so the bar tracks the completed count rather than a
		// percentage, which would be 50.
		assertEquals("3/6", home.myStatusTv.getText().toString());
		assertEquals(3, home.studyProgress.getProgress());
		assertEquals(3, home.groupNewsLayout.getChildCount());
		assertEquals("Spring sales contest", text(home.groupNewsLayout.getChildAt(0), R.id.content_tv));
		// The first news item is unread, so both its own red dot and the home screen's all-news
		// dot show.
		assertEquals(View.VISIBLE, home.groupNewsLayout.getChildAt(0).findViewById(R.id.unread_red_dot).getVisibility());
		assertEquals(View.VISIBLE, home.allGroupNewsDot.getVisibility());
		assertEquals(2, home.myCourseLayout.getChildCount());
		// lee finished the Product Basics exam: only the survey and the certification are left.
		assertEquals(2, home.myTestLayout.getChildCount());
		assertEquals("Service survey", text(home.myTestLayout.getChildAt(0), R.id.content_tv));
		// The first badge reads 3 and the fourth reads 2; the fourth is the badge the wait above
		// required to be visible.
		assertEquals("3", main.unreadBadges.get(0).getText().toString());
		assertEquals("2", main.unreadBadges.get(3).getText().toString());
	}

	@Test
	public void readingNewsOpensItsPageAndMarksItRead() {
		// Default account; its server state is read under the name demo at the end.
		MainActivity main = signIn();
		click(main, R.id.main_all_group_news_btn);
		NewsListActivity list = follow(main, NewsListActivity.class);
		RecyclerView rv = list.findViewById(R.id.news_list_rv);
		// row() returns null until the list has bound position 0, so the wait ends only once the
		// first item is laid out.
		await(() -> row(rv, 0) != null);
		View first = row(rv, 0);
		assertEquals("Spring sales contest", text(first, R.id.content_tv));
		assertEquals(View.VISIBLE, first.findViewById(R.id.unread_red_dot).getVisibility());
		first.performClick();
		// The dot is hidden at once on click, before any server round trip is awaited.
		assertEquals(View.GONE, first.findViewById(R.id.unread_red_dot).getVisibility());
		NewsDetailActivity detail = follow(list, NewsDetailActivity.class);
		String url = shadowOf((WebView) detail.findViewById(R.id.news_detail_wv)).getLastLoadedUrl();
		// A prefix check, so the address only has to start with this news page's path and may
		// carry more after the id.
		assertTrue(url, url.startsWith("http://127.0.0.1:8765/Home/ShowNews/N2"));
		// The read mark reaches the server asynchronously; the array must equal exactly one N2, so
		// one click sends one mark.
		await(() -> server.state("demo").getAsJsonArray("readNews").toString().equals("[\"N2\"]"));
	}

	@Test
	public void aPdfLinkedFromANewsPageIsDownloadedAndShownInTheReader() throws Exception {
		signIn();
		// Launches the detail screen directly with the extras its intent expects, so the news list
		// is not needed.
		Intent intent = new Intent(app, NewsDetailActivity.class)
				.putExtra("EXTRA_NAME_TITLE", app.getString(R.string.news_detail))
				.putExtra("EXTRA_NAME_URL", "http://127.0.0.1:8765/Home/ShowNews/N1")
				.putExtra("EXTRA_NAME_NEWS_ID", "N1");
		NewsDetailActivity detail = launch(NewsDetailActivity.class, intent);
		WebView webView = detail.findViewById(R.id.news_detail_wv);
		// The page's link to the handbook, as the web view asks its client for it.
		shadowOf(webView).getWebViewClient().shouldInterceptRequest(webView, "http://127.0.0.1:8765/files/handbook.pdf");
		// Handing the PDF link to the web view client is what makes the detail screen start the
		// reader.
		X5WebViewActivity reader = follow(detail, X5WebViewActivity.class);
		// The reader first asks for storage permission under request code 100; the same code is
		// replayed below with the grant.
		assertEquals(100, shadowOf(reader).getLastRequestedPermission().requestCode);
		// The grant is made in the shadow application first, so any later permission check inside
		// the reader sees it as held.
		shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
		reader.onRequestPermissionsResult(100, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
				new int[]{PackageManager.PERMISSION_GRANTED});

		// The system's download: the file lands at the request's destination, then the broadcast.
		DownloadManager.Request request = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE))
				.getRequest(reader.downloadId);
		// The reader must have enqueued a request under the id it keeps in downloadId; null here
		// means no download was started.
		assertNotNull(request);
		// Robolectric's download manager transfers nothing, so the test writes the file itself to
		// the destination the app chose.
		File file = new File(shadowOf(request).getDestination().getPath());
		// The destination folder may not yet exist in the test file system, and Files.copy fails
		// without it.
		file.getParentFile().mkdirs();
		// The bytes come from the local backend at the request's URI, so the saved file is the
		// server's real file.
		try (InputStream in = new URL(shadowOf(request).getUri().toString()).openStream()) {
			Files.copy(in, file.toPath());
		}
		// The status is set before the broadcast, so a receiver that queries the request sees it
		// finished.
		shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
		app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
				.putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, reader.downloadId));
		// readerText stays null until the reader view has a child, which is shown only after the
		// completion broadcast is handled.
		await(() -> readerText(reader) != null);
		// The expected text is built from file.length(), so it matches the bytes actually copied;
		// a 2048-byte file, for example, gives handbook.pdf, a line break and 2048 bytes.
		assertEquals("handbook.pdf\n" + file.length() + " bytes", readerText(reader));
		// Rules out a match on an empty file, which the comparison above alone would accept.
		assertTrue(file.length() > 0);
	}

	@Test
	public void aCourseGroupOnTheOverviewListsItsCurrentAndPastCourses() {
		MainActivity main = signIn();
		((TabLayout) main.findViewById(R.id.main_tabs)).getTabAt(1).select();
		// fragment() does not wait; it throws if the overview fragment is not attached yet when
		// the tab has been selected.
		OverviewFragment overview = fragment(main, OverviewFragment.class);
		// Both children and a width are needed, because the tap coordinates below come from
		// layout, and they are all zero before measurement.
		await(() -> overview.courseViewPager.getChildCount() > 0 && overview.courseViewPager.getWidth() > 0);
		// Lets 20 ms pass so that pending layout and scroll steps give the first page's blocks
		// their final positions.
		advance(20);
		View page = overview.courseViewPager.getChildAt(0);
		// The touch is sent to the pager itself, so the pager's own touch handling decides which
		// block was hit.
		tap(overview.courseViewPager, page.findViewById(R.id.block1));
		CourseListActivity list = follow(main, CourseListActivity.class);
		// Back on the overview, a tap where no group is shown opens nothing.
		tap(overview.courseViewPager, page.findViewById(R.id.block5));
		assertNull(shadowOf(main).getNextStartedActivity());
		// The list takes the tapped group's name as its title.
		assertEquals("Products", list.getTitle().toString());
		// courses is null until the list's load returns; the section pages are looked up only
		// after that.
		await(() -> list.courses != null);
		// page() matches each tab's recycler view by its adapter rather than by child index, since
		// the pager's child order need not follow the tab order.
		RecyclerView current = page(list.findViewById(R.id.course_list_vp), list.currentSectionAdapter);
		RecyclerView history = page(list.findViewById(R.id.course_list_vp), list.historySectionAdapter);
		await(() -> row(current, 0) != null && row(history, 0) != null);
		assertEquals("Product Basics", text(row(current, 0), R.id.content_tv));
		assertEquals("Safety Rules 2024", text(row(history, 0), R.id.content_tv));
		assertEquals(2, current.getAdapter().getItemCount());   // one course and the footer
		// Clicking the current course opens its detail screen; follow fails if anything else was
		// started.
		row(current, 0).performClick();
		follow(list, CourseDetailActivity.class);
	}

	@Test
	public void courseDetailShowsChaptersAndCoverAndSavesTheFavourite() {
		MainActivity main = signIn();
		HomeFragment home = fragment(main, HomeFragment.class);
		await(() -> home.myCourseLayout.getChildCount() > 0);
		// Both rows are kept: the first is a required course and the second an optional one, which
		// the label check at the end relies on.
		View first = home.myCourseLayout.getChildAt(0), second = home.myCourseLayout.getChildAt(1);
		first.findViewById(R.id.item_my_course).performClick();
		CourseDetailActivity detail = follow(main, CourseDetailActivity.class);
		RecyclerView chapters = detail.findViewById(R.id.course_detail_list);
		await(() -> row(chapters, 0) != null);
		// The course title sits outside the chapter list, so it is read from the window's decor
		// view.
		assertEquals("Product Basics", text(detail.getWindow().getDecorView(), R.id.course_detail_title_tv));
		// Three chapters, the last of them being the exam.
		assertEquals(3, chapters.getAdapter().getItemCount());
		assertEquals("Our product range", text(row(chapters, 0), R.id.title_tv));
		// Position 2 may lie below the visible rows; scrolling lets row() find its view holder.
		chapters.scrollToPosition(2);
		assertEquals("Product Basics exam", text(row(chapters, 2), R.id.title_tv));
		row(chapters, 2).performClick();
		// The exam opens for a result under request code 1005 and is given its own chapter id, not
		// the course id.
		ShadowActivity.IntentForResult exam = shadowOf(detail).getNextStartedActivityForResult();
		assertEquals(1005, exam.requestCode);
		assertEquals("E103", exam.intent.getStringExtra("EXTRA_NAME_CHAPTER_ID"));
		ImageView cover = detail.findViewById(R.id.course_detail_pic_iv);
		// The server's 320x180 course picture, not the placeholder.
		await(() -> cover.getDrawable() != null && cover.getDrawable().getIntrinsicWidth() == 320);
		// The height completes the size check that the wait began with the width.
		assertEquals(180, cover.getDrawable().getIntrinsicHeight());
		click(detail, R.id.course_detail_favor_cb);
		// Ticking the favourite box posts to the server; favCourses must then hold exactly this
		// course.
		await(() -> server.state("demo").getAsJsonArray("favCourses").toString().equals("[\"C101\"]"));
		// The required course's row, filled again with the optional one, shows only the optional label.
		assertEquals(Arrays.asList(View.VISIBLE, View.GONE), tags(first));
		// Rebinds the first row's holder with the second row's course, taken from that view's tag.
		// If binding only showed the label that applies, the first course's required label would
		// stay visible, so both labels must be reset.
		MyCourseAdapter.bindCourse(main, new CourseHolder(first), (Course) second.getTag(), null);
		assertEquals(Arrays.asList(View.GONE, View.VISIBLE), tags(first));
	}

	@Test
	public void studyingALessonReportsReadTimeAndWarnsOnEarlyLeave() {
		signIn();
		// Launched directly with a course id, so this test does not depend on the home list.
		CourseDetailActivity detail = launch(CourseDetailActivity.class,
				new Intent(app, CourseDetailActivity.class).putExtra("EXTRA_NAME_COURSE_ID", "C101"));
		RecyclerView chapters = detail.findViewById(R.id.course_detail_list);
		await(() -> row(chapters, 0) != null);
		// The lesson is built with a controller from the started intent so the test can later
		// pause, resume and destroy it.
		row(chapters, 0).performClick();
		ActivityController<CourseLessonActivity> controller =
				Robolectric.buildActivity(CourseLessonActivity.class, shadowOf(detail).getNextStartedActivity()).setup();
		CourseLessonActivity lesson = controller.get();
		String url = shadowOf((WebView) lesson.findViewById(R.id.course_lesson_wv)).getLastLoadedUrl();
		assertTrue(url, url.startsWith("http://127.0.0.1:8765/Home/ShowChapter/L101"));
		// After 31000 ms the server holds 30 for L101 and the header shows 00:30, so both count
		// whole seconds.
		advance(31000);
		await(() -> server.state("demo").getAsJsonObject("readTime").has("L101"));
		assertEquals(30, server.state("demo").getAsJsonObject("readTime").get("L101").getAsInt());
		assertEquals("00:30", lesson.headerRightText.getText().toString());
		// A short pause (the screen off and on again) leaves one clock running, not two.
		controller.pause().resume();
		advance(999);
		assertEquals("00:30", lesson.headerRightText.getText().toString());
		// 1500 ms after resuming, exactly one tick has moved 00:30 to 00:31; a second clock left
		// running would show a higher count.
		advance(501);
		assertEquals("00:31", lesson.headerRightText.getText().toString());
		lesson.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// An early back press asks for confirmation with the message formatted with the argument
		// 1.
		assertEquals(app.getString(R.string.read_not_finish_format, 1), shadowOf(dialog).getMessage().toString());
		// The negative button keeps the lesson open.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		assertFalse(lesson.isFinishing());
		lesson.onBackPressed();
		// The positive button confirms; advance(0) then runs the queued finish before the check.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		advance(0);
		assertTrue(lesson.isFinishing());
		// Ends the first lesson's lifecycle before the second lesson is built.
		controller.pause().stop().destroy();
		// Opened with no chapter set, a lesson loads no page, and resuming and pausing it does not fail.
		ActivityController<CourseLessonActivity> none = Robolectric.buildActivity(CourseLessonActivity.class).setup();
		assertNull(shadowOf((WebView) none.get().findViewById(R.id.course_lesson_wv)).getLastLoadedUrl());
		none.pause().resume();
	}

	@Test
	public void myTestsListsCurrentTestsWithTheirStatus() {
		// The second account has a finished, scored exam, so the list shows both a finished and an
		// unfinished status.
		MainActivity main = signIn("lee", "lee123");
		click(main, R.id.main_all_my_test_btn);
		QuizListActivity quizzes = follow(main, QuizListActivity.class);
		RecyclerView current = page(quizzes.findViewById(R.id.quiz_list_vp), quizzes.currentSectionAdapter);
		RecyclerView history = page(quizzes.findViewById(R.id.quiz_list_vp), quizzes.historySectionAdapter);
		// Waiting for row 2 means all three current tests are bound; the past tab must also have
		// bound its first row.
		await(() -> row(current, 2) != null && row(history, 0) != null);
		assertEquals("Product Basics exam", text(row(current, 0), R.id.content_tv));
		assertEquals("Finished, score 67", text(row(current, 0), R.id.status_tv));
		assertEquals("Service survey", text(row(current, 1), R.id.content_tv));
		assertEquals("Not finished, due 2099-12-31", text(row(current, 1), R.id.status_tv));
		// Nothing has ended: the past tab shows only its no-data picture.
		assertEquals(1, history.getAdapter().getItemCount());
		assertEquals(View.VISIBLE, row(history, 0).findViewById(R.id.pic_iv).getVisibility());
		// The unfinished survey opens for a result under request code 1005, with the test's own id
		// Q202 in the chapter extra.
		row(current, 1).performClick();
		ShadowActivity.IntentForResult exam = shadowOf(quizzes).getNextStartedActivityForResult();
		assertEquals(1005, exam.requestCode);
		assertEquals("Q202", exam.intent.getStringExtra("EXTRA_NAME_CHAPTER_ID"));
	}

	@Test
	public void offlineShowsTheBannerAndBackOnlineLoadsTheScreen() {
		// Launched before sign-in so that it is still alive when the connectivity broadcasts go
		// out.
		LoginActivity login = launch(LoginActivity.class);
		MainActivity main = signIn();
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The current network is saved so it can be restored later.
		NetworkInfo online = cm.getActiveNetworkInfo();
		// A null active network followed by the connectivity broadcast is how the app is told it
		// is offline.
		shadowOf(cm).setActiveNetworkInfo(null);
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		advance(20);
		assertEquals(View.VISIBLE, main.findViewById(R.id.inc_disconnect_layout).getVisibility());
		// Kept so the end of the test can check that coming back online dismisses it.
		AlertDialog noNet = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app.getString(R.string.no_net_connection),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		// A screen opened while offline must show its own banner and load nothing.
		click(main, R.id.main_all_my_test_btn);
		QuizListActivity quizzes = follow(main, QuizListActivity.class);
		RecyclerView current = page(quizzes.findViewById(R.id.quiz_list_vp), quizzes.currentSectionAdapter);
		assertEquals(View.VISIBLE, quizzes.findViewById(R.id.inc_disconnect_layout).getVisibility());
		assertEquals(1, current.getAdapter().getItemCount());   // the footer alone: nothing loaded

		// Restoring the saved network and broadcasting again must make the already open list load
		// by itself.
		shadowOf(cm).setActiveNetworkInfo(online);
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		// Row 2 appears only if the list loaded all three tests after reconnecting.
		await(() -> row(current, 2) != null);
		assertEquals("Service certification", text(row(current, 2), R.id.content_tv));
		assertEquals(View.GONE, quizzes.findViewById(R.id.inc_disconnect_layout).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.inc_disconnect_layout).getVisibility());
		assertFalse(noNet.isShowing());
		// The login screen only follows the network; it opens nothing.
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void pullToRefreshReloadsAndGoTopReturnsToTheTop() throws Exception {
		MainActivity main = signIn();
		HomeFragment home = fragment(main, HomeFragment.class);
		await(() -> home.myTestLayout.getChildCount() > 0);
		SwipeRefreshLayout refresh = main.findViewById(R.id.main_sr);
		// Emptying the layout first proves the three rows counted later come from the refresh, not
		// from the first load.
		home.myTestLayout.removeAllViews();
		// No swipe is performed, so the spinner is switched on by hand; the refresh then clears it
		// when loading ends.
		refresh.setRefreshing(true);
		// SwipeRefreshLayout keeps its listener in the private field mListener; reflection calls
		// it the way a pull would.
		Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
		listener.setAccessible(true);
		((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
		// isRefreshing turning false marks the end of the reload, and only then are the rows
		// counted.
		await(() -> !refresh.isRefreshing());
		assertEquals(3, home.myTestLayout.getChildCount());

		View scroll = home.scrollTarget;
		// Scrolling 200 px down must make the go-to-top button appear.
		scroll.scrollTo(0, 200);
		// A drawn frame tells the tree's scroll listeners (Robolectric draws nothing).
		ReflectionHelpers.callInstanceMethod(scroll.getViewTreeObserver(), "dispatchOnScrollChanged");
		assertEquals(View.VISIBLE, home.goTopButton.getVisibility());
		home.goTopButton.performClick();
		// The button scrolls back over time; 150 ms lets that finish before the scroll listeners
		// are told again.
		advance(150);
		ReflectionHelpers.callInstanceMethod(scroll.getViewTreeObserver(), "dispatchOnScrollChanged");
		assertEquals(0, scroll.getScrollY());
		assertEquals(View.GONE, home.goTopButton.getVisibility());
	}

	// ---------------------------------------------------------------- steps

	private static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
		// Returns the first attached fragment of the type; it does not wait, so callers must
		// already be in a state where the fragment is attached.
		for (Fragment f : main.getSupportFragmentManager().getFragments()) {
			if (type.isInstance(f)) return type.cast(f);
		}
		throw new AssertionError("no " + type.getSimpleName());
	}

	/** The visibility of a course row's required and optional labels. */
	private static List<Integer> tags(View row) {
		// Required label first, optional second, so [VISIBLE, GONE] means a required course.
		return Arrays.asList(row.findViewById(R.id.must_study_tv).getVisibility(), row.findViewById(R.id.option_study_tv).getVisibility());
	}

	private static String text(View root, int id) {
		// Throws ClassCastException if the id is not a TextView, and NullPointerException if the
		// view is absent.
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** The row at position, once the list has laid it out (null before). */
	private static View row(RecyclerView rv, int position) {
		// Lets 20 ms pass first so pending layout runs; inside a wait condition this also moves
		// time on between checks.
		advance(20);
		// Looking up by adapter position finds the holder whatever the scroll offset; it is null
		// if that position is not laid out.
		RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
		return holder == null ? null : holder.itemView;
	}

	/** The pager's page that shows the given adapter. */
	private static RecyclerView page(ViewPager pager, RecyclerView.Adapter<?> adapter) {
		// A pager adds its neighbouring page after the first, so the search waits until more than
		// one page is present.
		await(() -> pager.getChildCount() > 1);
		for (int i = 0; i < pager.getChildCount(); i++) {
			View child = pager.getChildAt(i);
			// The adapter is compared by identity, so the right page is picked whatever its child
			// index.
			if (child instanceof RecyclerView && ((RecyclerView) child).getAdapter() == adapter) return (RecyclerView) child;
		}
		throw new AssertionError("no page for the adapter");
	}

	/** A finger down and up on the middle of inner, delivered to target as the window would. */
	private static void tap(ViewGroup target, View inner) {
		int[] t = new int[2], v = new int[2];
		target.getLocationInWindow(t);
		inner.getLocationInWindow(v);
		// Converts the centre of inner into target's coordinates by subtracting the window
		// positions; for example, target at (0,300) and a 100x80 inner at (40,360) give (90,100).
		float x = v[0] - t[0] + inner.getWidth() / 2f, y = v[1] - t[1] + inner.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		// Down and up share the same down time and are 50 ms apart, short enough to count as a
		// tap, not a long press.
		target.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		target.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	private static String readerText(X5WebViewActivity reader) {
		ViewGroup container = reader.findViewById(R.id.main_view);
		// The reader view is the first child of main_view; its first child, once present, is the
		// TextView with the file's name and size.
		ViewGroup readerView = (ViewGroup) container.getChildAt(0);
		return readerView.getChildCount() == 0 ? null : ((TextView) readerView.getChildAt(0)).getText().toString();
	}
}
