/*
 * Shows one course, identified by the id in the launching intent, with its cover, progress, due
 * date, study tag and chapter list. Loading goes through startLoading, which the base onPostCreate
 * calls when online. firstResume skips the first onResume so that load is not repeated, and later
 * resumes reload. The bound course is kept in a static field for other screens and cleared on
 * destroy. Toggling the favorite box updates that copy and sends the new state.
 */
package com.nordemex.training.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordemex.training.R;
import com.nordemex.training.adapter.ChapterAdapter;
import com.nordemex.training.glide.GlideUtils;
import com.nordemex.training.network.ApiClient;
import com.nordemex.training.network.ApiRequest;
import com.nordemex.training.util.Utils;
import com.nordemex.training.vo.Course;

public class CourseDetailActivity extends BaseActivity {
	private String courseId;
	private boolean firstResume;
	/**
	 * Static and set by bindCourse, so it reflects the last bound course until onDestroy clears
	 * it.
	 */
	public static Course currentCourse;
	private TextView titleText, statusText, subtitleText, timeText, rookieTrainingText, optionStudyText, mustStudyText;
	private CheckBox favorCheckBox, statusCheckBox;
	private ImageView coverImage;
	private RecyclerView chapterList;
	private ChapterAdapter chapterAdapter;
	/**
	 * A null course is ignored, leaving the views as they were.
	 */
	void bindCourse(Course course) {
		if (course != null) {
			currentCourse = course;
			titleText.setText(course.crseTitle);
			favorCheckBox.setChecked(course.isCollect);
			GlideUtils.with(this)
				.load(ApiClient.resolveUrl(course.crseImg))
				.placeholder(R.mipmap.pic_default)
				.error(R.mipmap.pic_default)
				.transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
				.into(coverImage);
			statusCheckBox.setChecked(course.isComplete);
			statusText.setText(getString(R.string.course_detail_status_format, course.chapterTtl, course.chapterComplete, course.chapterTtl));
			subtitleText.setText(getString(R.string.study_navi_format, course.descCrseGroup, course.descCrse));
			// A missing or non-positive due time counts as none, and the date row is hidden.
			if (course.edTime == null || course.edTime.getTime() <= 0) {
				timeText.setText(R.string.no_due_date);
				timeText.setVisibility(View.GONE);
			} else {
				timeText.setText(getString(R.string.due_date_format, Utils.formatDate(course.edTime)));
				timeText.setVisibility(View.VISIBLE);
			}
			// "1" shows the must-study tag; any other value shows the optional-study tag.
			if (course.mapJobType.equals("1")) {
				mustStudyText.setVisibility(View.VISIBLE);
			} else {
				optionStudyText.setVisibility(View.VISIBLE);
			}
			rookieTrainingText.setText(course.descTrain);
			chapterAdapter.setChapters(course.getChapterList());
		}
	}
	@Override
	protected void startLoading() {
		super.startLoading();
		pendingLoads++;
		new ApiRequest<>(ApiClient.getApiEndpoint().getCoureChapters(courseId),
			new CourseDetailCallback(this, this, true));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// An OK result from request code 1005 that carries the auto-submit flag makes this screen
		// show the exam overtime dialog.
		if (requestCode == 1005) {
			if (resultCode == Activity.RESULT_OK && data != null
				&& data.getBooleanExtra("EXTRA_NAME_SHOW_AUTO_SUBMIT_ALERT", false)) {
				ExamDetailActivity.showOverTimeDialog(this);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// super.onClick hides the keyboard.
		super.onClick(v);
		switch (v.getId()) {
			case R.id.course_detail_favor_cb:
				// The static copy is updated before the request, so readers of currentCourse see
				// the new state without a reload.
				if (currentCourse != null) {
					currentCourse.isCollect = favorCheckBox.isChecked();
				}
				new ApiRequest<>(ApiClient.getApiEndpoint().crseIsCollect(courseId, favorCheckBox.isChecked()),
					new CourseDetailFavorCallback(this, this, false));
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_course_detail);
		refreshLayout = (SwipeRefreshLayout)findViewById(R.id.course_detail_sr);
		titleText = (TextView)findViewById(R.id.course_detail_title_tv);
		favorCheckBox = (CheckBox)findViewById(R.id.course_detail_favor_cb);
		coverImage = (ImageView)findViewById(R.id.course_detail_pic_iv);
		statusCheckBox = (CheckBox)findViewById(R.id.course_detail_status_cb);
		statusText = (TextView)findViewById(R.id.course_detail_status_tv);
		subtitleText = (TextView)findViewById(R.id.course_detail_subtitle_tv);
		timeText = (TextView)findViewById(R.id.course_detail_time_tv);
		rookieTrainingText = (TextView)findViewById(R.id.course_detail_rookie_traning_tv);
		optionStudyText = (TextView)findViewById(R.id.course_detail_option_study_tv);
		mustStudyText = (TextView)findViewById(R.id.course_detail_must_study_tv);
		chapterList = (RecyclerView)findViewById(R.id.course_detail_list);
		chapterList.setHasFixedSize(true);
		chapterList.setLayoutManager(new LinearLayoutManager(this));
		chapterAdapter = new ChapterAdapter(this, new CourseChapterListener(this));
		chapterList.setAdapter(chapterAdapter);
		firstResume = true;
		// Routing through onNewIntent keeps courseId extraction in one place. A later intent
		// updates the id, and the following onResume reloads it because firstResume is false by
		// then.
		onNewIntent(getIntent());
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		currentCourse = null;
	}
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		courseId = intent.getStringExtra("EXTRA_NAME_COURSE_ID");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The first resume is skipped because onPostCreate has already started the load when
		// online.
		if (firstResume) {
			firstResume = false;
		} else {
			startLoading();
		}
	}
}
