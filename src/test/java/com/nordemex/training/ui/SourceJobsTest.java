/*
 * Robolectric tests for the resource library and the user's box: sources and favourites with a
 * load-more footer, adding a source or feedback with pictures uploaded to the local backend, the
 * numbered picture picker, a library block down to a downloaded file in the reader, the picture
 * viewer, messages and feedback threads, and the search history. Tests seed data through the app's
 * own ApiClient and check results both on screen and straight from the server through serverGet,
 * which bypasses the app's reply cache. The helpers fake gallery rows with a registered MediaStore
 * provider and play the download manager's part. They also send taps and swipes, and turn lists
 * into bound rows and labels, so whole screens compare as lists of strings.
 */
package com.nordemex.training.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordemex.training.R;
import com.nordemex.training.network.ApiClient;
import com.nordemex.training.util.UserPrefs;
import com.nordemex.training.util.Utils;
import com.nordemex.training.vo.PicItem;
import com.nordemex.training.vo.Source;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import backend.BackendServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs around the resource library, the user's box, pictures, feedback, search and messages.
 */
public class SourceJobsTest extends AppTest {

	@Test
	@SuppressWarnings("unchecked")
	public void boxShowsSourcesAndFavouritesFiveAtATimeAndMoreAddsTheRest() {
		// Logs in by hand rather than through signIn, so the main screen is not yet built when the
		// extra data is seeded.
		LoginActivity login = launch(LoginActivity.class);
		type(login, R.id.login_account_et, "demo");
		type(login, R.id.login_password_et, "demo123");
		click(login, R.id.login_sumint_btn);
		// The main screen's intent is left pending while the server is seeded.
		await(() -> shadowOf(login).peekNextStartedActivity() != null);
		// Before the main screen loads (its replies are cached for 5 s): five more sources and two favourite courses.
		for (int i = 1; i <= 5; i++) {
			Map<String, RequestBody> body = new HashMap<>();
			body.put("code_source", Utils.createTextBody("ST12"));
			body.put("source_title", Utils.createTextBody("Extra " + i));
			body.put("source_msg", Utils.createTextBody("x"));
			body.put("has_cover", Utils.createTextBody("false"));
			// Blocks on each reply, so all five sources exist before the main screen's first load.
			ApiClient.getApiEndpoint().addSource(body, new MultipartBody.Part[0]).toBlocking().first();
		}
		// Two favourite courses are added the same way, to give the box two favourite rows.
		ApiClient.getApiEndpoint().crseIsCollect("C101", true).toBlocking().first();
		ApiClient.getApiEndpoint().crseIsCollect("C102", true).toBlocking().first();
		MainActivity main = follow(login, MainActivity.class);

		BoxFragment box = tab(main, 2, BoxFragment.class);
		RecyclerView list = box.getView().findViewById(R.id.box_list_rv);
		String mine = app.getString(R.string.my_resouce), favor = app.getString(R.string.my_favor);
		String more = app.getString(R.string.click_check_more), noMore = app.getString(R.string.no_more_data);
		// Eleven rows: the sources header, five sources, the load-more footer, the favourites
		// header, two courses and the no-more footer.
		await(() -> labels(list).size() == 11);
		// The five extras are compared as a set because their order is not fixed; the order shown
		// is then reused as the expected one.
		List<String> first = labels(list).subList(1, 6);
		assertEquals(new TreeSet<>(Arrays.asList("Extra 1", "Extra 2", "Extra 3", "Extra 4", "Extra 5")), new TreeSet<>(first));
		assertEquals(expected(mine, first, more, favor, Arrays.asList("Product Basics", "Customer Service"), noMore), labels(list));
		// The required course's row, filled again with the optional one, shows only the optional label.
		RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
		// A holder made for row 8's type is bound to row 8 and then reused for row 9, as the list
		// does when it scrolls.
		RecyclerView.ViewHolder course = adapter.createViewHolder(list, adapter.getItemViewType(8));
		adapter.bindViewHolder(course, 8);
		adapter.bindViewHolder(course, 9);
		assertEquals(View.GONE, course.itemView.findViewById(R.id.must_study_tv).getVisibility());
		assertEquals(View.VISIBLE, course.itemView.findViewById(R.id.option_study_tv).getVisibility());
		// A second load must not add the same rows again: the labels must stay as they were.
		box.startLoad();
		await(() -> box.pendingLoads == 0);
		assertEquals(expected(mine, first, more, favor, Arrays.asList("Product Basics", "Customer Service"), noMore), labels(list));

		// Row 6 is the load-more footer; clicking it adds the two remaining sources, and its place
		// is taken by a no-more footer.
		rows(list).get(6).performClick();
		assertEquals(expected(mine, first, Arrays.asList("Window display, spring", "Employee Handbook"), noMore,
				favor, Arrays.asList("Product Basics", "Customer Service"), noMore), labels(list));
	}

