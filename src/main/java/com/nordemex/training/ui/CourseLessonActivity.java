/*
 * Shows the chapter held in the static currentChapter in a WebView with JavaScript enabled, with
 * the elapsed read time in the header. Each resume posts a timer one second later; each pause
 * removes everything pending on the handler and reports read time. Back asks for confirmation when
 * the read time is below the chapter's minimum. currentChapter is cleared on destroy.
 */
package com.nordemex.training.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.nordemex.training.R;
import com.nordemex.training.network.ApiClient;
import com.nordemex.training.network.ApiRequest;
import com.nordemex.training.util.Utils;
import com.nordemex.training.vo.CourseChapter;

public class CourseLessonActivity extends BaseActivity {
	public static CourseChapter currentChapter;
	private WebView webView;
	TextView headerRightText;
	Handler handler;

	boolean resumed;
	final void reportReadTime() {
		new ApiRequest<>(ApiClient.getApiEndpoint().isChapterComplete(currentChapter.chapterId, currentChapter.readTime),
			new CourseLessonReadTimeCallback(this, this, false));
	}
	@Override
	public void onBackPressed() {
		// readTime is compared with minTime × 60. With minTime 5 the limit is 300, so readTime 299
		// prompts and 300 leaves directly.
		if (currentChapter != null && currentChapter.readTime < (currentChapter.minTime * 60)) {
			showDialog(new AlertDialog.Builder(this)
				.setTitle(R.string.hint)
				.setMessage(getString(R.string.read_not_finish_format, currentChapter.minTime))
				.setPositiveButton(R.string.yes, new CourseLessonExitListener(this))
				.setNegativeButton(R.string.no, null));
		} else {
			super.onBackPressed();
		}
	}
	@Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_course_lesson);
    headerRightText = (TextView)findViewById(R.id.header_right_tv);
    webView = (WebView)findViewById(R.id.course_lesson_wv);
    webView.setWebViewClient(new CourseLessonWebViewClient(this));
    webView.getSettings().setJavaScriptEnabled(true);
    // Set in onCreate so the base onPostCreate wires the scroll-to-top button to the WebView.
    scrollTarget = webView;
    goTopButton = (Button)findViewById(R.id.go_top_btn);
    if (currentChapter != null) {
    	String url = ApiClient.resolveUrl(currentChapter.getChapterUrl());
    	url = Utils.appendTimestamp(url);
    	webView.loadUrl(url);
			headerRightText.setText(Utils.formatDuration(currentChapter.readTime));
    }
    handler = new Handler();
  }
	@Override
	protected void onDestroy() {
		super.onDestroy();
		currentChapter = null;
	}

	@Override
	public void onPause() {
		super.onPause();
		resumed = false;
		// Removes every pending post, stopping the timer until the next resume.
		handler.removeCallbacksAndMessages(null);
		if (currentChapter != null) reportReadTime();
	}
	@Override
	public void onResume() {
		super.onResume();
		resumed = true;
		// The first tick comes one second after each resume.
		handler.postDelayed(new CourseLessonTimer(this), 1000);
	}
}
