/*
 * Lists quizzes in two tabs, current and history, shown through a ViewPager bound to a TabLayout.
 * startLoading counts a pending load and sends the quiz list request to a subscriber built from
 * this activity. updateQuizLists splits the quizzes by end time and pushes each list into its
 * TestAdapter, which sits inside a sectioned adapter. Opening a quiz starts ExamDetailActivity
 * with request 1005. If that returns the auto-submit flag, or a new intent carries it, the
 * overtime dialog is shown.
 */
package com.nordemex.training.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;

import com.nordemex.training.R;
import com.nordemex.training.adapter.TestAdapter;
import com.nordemex.training.network.ApiClient;
import com.nordemex.training.network.ApiRequest;
import com.nordemex.training.util.Utils;
import com.nordemex.training.vo.ChapterProgress;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class QuizListActivity extends BaseActivity {
    private TabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * String resources in tab order, current exams first and history second.
     */
    int[] tabTitles = new int[]{
            R.string.current_exam, R.string.history_exam
    };

    private TestAdapter currentExamAdapter;
    SectionedRecyclerViewAdapter currentSectionAdapter;

    private TestAdapter historyExamAdapter;
    SectionedRecyclerViewAdapter historySectionAdapter;

    /**
     * Stays null until a load fills it, and updateQuizLists does nothing before then.
     */
    List<ChapterProgress> quizzes;

    void openExamDetail(String chapterId) {
        Intent intent = new Intent(this, ExamDetailActivity.class);
        intent.putExtra("EXTRA_NAME_CHAPTER_ID", chapterId);
        startActivityForResult(intent, 1005);
    }

    // Quizzes whose end time has passed go to the history tab
    final void updateQuizLists() {
        if (quizzes != null) {
            List<ChapterProgress> currentQuizes = new ArrayList<>();
            List<ChapterProgress> historyQuizes = new ArrayList<>();
            for (ChapterProgress quiz : quizzes) {
                // Compared with the time of each call, so a quiz whose end time was yesterday goes
                // to history. A quiz with no end time always stays current. A quiz moves between
                // tabs only when the lists are rebuilt.
                if (quiz.edTime != null && quiz.edTime.compareTo(new Date()) < 0) {
                    historyQuizes.add(quiz);
                } else {
                    currentQuizes.add(quiz);
                }
            }
            // Each setItems is followed by a notify on its wrapping sectioned adapter.
            currentExamAdapter.setItems(currentQuizes);
            currentSectionAdapter.notifyDataSetChanged();
            historyExamAdapter.setItems(historyQuizes);
            historySectionAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void startLoading() {
        super.startLoading();

        // Counts one outstanding request before it is sent.
        pendingLoads++;
        new ApiRequest<>(ApiClient.getApiEndpoint().getQuizList(),
                new QuizListSubscriber(this, this, false));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The null check covers results with no data, and a missing flag reads as false.
        if (requestCode == 1005
                && resultCode == Activity.RESULT_OK
                && data != null
                && data.getBooleanExtra("EXTRA_NAME_SHOW_AUTO_SUBMIT_ALERT", false)) {
            ExamDetailActivity.showOverTimeDialog(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_list);
        // refreshLayout is an inherited field.
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.quiz_list_sr);

        currentExamAdapter = new TestAdapter(this, new QuizListCurrentCallback(this));
        currentSectionAdapter = new SectionedRecyclerViewAdapter();
        currentSectionAdapter.addSection(currentExamAdapter);

        historyExamAdapter = new TestAdapter(this, new QuizListHistoryCallback(this));
        historySectionAdapter = new SectionedRecyclerViewAdapter();
        historySectionAdapter.addSection(historyExamAdapter);

        viewPager = (ViewPager) findViewById(R.id.quiz_list_vp);
        viewPager.setAdapter(new QuizListPagerAdapter(this));
        viewPager.setOnTouchListener(new SwipeRefreshTouchListener(this));

        tabLayout = (TabLayout) findViewById(R.id.quiz_list_tabs);
        // Passing false stops the tabs from refreshing themselves on adapter data changes.
        tabLayout.setupWithViewPager(viewPager, false);

        // Takes the TabLayout's first child as the horizontal strip that holds the tab views. The
        // dividers and margins below are applied to that strip.
        LinearLayout tabStrip = ((LinearLayout) tabLayout.getChildAt(0));
        int deviderWidth = 1;

        tabStrip.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(0xFF999999);
        // Only the width matters for a divider between side-by-side children: 1dp, or 3 pixels at
        // density 3. The strip draws it at full height minus the 8dp divider padding at each end.
        drawable.setSize(Utils.scaleByDensity(deviderWidth), Utils.scaleByDensity(0));
        tabStrip.setDividerPadding(Utils.scaleByDensity(8));
        tabStrip.setDividerDrawable(drawable);

        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tabView = tabStrip.getChildAt(i);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
            // Each tab gets 25dp on both sides, so adjacent tabs sit 50dp apart around the
            // divider.
            params.leftMargin = Utils.scaleByDensity(25);
            params.rightMargin = Utils.scaleByDensity(25);
            tabView.setLayoutParams(params);
            tabView.invalidate();
        }

        // The launch intent goes through onNewIntent so the auto-submit alert also shows on first
        // launch.
        onNewIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getBooleanExtra("EXTRA_NAME_SHOW_AUTO_SUBMIT_ALERT", false)) {
            ExamDetailActivity.showOverTimeDialog(this);
        }
    }
}