	@Test
	public void addSourceUploadsTheCoverAndPicturesToTheServer() throws Exception {
		MainActivity main = signIn();
		tab(main, 2, BoxFragment.class);
		click(main, R.id.box_add_source_btn);
		AddSourceActivity add = follow(main, AddSourceActivity.class);
		chooseSourceType(add);
		await(() -> add.coverSectionAdapter != null);

		// The cover list's only row is its + cell; clicking it starts the picker with a limit of
		// one picture.
		rows(add.coverRecyclerView).get(0).performClick();
		Intent pick = shadowOf(add).getNextStartedActivity();
		assertEquals(1, pick.getIntExtra("EXTRA_NAME_MAX_SELECT_COUNT", 0));
		// receiveResult hands the picker's result intent back as if the picker had finished,
		// without running it.
		shadowOf(add).receiveResult(pick, Activity.RESULT_OK, picked(picture("cover.png", 1)));
		rows(add.picRecyclerView).get(0).performClick();
		pick = shadowOf(add).getNextStartedActivity();
		// The pictures list allows up to 50 picks.
		assertEquals(50, pick.getIntExtra("EXTRA_NAME_MAX_SELECT_COUNT", 0));
		shadowOf(add).receiveResult(pick, Activity.RESULT_OK, picked(picture("shelf-1.png", 2), picture("shelf-2.png", 3)));
		assertEquals(2, rows(add.coverRecyclerView).size());   // the cover and the "+"
		// Two pictures plus the + cell.
		assertEquals(3, rows(add.picRecyclerView).size());

		type(add, R.id.add_source_title_et, "Shelf layout");
		type(add, R.id.add_source_note_et, "How the shelves are set");
		click(add, R.id.header_right_btn);
		// Submitting asks for confirmation first; dialog() finds that dialog by its message.
		dialog(R.string.sure_to_submit).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The screen finishes only after the upload has gone through.
		await(add::isFinishing);
		// Three files: the cover and the two pictures.
		assertEquals("Source \"Shelf layout\" uploaded with 3 file(s)", toast());
		assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

		JsonObject stored = null;
		// Keeps the entry with this title from the list read straight from the server; if none
		// matches, stored stays null and the next assert throws.
		for (JsonElement e : serverGet("Source/GetSource").getAsJsonArray()) {
			if (e.getAsJsonObject().get("source_title").getAsString().equals("Shelf layout")) stored = e.getAsJsonObject();
		}
		// The type code stored for the categories chooseSourceType picked.
		assertEquals("ST11", stored.get("code_source").getAsString());
		assertEquals("How the shelves are set", stored.get("source_msg").getAsString());
		// Each uploaded file is fetched back and compared byte for byte with the file picture()
		// wrote.
		assertArrayEquals(bytes("cover.png"), download(stored.get("source_img_url").getAsString()));
		JsonArray files = stored.getAsJsonArray("detaillist");
		// detaillist holds only the two pictures; the cover is stored on its own as
		// source_img_url.
		assertEquals(2, files.size());
		assertArrayEquals(bytes("shelf-1.png"), download(files.get(0).getAsJsonObject().get("source_url").getAsString()));
		assertArrayEquals(bytes("shelf-2.png"), download(files.get(1).getAsJsonObject().get("source_url").getAsString()));
	}

	@Test
	public void addSourceRefusesAMissingTypeTitleOrDescription() {
		signIn();
		AddSourceActivity add = launch(AddSourceActivity.class);
		// The first spinner is filled from the server, so it is awaited before the first check.
		await(() -> add.category1Spinner.getCount() > 0);
		click(add, R.id.header_right_btn);
		// The checks run in a fixed order, category, title and description, and each submit stops
		// at the first one missing.
		assertEquals(app.getString(R.string.pls_select_category), toast());
		chooseSourceType(add);
		click(add, R.id.header_right_btn);
		assertEquals(app.getString(R.string.pls_input_title), toast());
		type(add, R.id.add_source_title_et, "Shelf layout");
		click(add, R.id.header_right_btn);
		assertEquals(app.getString(R.string.pls_input_description), toast());
		// No confirmation was ever shown, so nothing could have been submitted.
		assertNull(dialog(R.string.sure_to_submit));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void pickPicturesNumbersEachPickAndReturnsThemInThatOrder() throws Exception {
		// The gallery is set up first so the provider and the read permission are in place before
		// the picker queries.
		List<PicItem> gallery = gallery("a.png", "b.png", "c.png");
		signIn();
		AddSourceActivity add = launch(AddSourceActivity.class);
		await(() -> add.picSectionAdapter != null);
		rows(add.picRecyclerView).get(0).performClick();
		PickPicActivity pick = follow(add, PickPicActivity.class);
		RecyclerView grid = pick.findViewById(R.id.pick_pic_rv);
		await(() -> rows(grid).size() == 3);
		List<View> cells = rows(grid);   // newest first: c, b, a
		cells.get(0).performClick();
		cells.get(2).performClick();
		cells.get(1).performClick();
		// Cells were picked in the order 0, 2, 1, so they are numbered 1, 2, 3 and read by cell as
		// 1, 3, 2.
		assertEquals(Arrays.asList("1", "3", "2"), picks(grid));
		cells.get(0).performClick();
		// Unpicking cell 0 moves the later picks down by one: cell 2 goes from 2 to 1 and cell 1
		// from 3 to 2.
		assertEquals(Arrays.asList("", "2", "1"), picks(grid));
		// The loader hands its cursor over once more, as after a rotation: the pictures and picks stay.
		pick.onRequestPermissionsResult(101, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
				new int[]{PackageManager.PERMISSION_GRANTED});
		assertEquals(Arrays.asList("", "2", "1"), picks(grid));

		click(pick, R.id.header_right_btn);
		assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
		List<PicItem> result = (List<PicItem>) shadowOf(pick).getResultIntent().getSerializableExtra("EXTRA_NAME_SELECTED_PICS");
		// The result follows pick order: cell 2 (a) then cell 1 (b), which are gallery items 0 and
		// 1.
		assertEquals(Arrays.asList(gallery.get(0).imgPath, gallery.get(1).imgPath),
				Arrays.asList(result.get(0).imgPath, result.get(1).imgPath));
		assertEquals(2, result.size());
	}

	@Test
	public void pickPicturesRefusesPicksOverTheLimitAndAnEmptyChoice() throws Exception {
		gallery("a.png", "b.png");
		signIn();
		AddSourceActivity add = launch(AddSourceActivity.class);
		await(() -> add.coverSectionAdapter != null);
		rows(add.coverRecyclerView).get(0).performClick();   // a cover: one picture at most
		PickPicActivity pick = follow(add, PickPicActivity.class);
		RecyclerView grid = pick.findViewById(R.id.pick_pic_rv);
		await(() -> rows(grid).size() == 2);
		// Confirming with nothing picked is refused with a toast, and the picker stays open.
		click(pick, R.id.header_right_btn);
		assertEquals(app.getString(R.string.no_pic_selected), toast());
		rows(grid).get(0).performClick();
		rows(grid).get(1).performClick();
		// With a limit of one, the second pick is refused; the limit is passed into the message.
		assertEquals(app.getString(R.string.over_select_limit, 1), toast());
		// Cell 0 keeps its number and cell 1 stays unpicked.
		assertEquals(Arrays.asList("1", ""), picks(grid));
		assertFalse(pick.isFinishing());
	}

	@Test
	public void libraryBlockOpensItsSourcesWhoseDetailIsFavouredAndWhoseFileOpensInTheReader() throws Exception {
		OverviewFragment overview = tab(signIn(), 1, OverviewFragment.class);
		// The first page must have a width, because tap() takes its position from layout.
		await(() -> overview.bookViewPager.getChildCount() > 0 && overview.bookViewPager.getChildAt(0).getWidth() > 0);
		View manuals = overview.bookViewPager.getChildAt(0).findViewById(R.id.block1);
		assertEquals("Manuals", ((TextView) manuals.findViewById(R.id.label_tv)).getText().toString());
		// This tap is delivered through the root view, so the whole window's touch path is used.
		tap(manuals);
		SourceListActivity list = follow(overview.getActivity(), SourceListActivity.class);
		tap(overview.bookViewPager.getChildAt(0).findViewById(R.id.block3));   // an empty slot opens nothing
		assertNull(shadowOf(overview.getActivity()).getNextStartedActivity());
		assertEquals("Manuals", ((TextView) list.findViewById(R.id.header_title_tv)).getText().toString());
		RecyclerView sources = list.findViewById(R.id.source_list_rv);
		// One source, then the footer, which reads as an empty label.
		await(() -> labels(sources).equals(Arrays.asList("Employee Handbook", "")));

		rows(sources).get(0).performClick();
		SourceDetailActivity detail = follow(list, SourceDetailActivity.class);
		// The detail loads after it opens, so the title is awaited before the description is read.
		await(() -> "Employee Handbook".equals(text(detail, R.id.source_detail_title_tv)));
		assertEquals("The handbook every new colleague reads first.", text(detail, R.id.source_detail_name_tv));
		click(detail, R.id.source_detail_favor_cb);
		// favSources must hold exactly S1 after the box is ticked.
		await(() -> server.state("demo").getAsJsonArray("favSources").toString().equals("[\"S1\"]"));

		RecyclerView files = detail.findViewById(R.id.source_detail_list);
		rows(files).get(0).performClick();
		// Opening a file first asks for write permission.
		assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(detail).getLastRequestedPermission().requestedPermissions[0]);
		shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		// Replayed under request code 100 after the grant, as the system would answer.
		detail.onRequestPermissionsResult(100, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
				new int[]{PackageManager.PERMISSION_GRANTED});
		File saved = completeDownload(detail.downloadId);
		X5WebViewActivity reader = follow(detail, X5WebViewActivity.class);
		// The reader is given the saved file's path rather than the remote address.
		assertEquals(saved.getPath(), reader.getIntent().getStringExtra("EXTRA_NAME_WEBVIEW_URL"));
		assertEquals("handbook.pdf\n" + saved.length() + " bytes",
				((TextView) ((ViewGroup) ((ViewGroup) reader.findViewById(R.id.main_view)).getChildAt(0)).getChildAt(0)).getText().toString());
	}

	@Test
	public void pictureViewerTitleFollowsSwipesAndATapSlidesTheHeader() {
		signIn();
		// The detail screen takes its source from a static field rather than its intent, so the
		// field is set before the launch.
		SourceDetailActivity.sourceToShow = new Source();
		SourceDetailActivity.sourceToShow.sourceId = "S2";
		SourceDetailActivity detail = launch(SourceDetailActivity.class);
		RecyclerView files = detail.findViewById(R.id.source_detail_list);
		// S2 has two files; clicking the second opens the viewer on it.
		await(() -> files.getAdapter().getItemCount() == 2);
		rows(files).get(1).performClick();
		PicViewerActivity viewer = follow(detail, PicViewerActivity.class);
		ViewPager pager = viewer.findViewById(R.id.source_viewer_vp);
		TextView title = viewer.findViewById(R.id.header_title_tv);
		// The title counts from one, so the second of two reads 2 / 2.
		assertEquals("2 / 2", title.getText().toString());
		// Without a measured width the swipe below would have nothing to drag across.
		assertTrue("title not measured", title.getWidth() > 0);

		// Dragging right by half the pager's width goes back one page.
		swipe(pager, pager.getWidth() / 2);
		assertEquals("1 / 2", title.getText().toString());
		ImageView picture = page(pager).findViewById(R.id.gallery_img_iv);
		await(() -> picture.getDrawable() != null);
		View header = viewer.findViewById(R.id.source_viewer_header);
		tap(pager);
		advance(400);   // a single tap is known once the double-tap time has passed
		// A single tap slides the header up by its own height; slideEnd reads where that slide
		// ends.
		assertEquals(-header.getLayoutParams().height, slideEnd(header), 0);
		tap(pager);
		advance(400);
		// A second tap slides it back to offset 0.
		assertEquals(0, slideEnd(header), 0);
	}

	@Test
	public void feedbackFromTheLeaderMailboxIsStoredWithItsPicture() throws Exception {
		signIn();
		MyMsgActivity msg = launch(MyMsgActivity.class);
		((TabLayout) msg.findViewById(R.id.course_list_tabs)).getTabAt(1).select();
		// On the second tab the header's right button is shown.
		assertEquals(View.VISIBLE, msg.findViewById(R.id.header_right_btn).getVisibility());
		click(msg, R.id.header_right_btn);
		AddSourceActivity add = follow(msg, AddSourceActivity.class);
		assertEquals(app.getString(R.string.new_msg), text(add, R.id.header_title_tv));
		// In feedback mode the first spinner lists four entries.
		await(() -> add.category1Spinner.getCount() == 4 && add.picSectionAdapter != null);
		// Entry 2 is the type the server stores as App problem, as checked below.
		add.category1Spinner.setSelection(2);
		await(() -> add.selectedFeedbackType != null);
		rows(add.picRecyclerView).get(0).performClick();
		// One picture is handed back as the picker's result.
		shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK, picked(picture("screen.png", 7)));

		type(add, R.id.add_source_title_et, "Crash on start");
		type(add, R.id.add_source_note_et, "The app closes when opened offline.");
		click(add, R.id.header_right_btn);
		dialog(R.string.sure_to_submit).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		await(add::isFinishing);
		assertEquals("Feedback No.F1000 sent with 1 picture(s)", toast());
		assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

		// Read straight from the server; the entry at index 0 must be the one just sent.
		JsonObject stored = serverGet("Feedback/GetFeed").getAsJsonArray().get(0).getAsJsonObject();
		assertEquals("Crash on start", stored.get("feedback_title").getAsString());
		assertEquals("The app closes when opened offline.", stored.get("feedback_msg").getAsString());
		assertEquals("App problem", stored.get("desc_feedback_type").getAsString());
		JsonArray pictures = stored.getAsJsonArray("feed_back_list");
		assertEquals(1, pictures.size());
		// The stored picture's bytes must equal the file the picker returned.
		assertArrayEquals(bytes("screen.png"), download(pictures.get(0).getAsJsonObject().get("feed_img_url").getAsString()));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void myMessagesOpenANoticeAndAFeedbackThreadAndTheServerMarksThemRead() {
		MainActivity main = signIn();
		tab(main, 3, MeFragment.class);
		click(main, R.id.me_my_msg_btn);
		MyMsgActivity msg = follow(main, MyMsgActivity.class);
		// The messages pager's first child is the notices list.
		RecyclerView notices = (RecyclerView) ((ViewGroup) msg.findViewById(R.id.my_msg_vp)).getChildAt(0);
		String noMore = app.getString(R.string.no_more_msg);
		await(() -> labels(notices).equals(Arrays.asList("Exam reminder", "Welcome to the training app", noMore)));
		// The unread count before any reading, so the later check can expect it to drop by two.
		int unread = server.state("demo").get("unread").getAsInt();

		// Row 1 is the welcome notice, whose id is M1.
		rows(notices).get(1).performClick();
		NewsDetailActivity notice = follow(msg, NewsDetailActivity.class);
		assertEquals(app.getString(R.string.notice_detail), text(notice, R.id.header_title_tv));
		assertTrue(shadowOf((WebView) notice.findViewById(R.id.news_detail_wv)).getLastLoadedUrl()
				.startsWith(BackendServer.HOST + "Home/ShowMsg/M1"));
		await(() -> server.state("demo").getAsJsonArray("readMsgs").toString().equals("[\"M1\"]"));

		((TabLayout) msg.findViewById(R.id.course_list_tabs)).getTabAt(1).select();
		RecyclerView feedback = (RecyclerView) ((ViewGroup) msg.findViewById(R.id.my_msg_vp)).getChildAt(1);
		await(() -> labels(feedback).equals(Arrays.asList("Timer keeps running", "Price list outdated?", noMore)));
		// Row 1 has a reply, so its thread shows the feedback text followed by the reply.
		rows(feedback).get(1).performClick();
		FeedBackDetailActivity thread = follow(msg, FeedBackDetailActivity.class);
		RecyclerView replies = thread.findViewById(R.id.feedback_detail_rv);
		await(() -> labels(replies).equals(Arrays.asList("The price list in Product Basics shows last year's prices.",
				"Thanks, the price list has been updated.")));
		// Opening the notice and the answered thread lowers the server's unread count by two.
		await(() -> server.state("demo").get("unread").getAsInt() == unread - 2);
		// A reply's row filled again with the feedback itself shows the feedback's title.
		RecyclerView.Adapter<RecyclerView.ViewHolder> rowsAdapter = replies.getAdapter();
		RecyclerView.ViewHolder reused = rowsAdapter.createViewHolder(replies, rowsAdapter.getItemViewType(1));
		// A holder made for row 1's type is rebound to row 0; its title must be shown again, which
		// would fail if binding only ever hid it.
		rowsAdapter.bindViewHolder(reused, 1);
		rowsAdapter.bindViewHolder(reused, 0);
		assertEquals(View.VISIBLE, reused.itemView.findViewById(R.id.title_tv).getVisibility());

		rows(feedback).get(0).performClick();   // no reply yet: a system hint stands in
		RecyclerView waiting = follow(msg, FeedBackDetailActivity.class).findViewById(R.id.feedback_detail_rv);
		await(() -> labels(waiting).equals(Arrays.asList("The lesson timer kept counting after I locked the phone.",
				app.getString(R.string.feedback_sys_hint_content))));
	}

	@Test
	public void searchFindsCoursesAndSourcesAndKeepsAHistory() {
		MainActivity main = signIn();
		click(main, R.id.overview_search_btn);
		Intent opened = shadowOf(main).getNextStartedActivity();
		// The search screen is built with a controller, so each return from the results can pause
		// and resume it before the history is checked.
		ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class, opened).setup();
		SearchActivity search = controller.get();
		RecyclerView history = search.findViewById(R.id.search_history_rv);
		String title = app.getString(R.string.search_history), clear = app.getString(R.string.clear_history);

		SearchResultActivity result = search(controller, "Pr");
		RecyclerView found = result.findViewById(R.id.search_result_rv);
		// The query is matched in lower case anywhere in a title, so pr is found in Product and in
		// spring; each result is followed by a row whose label is empty.
		await(() -> labels(found).equals(Arrays.asList("Product Basics", "", "Window display, spring", "")));
		rows(found).get(2).performClick();
		// A source result opens the detail screen and hands it the source through the static
		// sourceToShow.
		assertEquals(SourceDetailActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
		assertEquals("S2", SourceDetailActivity.sourceToShow.sourceId);
		search(controller, "hand");
		// The history lists the newest query first, between its title row and its clear row.
		assertEquals(Arrays.asList(title, "hand", "Pr", clear), labels(history));

		// Row 2 is Pr; tapping its text searches it again.
		rows(history).get(2).findViewById(R.id.query).performClick();   // "Pr" again
		result = follow(search, SearchResultActivity.class);
		// The results screen receives the query in lower case.
		assertEquals("pr", result.query);
		controller.pause().resume();
		// After returning, the query used again moves to the top.
		assertEquals(Arrays.asList(title, "Pr", "hand", clear), labels(history));
		search(controller, "Pr");
		// Searching Pr once more keeps a single entry, so duplicates are not added.
		assertEquals(Arrays.asList(title, "Pr", "hand", clear), labels(history));
		// The delete icon on row 2, hand, removes only that entry.
		rows(history).get(2).findViewById(R.id.del).performClick();
		assertEquals(Arrays.asList(title, "Pr", clear), labels(history));
		// Row 2 is now the clear row; clicking it empties the history and leaves the title and
		// clear rows hidden.
		rows(history).get(2).performClick();
		assertEquals(Arrays.asList("", ""), labels(history));
		controller.pause();
		// Read after the pause: the stored history is empty as well.
		assertEquals(Arrays.asList(), UserPrefs.getSearchHistory(app));
	}

	// ------------------------------------------------------------------ steps

	/** Picks "Manuals" in the first spinner, then "Handbooks" in the second one it fills and opens. */
	private static void chooseSourceType(AddSourceActivity add) {
		// The first spinner holds three entries; index 1 is picked.
		await(() -> add.category1Spinner.getCount() == 3);
		add.category1Spinner.setSelection(1);
		// The second spinner stays hidden and empty until the first choice loads its entries.
		await(() -> add.category2Spinner.getVisibility() == View.VISIBLE && add.category2Spinner.getCount() == 3);
		add.category2Spinner.setSelection(1);
		await(() -> add.selectedSubCategory != null);
	}

	/** The latest dialog shown with this message, or null. */
	private AlertDialog dialog(int message) {
		AlertDialog found = null;
		// Checks every shown dialog and keeps the last match, so a repeated confirmation returns
		// the newest; String.valueOf turns a null message into text that never equals the one
		// wanted.
		for (Dialog d : ShadowAlertDialog.getShownDialogs()) {
			if (d instanceof AlertDialog && app.getString(message).equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()))) {
				found = (AlertDialog) d;
			}
		}
		return found;
	}

	/**
	 * Pictures in the device gallery: files in the app's storage and their MediaStore rows, added in
	 * this order (the query is sorted by date added).
	 */
	private List<PicItem> gallery(String... names) throws IOException {
		List<PicItem> items = new ArrayList<>();
		// Ids are 1, 2, 3 in argument order.
		for (String name : names) items.add(picture(name, items.size() + 1));
		// The provider answers every MediaStore query with the same rows in id order; the URI,
		// selection, arguments and sort order are ignored.
		ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
			@Override
			public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
				// Columns follow the requested projection, so every column the app asks for is
				// present; a column not in the row map gets null.
				MatrixCursor cursor = new MatrixCursor(projection);
				for (PicItem item : items) {
					Map<String, Object> row = new HashMap<>();
					row.put(MediaStore.Images.Media._ID, item.imageId);
					row.put(MediaStore.Images.Media.DATA, item.imgPath);
					row.put(MediaStore.Images.Media.ORIENTATION, 0);
					// DATE_ADDED grows with the id, so a later picture always has a later date.
					row.put(MediaStore.Images.Media.DATE_ADDED, 1700000000L + item.imageId);
					MatrixCursor.RowBuilder builder = cursor.newRow();
					for (String column : projection) builder.add(row.get(column));
				}
				return cursor;
			}

			@Override
			public boolean onCreate() {
				return true;
			}

			@Override
			public String getType(Uri uri) {
				// Only queries are answered; the other operations return null or zero.
				return null;
			}

			@Override
			public Uri insert(Uri uri, ContentValues values) {
				return null;
			}

			@Override
			public int delete(Uri uri, String selection, String[] args) {
				return 0;
			}

			@Override
			public int update(Uri uri, ContentValues values, String selection, String[] args) {
				return 0;
			}
		});
		// Read permission is granted up front so the picker can query without asking.
		shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
		return items;
	}

	/** The order number each picker cell shows ("" when not picked). */
	private static List<String> picks(RecyclerView grid) {
		List<String> picks = new ArrayList<>();
		for (View cell : rows(grid)) {
			TextView sort = cell.findViewById(R.id.item_pick_pic_sort_tv);
			// A hidden sort number counts as not picked, whatever text it still holds.
			picks.add(sort.getVisibility() == View.VISIBLE ? sort.getText().toString() : "");
		}
		return picks;
	}

	/** A picture file in the app's storage, as the gallery would list it. */
	private PicItem picture(String name, long id) throws IOException {
		File file = new File(app.getFilesDir(), name);
		// Each file holds the word picture and its name, so every picture's bytes differ and the
		// upload comparisons can tell them apart.
		Files.write(file.toPath(), ("picture " + name).getBytes(StandardCharsets.UTF_8));
		PicItem item = new PicItem();
		item.imageId = id;
		item.imgPath = file.getPath();
		return item;
	}

	private byte[] bytes(String name) throws IOException {
		return Files.readAllBytes(new File(app.getFilesDir(), name).toPath());
	}

	/** The result PickPicActivity returns (ConfirmPickClickListener). */
	private static Intent picked(PicItem... items) {
		// Wrapped in an ArrayList, which is Serializable, for the extra.
		return new Intent().putExtra("EXTRA_NAME_SELECTED_PICS", new ArrayList<>(Arrays.asList(items)));
	}

	/** A reply's content straight from the server, past the app's 5 s reply cache. */
	private JsonElement serverGet(String path) throws IOException {
		// Goes straight to the API path over HTTP instead of through the app's client.
		HttpURLConnection c = (HttpURLConnection) new URL(BackendServer.HOST + "api/" + path).openConnection();
		// Sends the same headers as the app, so the server answers for the signed-in user.
		ApiClient.buildHeaders(app).forEach(c::setRequestProperty);
		try (InputStream in = c.getInputStream()) {
			// Replies wrap their data in a content member, and only that member is returned.
			return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().get("content");
		}
	}

	private static byte[] download(String url) throws IOException {
		// The stored address goes through the app's resolveUrl before it is opened, and the whole
		// stream is read.
		try (InputStream in = new URL(ApiClient.resolveUrl(url)).openStream()) {
			return in.readAllBytes();
		}
	}

	/**
	 * Does what the system's download service does for a request the app enqueued: fetches the URL
	 * into the request's destination, marks it successful and announces the completed id.
	 */
	private File completeDownload(long id) throws IOException {
		DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
		DownloadManager.Request request = shadowOf(manager).getRequest(id);
		File file = new File(shadowOf(request).getDestination().getPath());
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), download(shadowOf(request).getUri().toString()));
		shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
		app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
		// Idling the main looper delivers the broadcast before returning, so callers can follow
		// the started reader at once.
		shadowOf(Looper.getMainLooper()).idle();
		return file;
	}

	/** Scrolls the view into sight, then taps its middle through the window as the touch screen does. */
	private static void tap(View view) {
		// Scrolling it into sight first keeps the tap inside the window, where the root view can
		// deliver it.
		view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
		int[] at = new int[2];
		view.getLocationInWindow(at);
		// Window coordinates, because the events go to the root view rather than to a parent.
		float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** A finger drag across the view by dx pixels (to the right when positive), then the pager settles. */
	private static void swipe(View view, int dx) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		// The drag is centred on the view, from dx/2 left of the middle to dx/2 right of it; a
		// 1080-wide view at x 0 with dx 540 goes from 270 to 810.
		float x = at[0] + view.getWidth() / 2f - dx / 2f, y = at[1] + view.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		// Ten moves of dx/10, 10 ms apart, give the pager a drag speed to act on.
		for (int i = 1; i <= 10; i++) {
			view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 10 * i, MotionEvent.ACTION_MOVE, x + dx * i / 10f, y, 0));
		}
		view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 110, MotionEvent.ACTION_UP, x + dx, y, 0));
		// Gives the settle animation 1000 ms, then computeScroll runs its last step, since no
		// frame is drawn.
		advance(1000);
		view.computeScroll();
	}

	/** The page the pager shows. */
	private static View page(ViewPager pager) {
		for (int i = 0; i < pager.getChildCount(); i++) {
			// The page in sight is the child whose left edge equals the pager's scroll; if none
			// matches, the pager stopped between pages.
			if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i);
		}
		throw new AssertionError("no page in sight");
	}

	/** Where the view's last slide ends, as its vertical offset in pixels. */
	private static float slideEnd(View view) {
		Animation slide = view.getAnimation();
		Transformation t = new Transformation();
		// Evaluates the slide at its end time, which is start time plus offset plus duration, and
		// reads the Y translation; a 120 px header sliding up ends at -120.
		slide.getTransformation(slide.getStartTime() + slide.getStartOffset() + slide.getDuration(), t);
		float[] values = new float[9];
		t.getMatrix().getValues(values);
		return values[Matrix.MTRANS_Y];
	}

	/** Submits the query as the keyboard does, opens the results, and comes back to the search screen. */
	private static SearchResultActivity search(ActivityController<SearchActivity> controller, String query) {
		// true submits the query, as the keyboard's search key does.
		controller.get().searchView.setQuery(query, true);
		SearchResultActivity result = follow(controller.get(), SearchResultActivity.class);
		// Pausing and resuming brings the search screen back after the results have opened.
		controller.pause().resume();
		return result;
	}

	/** Selects a main tab as a user does and returns its fragment once it is attached. */
	@SuppressWarnings("unchecked")
	private static <T extends Fragment> T tab(MainActivity main, int index, Class<T> type) {
		((TabLayout) main.findViewById(R.id.main_tabs)).getTabAt(index).select();
		advance(1000);   // the pager's slide to the tab; no frame is drawn here, so its last step is run by hand
		main.findViewById(R.id.main_viewpager).computeScroll();
		// A one-element array lets the lambda store the fragment it finds.
		Object[] found = new Object[1];
		await(() -> {
			for (Fragment f : main.getSupportFragmentManager().getFragments()) {
				// A fragment must also have a view, since one without a view is not yet shown.
				if (type.isInstance(f) && f.getView() != null) found[0] = f;
			}
			return found[0] != null;
		});
		return (T) found[0];
	}

	/** Every row of the list as the list would bind it, on or off screen. */
	@SuppressWarnings("unchecked")
	private static List<View> rows(RecyclerView list) {
		RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
		List<View> rows = new ArrayList<>();
		for (int i = 0; i < adapter.getItemCount(); i++) {
			// Each row gets a fresh holder bound by the adapter itself, so off-screen rows are
			// included and no recycling mixes their contents.
			RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
			adapter.bindViewHolder(holder, i);
			rows.add(holder.itemView);
		}
		return rows;
	}

	/** Each row's title as shown: an item's title or text, a header's or footer's text ("" when hidden). */
	private static List<String> labels(RecyclerView list) {
		List<String> labels = new ArrayList<>();
		for (View row : rows(list)) labels.add(label(row));
		return labels;
	}

	private static String label(View row) {
		// A TextView row is its own label; otherwise the last listed id the row contains wins, and
		// a row with none of them throws on the line below.
		TextView text = row instanceof TextView ? (TextView) row : null;
		for (int id : new int[]{R.id.msg_tv, R.id.title_tv, R.id.query, R.id.notice_msg_title_tv, R.id.content_tv}) {
			if (row.findViewById(id) != null) text = row.findViewById(id);
		}
		// A hidden row or hidden text counts as the empty string.
		return row.getVisibility() == View.VISIBLE && text.getVisibility() == View.VISIBLE ? text.getText().toString() : "";
	}

	/** The labels expected of sections made of a header, items (a list) and a footer. */
	private static List<String> expected(Object... sections) {
		List<String> rows = new ArrayList<>();
		for (Object s : sections) {
			// Strings are rows on their own and lists are spread out; for example h, [a, b], f
			// gives h, a, b, f.
			if (s instanceof List) for (Object o : (List<?>) s) rows.add((String) o);
			else rows.add((String) s);
		}
		return rows;
	}
}
